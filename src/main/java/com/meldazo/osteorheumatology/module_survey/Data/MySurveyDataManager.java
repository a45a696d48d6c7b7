/*
 * Builds the ordered arrays of survey pages that the survey screens receive. The pages come either
 * from questions fetched from the backend or from three surveys written out in Italian in the
 * code. The remote path is asynchronous: getPagesForSurvey asks the network adapter for every
 * question of a survey, and on success getPagesFromQuestions sorts them and turns each into an
 * open-answer, multi-answer or single-answer page, copying up to ten non-empty answer slots. The
 * offline path is synchronous: getPages picks one of three builder methods by survey ID. No state
 * is shared between calls, and every page and answer object is newly created each time.
 */
package com.meldazo.osteorheumatology.module_survey.Data;

import com.backendless.utils.StringUtils;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveyConstants;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswer;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageImage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestion;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestionMulti;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestionOpen;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_QUESTION;
import com.meldazo.osteorheumatology.module_survey.Network.MySurveyNetworkManager;
import com.meldazo.osteorheumatology.utils.sorter.MySurveyQuestionSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has only static methods and no fields, so the remote and offline paths share nothing and can be
 * called in any order.
 */
public class MySurveyDataManager {

//+-------------------------------------------+
//|                                           |
//|        REMOTE DATA INITIALIZATION         |
//|                                           |
//+-------------------------------------------+

    public static void getPagesForSurvey(String surveyID, final CompletionListenerWithDataAndError<MySurveyPage[], String> completion) {

        // The request is asynchronous, so this method returns before either callback runs. The
        // result reaches the caller only through completion, which may be null when the caller
        // wants no result.
        MySurveyNetworkManager.adapter.getAllQuestionsForSurvey(surveyID, new CompletionListenerWithDataAndError<BK_SURVEY_QUESTION[], String>() {
            @Override
            public void onDone(BK_SURVEY_QUESTION[] survey_questions) {

                // The raw backend questions are sorted and converted inside the callback, on
                // whatever thread the adapter uses to deliver onDone, before completion sees them.
                MySurveyPage[] pages = getPagesFromQuestions(survey_questions);
                // With a null completion the pages are still built and then dropped.
                if (completion != null) {
                    completion.onDone(pages);
                }

            }

            // Every failure the adapter reports is turned into the same result: null pages and the
            // fixed message "Errore". The adapter's own message s and any data it passed are not
            // forwarded, so callers cannot tell one cause from another.
            @Override
            public void onDoneWithError(BK_SURVEY_QUESTION[] bk_object, String s) {
                if (completion != null) {
                    completion.onDoneWithError(null, "Errore");
                }
            }
        });
    }

    /**
     * Precondition: questions is non-null, since its length is read first. An empty array yields
     * an empty page array. The output has exactly one slot per input question, in sorted order, so
     * pages[i] corresponds to the i-th question after sorting.
     */
    private static MySurveyPage[] getPagesFromQuestions(BK_SURVEY_QUESTION[] questions) {

        // Create main array
        MySurveyPage[] pages = new MySurveyPage[questions.length];

        // Sort elements
        List<BK_SURVEY_QUESTION> arraysSorted = new ArrayList<>();
        // Copying into a list lets Collections.sort reorder the questions without touching the
        // caller's array.
        for (int i = 0; i < questions.length; i++) {
            arraysSorted.add(questions[i]);
        }
        // MySurveyQuestionSorter(0) decides the order. Collections.sort is stable, so questions
        // the sorter treats as equal keep the order in which the backend returned them.
        Collections.sort(arraysSorted, new MySurveyQuestionSorter(0));

        // Get result
        questions = new BK_SURVEY_QUESTION[questions.length];
        // The parameter is rebound to a new array filled in sorted order. The caller's array keeps
        // its original order, and the rest of the method reads only this sorted copy.
        for (int i = 0; i < arraysSorted.size(); i++) {
            questions[i] = arraysSorted.get(i);
        }


        // Each sorted question becomes exactly one page at the same index.
        for (int i = 0; i < questions.length; i++){

            BK_SURVEY_QUESTION questionBK = questions[i];
            // page stays null when the type matches none of the three known constants. Such a
            // question is not skipped: it leaves a null entry in pages and still counts toward the
            // array length.
            MySurveyPage page = null;

            // getType() must be non-null here because equals is called on it. The type is compared
            // with equals, so case and spacing must match the constants exactly.
            if (questionBK.getType().equals(MySurveyConstants.QUESTION_TYPE_OPEN_ANSWER)){

                // Open answer page

                MySurveyPageQuestionOpen pageOpen = new MySurveyPageQuestionOpen();

                // Page Data
                pageOpen.pageID = questionBK.getObjectId();

                // PageQuestion Data
                pageOpen.questionID = questionBK.getObjectId();
                pageOpen.questionTitle = questionBK.getTitle();
                pageOpen.questionText = questionBK.getQuestion();

                // Open pages get no questionAnswers, so any answer slots filled on the backend are
                // ignored for this type. Both pageID and questionID hold the same backend object
                // ID.
                page = pageOpen;

            } else if (questionBK.getType().equals(MySurveyConstants.QUESTION_TYPE_MULTI_ANSWER)) {

                // Multi answer page

                MySurveyPageQuestionMulti pageMulti = new MySurveyPageQuestionMulti();

                // Page Data
                pageMulti.pageID = questionBK.getObjectId();

                // PageQuestion Data
                pageMulti.questionID = questionBK.getObjectId();
                // As for open pages, the page ID and the question ID are the same backend object
                // ID.
                pageMulti.questionTitle = questionBK.getTitle();
                pageMulti.questionText = questionBK.getQuestion();

                // Answers
                List<MySurveyAnswer> answers = new ArrayList<>();

                // -0-
                if (StringUtils.isEmpty(questionBK.getAnswer_01()) == false) {
                    // Each of the ten slots is checked in order from 01 to 10, and only non-empty
                    // slots produce an answer. The answer's ID is the slot's constant, not its
                    // position in the list. Example: slot 01 = "X", slot 02 empty and slot 03 =
                    // "Y" give two answers, with IDs QUESTION_ANSWER_01 and QUESTION_ANSWER_03, at
                    // indexes 0 and 1.
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_01;
                    answer.answerText = questionBK.getAnswer_01();
                    answers.add(answer);
                }
                // -1-
                if (StringUtils.isEmpty(questionBK.getAnswer_02()) == false) {
                    // An empty earlier slot does not stop later slots from being read; gaps are
                    // skipped rather than treated as the end of the list.
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_02;
                    answer.answerText = questionBK.getAnswer_02();
                    answers.add(answer);
                }
                // -2-
                if (StringUtils.isEmpty(questionBK.getAnswer_03()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_03;
                    answer.answerText = questionBK.getAnswer_03();
                    answers.add(answer);
                }
                // -3-
                if (StringUtils.isEmpty(questionBK.getAnswer_04()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_04;
                    answer.answerText = questionBK.getAnswer_04();
                    answers.add(answer);
                }
                // -4-
                if (StringUtils.isEmpty(questionBK.getAnswer_05()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_05;
                    answer.answerText = questionBK.getAnswer_05();
                    answers.add(answer);
                }
                // -5-
                if (StringUtils.isEmpty(questionBK.getAnswer_06()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_06;
                    answer.answerText = questionBK.getAnswer_06();
                    answers.add(answer);
                }
                // -6-
                if (StringUtils.isEmpty(questionBK.getAnswer_07()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_07;
                    answer.answerText = questionBK.getAnswer_07();
                    answers.add(answer);
                }
                // -7-
                if (StringUtils.isEmpty(questionBK.getAnswer_08()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_08;
                    answer.answerText = questionBK.getAnswer_08();
                    answers.add(answer);
                }
                // -8-
                if (StringUtils.isEmpty(questionBK.getAnswer_09()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_09;
                    answer.answerText = questionBK.getAnswer_09();
                    answers.add(answer);
                }
                // -9-
                if (StringUtils.isEmpty(questionBK.getAnswer_10()) == false) {
                    // No slot beyond 10 is read, so a page gets at most ten answers.
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_10;
                    answer.answerText = questionBK.getAnswer_10();
                    answers.add(answer);
                }


                // Set answers in question object
                MySurveyAnswer[] answersNew = new MySurveyAnswer[answers.size()];
                for (int jj = 0; jj < answers.size(); jj++) {
                    // The array is sized to the answers actually found. When all ten slots are
                    // empty, the page gets a zero-length array rather than null.
                    answersNew[jj] = answers.get(jj);
                }
                // Answers keep slot order, so the display order follows slots 01 to 10 regardless
                // of their IDs.
                pageMulti.questionAnswers = answersNew;

                page = pageMulti;
            } else if (questionBK.getType().equals(MySurveyConstants.QUESTION_TYPE_SINGLE_ANSWER)) {

                // Single answer page

                MySurveyPageQuestion pageSingle = new MySurveyPageQuestion();

                // Page Data
                pageSingle.pageID = questionBK.getObjectId();

                // PageQuestion Data
                pageSingle.questionID = questionBK.getObjectId();
                // Single-answer questions use the base MySurveyPageQuestion type, the same type
                // the offline surveys use for their choose-one questions. The steps below repeat
                // the multi-answer branch line for line, so any change to slot handling has to be
                // made in both branches to keep them alike.
                pageSingle.questionTitle = questionBK.getTitle();
                pageSingle.questionText = questionBK.getQuestion();

                // Answers
                List<MySurveyAnswer> answers = new ArrayList<>();

                // -0-
                if (StringUtils.isEmpty(questionBK.getAnswer_01()) == false) {
                    // The slot rules match the multi-answer branch: empty slots are skipped, and
                    // each answer keeps its slot constant as its ID.
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_01;
                    answer.answerText = questionBK.getAnswer_01();
                    answers.add(answer);
                }
                // -1-
                if (StringUtils.isEmpty(questionBK.getAnswer_02()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_02;
                    answer.answerText = questionBK.getAnswer_02();
                    answers.add(answer);
                }
                // -2-
                if (StringUtils.isEmpty(questionBK.getAnswer_03()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_03;
                    answer.answerText = questionBK.getAnswer_03();
                    answers.add(answer);
                }
                // -3-
                if (StringUtils.isEmpty(questionBK.getAnswer_04()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_04;
                    answer.answerText = questionBK.getAnswer_04();
                    answers.add(answer);
                }
                // -4-
                if (StringUtils.isEmpty(questionBK.getAnswer_05()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_05;
                    answer.answerText = questionBK.getAnswer_05();
                    answers.add(answer);
                }
                // -5-
                if (StringUtils.isEmpty(questionBK.getAnswer_06()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_06;
                    answer.answerText = questionBK.getAnswer_06();
                    answers.add(answer);
                }
                // -6-
                if (StringUtils.isEmpty(questionBK.getAnswer_07()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_07;
                    answer.answerText = questionBK.getAnswer_07();
                    answers.add(answer);
                }
                // -7-
                if (StringUtils.isEmpty(questionBK.getAnswer_08()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_08;
                    answer.answerText = questionBK.getAnswer_08();
                    answers.add(answer);
                }
                // -8-
                if (StringUtils.isEmpty(questionBK.getAnswer_09()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_09;
                    answer.answerText = questionBK.getAnswer_09();
                    answers.add(answer);
                }
                // -9-
                if (StringUtils.isEmpty(questionBK.getAnswer_10()) == false) {
                    MySurveyAnswer answer = new MySurveyAnswer();
                    answer.answerID = MySurveyConstants.QUESTION_ANSWER_10;
                    answer.answerText = questionBK.getAnswer_10();
                    answers.add(answer);
                }


                // Set answers in question object
                MySurveyAnswer[] answersNew = new MySurveyAnswer[answers.size()];
                for (int jj = 0; jj < answers.size(); jj++) {
                    // The array is zero-length when every slot is empty, as in the multi-answer
                    // branch.
                    answersNew[jj] = answers.get(jj);
                }
                pageSingle.questionAnswers = answersNew;

                page = pageSingle;
            }

            // The assignment happens even when page is null, which keeps the indexes aligned with
            // the sorted questions.
            pages[i] = page;
        }

        // The returned array's length always equals the input array's length.
        return pages;
    }

    //+-------------------------------------------+
    //|                                           |
    //|        OFFLINE DATA INITIALIZATION        |
    //|                                           |
    //+-------------------------------------------+

    public static MySurveyPage[] getPages(String surveyID) {

        // Offline lookup. surveyID must be non-null because equals is called on it, and it is
        // matched exactly against the three constants.
        if (surveyID.equals(MySurveyConstants.SURVEY_01)) {
            return getPages_Survey01();
        } else if (surveyID.equals(MySurveyConstants.SURVEY_02)) {
            return getPages_Survey02();
        } else if (surveyID.equals(MySurveyConstants.SURVEY_03)) {
            return getPages_Survey03();
        }
        // Any ID other than the three constants falls back to survey 01 instead of failing, so an
        // unknown ID still returns survey 01's pages.
        return getPages_Survey01();
    }

    //-------- SURVEY 01 --------

    private static MySurveyPage[] getPages_Survey01() {

        // Page 01
        MySurveyPageQuestionOpen pageQuestion_01 = new MySurveyPageQuestionOpen();
        // Page and question IDs here are plain string literals, not backend object IDs. Every page
        // is built fresh on each call, so changes a caller makes to the returned objects do not
        // carry into later calls.
        pageQuestion_01.pageID = "Survey_01_Page_01";
        pageQuestion_01.questionID = "Survey_01_Question_01";
        pageQuestion_01.questionTitle = "Domanda 1";
        // Open questions set no questionAnswers, matching the remote open-answer pages.
        pageQuestion_01.questionText = "Quanti pazienti con AK vede in una settimana?";

        // Page 02
        MySurveyPageQuestionOpen pageQuestion_02 = new MySurveyPageQuestionOpen();
        pageQuestion_02.pageID = "Survey_01_Page_02";
        pageQuestion_02.questionID = "Survey_01_Question_02";
        pageQuestion_02.questionTitle = "Domanda 2";
        pageQuestion_02.questionText = "Di questi, quanti in percentuale sono nuovi pazienti?";

        // Page 03
        MySurveyPageQuestionOpen pageQuestion_03 = new MySurveyPageQuestionOpen();
        pageQuestion_03.pageID = "Survey_01_Page_03";
        pageQuestion_03.questionID = "Survey_01_Question_03";
        pageQuestion_03.questionTitle = "Domanda 3";
        pageQuestion_03.questionText = "Quanti pazienti complessivamente vengono in percentuale indirizzati alla terapia topica?";

        // Page 04
        MySurveyPageQuestion pageQuestion_04 = new MySurveyPageQuestion();
        // Page 4 is a choose-one question built on the base MySurveyPageQuestion type, with two
        // answers.
        pageQuestion_04.pageID = "Survey_01_Page_04";
        pageQuestion_04.questionID = "Survey_01_Question_04";
        pageQuestion_04.questionTitle = "Domanda 4";
        pageQuestion_04.questionText = "Nei pazienti in terapia topica, oltre alla lesione, tratta anche il relativo campo di cancerizzazione?";

        // Page 04 Answers
        MySurveyAnswer answerA_04 = new MySurveyAnswer();
        // Offline answer IDs are letters assigned in display order and restarting at "A" on each
        // page. Remote answers instead take their IDs from the slot constants.
        answerA_04.answerID = "A";
        answerA_04.answerText = "Si abitualmente li tratto sempre in contemporanea";

        MySurveyAnswer answerB_04 = new MySurveyAnswer();
        answerB_04.answerID = "B";
        answerB_04.answerText = "No, generalmente il campo di cancerizzazione lo tratto in un secondo momento in base al tipo di lesione";

        // The order of the array literal is the order in which the answers are stored in
        // questionAnswers.
        MySurveyAnswer[] answers_04 = {answerA_04, answerB_04};
        pageQuestion_04.questionAnswers = answers_04;

        // Page 05
        MySurveyPageQuestionOpen pageQuestion_05 = new MySurveyPageQuestionOpen();
        pageQuestion_05.pageID = "Survey_01_Page_05";
        pageQuestion_05.questionID = "Survey_01_Question_05";
        pageQuestion_05.questionTitle = "Domanda 5";
        pageQuestion_05.questionText = "Qual è la percentuale dei pazienti che conclude la terapia topica a loro assegnata?";

        // Page 06
        MySurveyPageQuestionOpen pageQuestion_06 = new MySurveyPageQuestionOpen();
        pageQuestion_06.pageID = "Survey_01_Page_06";
        pageQuestion_06.questionID = "Survey_01_Question_06";
        pageQuestion_06.questionTitle = "Domanda 6";
        pageQuestion_06.questionText = "In che percentuale capita di cambiare la terapia topica, durante l'anno?";

        // Page 07
        MySurveyPageQuestionMulti pageQuestion_07 = new MySurveyPageQuestionMulti();
        // Page 7 is the only MySurveyPageQuestionMulti in this survey. Its text ends, after a
        // newline, with a note that several answers may be given.
        pageQuestion_07.pageID = "Survey_01_Page_07";
        pageQuestion_07.questionID = "Survey_01_Question_07";
        pageQuestion_07.questionTitle = "Domanda 7";
        pageQuestion_07.questionText = "Quali sono i criteri che influenzano la sua scelta per una terapia topica rispetto ad un'altra?\n(Possibilità di risposte multiple)";
        // Page 07 Answers
        MySurveyAnswer answerA_07 = new MySurveyAnswer();
        answerA_07.answerID = "A";
        answerA_07.answerText = "Efficacia";

        MySurveyAnswer answerB_07 = new MySurveyAnswer();
        answerB_07.answerID = "B";
        answerB_07.answerText = "Tollerabilità";

        MySurveyAnswer answerC_07 = new MySurveyAnswer();
        answerC_07.answerID = "C";
        answerC_07.answerText = "Maneggevolezza";

        MySurveyAnswer answerD_07 = new MySurveyAnswer();
        answerD_07.answerID = "D";
        answerD_07.answerText = "Prezzo";

        MySurveyAnswer[] answers_07 = {answerA_07, answerB_07, answerC_07, answerD_07};
        pageQuestion_07.questionAnswers = answers_07;

        // Seven pages, in this order: three open questions, one single-answer question, two more
        // open questions, then the multi-answer question. The array order is the page order
        // returned to callers.
        return new MySurveyPage[]{
                pageQuestion_01,
                pageQuestion_02,
                pageQuestion_03,
                pageQuestion_04,
                pageQuestion_05,
                pageQuestion_06,
                pageQuestion_07
        };
    }

    //-------- SURVEY 02 --------

    private static MySurveyPage[] getPages_Survey02() {

        // Page 00
        MySurveyPageImage pageImage_00 = new MySurveyPageImage();
        // Survey 02 starts with an image page, which sets only a page ID and a drawable and has no
        // question fields.
        pageImage_00.pageID = "Survey_02_Page_00";
        // Every image page in the offline surveys uses the same drawable resource, launch_image.
        pageImage_00.drawableID = R.drawable.launch_image;

        // Page 01
        MySurveyPageQuestion pageQuestion_01 = new MySurveyPageQuestion();
        // Unlike survey 01, every question in this survey is a single-answer MySurveyPageQuestion;
        // none are open or multi-answer.
        pageQuestion_01.pageID = "Survey_02_Page_01";
        pageQuestion_01.questionID = "Survey_02_Question_01";
        pageQuestion_01.questionTitle = "Domanda 1";
        pageQuestion_01.questionText = "Che tipo di trattamento ritenete più corretto nella lussazione di spalla?";

        // Page 01 Answers
        MySurveyAnswer answerA_01 = new MySurveyAnswer();
        answerA_01.answerID = "A";
        answerA_01.answerText = "Immobilizzazione 2 settimane";

        MySurveyAnswer answerB_01 = new MySurveyAnswer();
        answerB_01.answerID = "B";
        answerB_01.answerText = "Immobilizzazione 4 settimane";

        // Two answers, "A" and "B". Across the offline surveys each question has from two to four
        // answers.
        MySurveyAnswer[] answers_01 = {answerA_01, answerB_01};
        pageQuestion_01.questionAnswers = answers_01;

        // Page 02
        MySurveyPageQuestion pageQuestion_02 = new MySurveyPageQuestion();
        pageQuestion_02.pageID = "Survey_02_Page_02";
        pageQuestion_02.questionID = "Survey_02_Question_02";
        pageQuestion_02.questionTitle = "Domanda 2";
        pageQuestion_02.questionText = "Che tipo di trattamento ritenete più corretto nella lussazione recidivante di spalla?";

        // Page 02 Answers
        MySurveyAnswer answerA_02 = new MySurveyAnswer();
        answerA_02.answerID = "A";
        answerA_02.answerText = "Immobilizzazione";

        MySurveyAnswer answerB_02 = new MySurveyAnswer();
        answerB_02.answerID = "B";
        answerB_02.answerText = "Spalla libera + potenziamento muscolare";

        MySurveyAnswer[] answers_02 = {answerA_02, answerB_02};
        pageQuestion_02.questionAnswers = answers_02;

        // Page 03
        MySurveyPageQuestion pageQuestion_03 = new MySurveyPageQuestion();
        pageQuestion_03.pageID = "Survey_02_Page_03";
        pageQuestion_03.questionID = "Survey_02_Question_03";
        pageQuestion_03.questionTitle = "Domanda 3";
        pageQuestion_03.questionText = "Che tipo di esami strumentali ritenete più corretto?";

        // Page 03 Answers
        MySurveyAnswer answerA_03 = new MySurveyAnswer();
        answerA_03.answerID = "A";
        answerA_03.answerText = "Ecografia";

        MySurveyAnswer answerB_03 = new MySurveyAnswer();
        answerB_03.answerID = "B";
        answerB_03.answerText = "RMN";

        MySurveyAnswer answerC_03 = new MySurveyAnswer();
        answerC_03.answerID = "C";
        answerC_03.answerText = "ARTRO RMN";

        MySurveyAnswer[] answers_03 = {answerA_03, answerB_03, answerC_03};
        pageQuestion_03.questionAnswers = answers_03;

        // Page 04
        MySurveyPageQuestion pageQuestion_04 = new MySurveyPageQuestion();
        pageQuestion_04.pageID = "Survey_02_Page_04";
        pageQuestion_04.questionID = "Survey_02_Question_04";
        pageQuestion_04.questionTitle = "Domanda 4";
        pageQuestion_04.questionText = "Nella patologia gleno-omerale che esame richiedete maggiormente?";

        // Page 04 Answers
        MySurveyAnswer answerA_04 = new MySurveyAnswer();
        answerA_04.answerID = "A";
        answerA_04.answerText = "RX pluridirezionale";

        MySurveyAnswer answerB_04 = new MySurveyAnswer();
        answerB_04.answerID = "B";
        answerB_04.answerText = "PICO TC";


        MySurveyAnswer[] answers_04 = {answerA_04, answerB_04};
        pageQuestion_04.questionAnswers = answers_04;

        // Page 05
        MySurveyPageImage pageImage_05 = new MySurveyPageImage();
        // Page numbers count every page, images included, while question numbers count only
        // questions, so from this page on the two numberings differ.
        pageImage_05.pageID = "Survey_02_Page_05";
        pageImage_05.drawableID = R.drawable.launch_image;

        // Page 06
        MySurveyPageQuestion pageQuestion_06 = new MySurveyPageQuestion();
        pageQuestion_06.pageID = "Survey_02_Page_06";
        // Page 06 holds question 05. questionID and the title follow the question count, while
        // pageID follows the position in the returned array, index 6.
        pageQuestion_06.questionID = "Survey_02_Question_05";
        pageQuestion_06.questionTitle = "Domanda 5";
        pageQuestion_06.questionText = "Nel trattamento della lussazione recidivante degli sportivi preferite:";

        // Page 06 Answers
        MySurveyAnswer answerA_06 = new MySurveyAnswer();
        answerA_06.answerID = "A";
        answerA_06.answerText = "Stabilizzazione artroscopica - BANKART";

        MySurveyAnswer answerB_06 = new MySurveyAnswer();
        answerB_06.answerID = "B";
        answerB_06.answerText = "Stabilizzazione artroscopica - ASA";

        MySurveyAnswer answerC_06 = new MySurveyAnswer();
        answerC_06.answerID = "C";
        answerC_06.answerText = "Stabilizzazione open - BRISTOW LATARJET";

        MySurveyAnswer[] answers_06 = {answerA_06, answerB_06, answerC_06};
        pageQuestion_06.questionAnswers = answers_06;

        // Seven pages: an image, four questions, a second image, then the fifth question.
        return new MySurveyPage[]{
                pageImage_00,
                pageQuestion_01,
                pageQuestion_02,
                pageQuestion_03,
                pageQuestion_04,
                pageImage_05,
                pageQuestion_06
        };
    }

    //-------- SURVEY 03 --------

    private static MySurveyPage[] getPages_Survey03() {

        // Page 00
        MySurveyPageImage pageImage_00 = new MySurveyPageImage();
        // Survey 03 has the same layout as survey 02, with images at positions 0 and 5 and
        // single-answer questions everywhere else, but with its own Survey_03 IDs and texts.
        pageImage_00.pageID = "Survey_03_Page_00";
        pageImage_00.drawableID = R.drawable.launch_image;

        // Page 01
        MySurveyPageQuestion pageQuestion_01 = new MySurveyPageQuestion();
        pageQuestion_01.pageID = "Survey_03_Page_01";
        pageQuestion_01.questionID = "Survey_03_Question_01";
        pageQuestion_01.questionTitle = "Domanda 1";
        pageQuestion_01.questionText = "Nelle lesioni meniscali del giovane ritenete più corretto:";

        // Page 01 Answers
        MySurveyAnswer answerA_01 = new MySurveyAnswer();
        answerA_01.answerID = "A";
        answerA_01.answerText = "Eseguire una meniscectomia superselettiva";

        MySurveyAnswer answerB_01 = new MySurveyAnswer();
        answerB_01.answerID = "B";
        answerB_01.answerText = "Eseguire una sutura meniscale";

        MySurveyAnswer[] answers_01 = {answerA_01, answerB_01};
        pageQuestion_01.questionAnswers = answers_01;

        // Page 02
        MySurveyPageQuestion pageQuestion_02 = new MySurveyPageQuestion();
        pageQuestion_02.pageID = "Survey_03_Page_02";
        pageQuestion_02.questionID = "Survey_03_Question_02";
        pageQuestion_02.questionTitle = "Domanda 2";
        // The question text is a single string with two sentences; the page shows it exactly as
        // written here.
        pageQuestion_02.questionText = "Nella ricostruzione del legamento crociato anteriore in cui si trova una lesione del menisco. La lesione va suturata?";

        // Page 02 Answers
        MySurveyAnswer answerA_02 = new MySurveyAnswer();
        answerA_02.answerID = "A";
        answerA_02.answerText = "Sempre";

        MySurveyAnswer answerB_02 = new MySurveyAnswer();
        answerB_02.answerID = "B";
        answerB_02.answerText = "In base all'età";


        MySurveyAnswer[] answers_02 = {answerA_02, answerB_02};
        pageQuestion_02.questionAnswers = answers_02;

        // Page 03
        MySurveyPageQuestion pageQuestion_03 = new MySurveyPageQuestion();
        pageQuestion_03.pageID = "Survey_03_Page_03";
        pageQuestion_03.questionID = "Survey_03_Question_03";
        pageQuestion_03.questionTitle = "Domanda 3";
        pageQuestion_03.questionText = "Che tipo di esami strumentali ritenete più corretti?";

        // Page 03 Answers
        MySurveyAnswer answerA_03 = new MySurveyAnswer();
        answerA_03.answerID = "A";
        answerA_03.answerText = "Teleradiografia";

        MySurveyAnswer answerB_03 = new MySurveyAnswer();
        answerB_03.answerID = "B";
        answerB_03.answerText = "RMN";

        MySurveyAnswer answerC_03 = new MySurveyAnswer();
        answerC_03.answerID = "C";
        answerC_03.answerText = "TAC";

        MySurveyAnswer[] answers_03 = {answerA_03, answerB_03, answerC_03};
        pageQuestion_03.questionAnswers = answers_03;

        // Page 04
        MySurveyPageQuestion pageQuestion_04 = new MySurveyPageQuestion();
        pageQuestion_04.pageID = "Survey_03_Page_04";
        pageQuestion_04.questionID = "Survey_03_Question_04";
        pageQuestion_04.questionTitle = "Domanda 4";
        pageQuestion_04.questionText = "Nel trattamento dell'artrosi monocompartimentale ritenete più corretto eseguire:";

        // Page 04 Answers
        MySurveyAnswer answerA_04 = new MySurveyAnswer();
        answerA_04.answerID = "A";
        answerA_04.answerText = "Debridement artroscopico";

        MySurveyAnswer answerB_04 = new MySurveyAnswer();
        answerB_04.answerID = "B";
        answerB_04.answerText = "Osteotomia";

        MySurveyAnswer answerC_04 = new MySurveyAnswer();
        answerC_04.answerID = "C";
        answerC_04.answerText = "Protesi monocompartimentale";


        // Three answers here, lettered "A" to "C" in display order.
        MySurveyAnswer[] answers_04 = {answerA_04, answerB_04, answerC_04};
        pageQuestion_04.questionAnswers = answers_04;

        // Page 05
        MySurveyPageImage pageImage_05 = new MySurveyPageImage();
        pageImage_05.pageID = "Survey_03_Page_05";
        pageImage_05.drawableID = R.drawable.launch_image;

        // Page 06
        MySurveyPageQuestion pageQuestion_06 = new MySurveyPageQuestion();
        pageQuestion_06.pageID = "Survey_03_Page_06";
        // As in survey 02, page 06 carries question 05 and the title "Domanda 5".
        pageQuestion_06.questionID = "Survey_03_Question_05";
        pageQuestion_06.questionTitle = "Domanda 5";
        pageQuestion_06.questionText = "Negli esiti di una osteotomia che non ha dato il beneficio sperato che tipo di trattamento consigliereste?";

        // Page 06 Answers
        MySurveyAnswer answerA_06 = new MySurveyAnswer();
        answerA_06.answerID = "A";
        answerA_06.answerText = "Condroprotettori e cicli infiltrativi";

        MySurveyAnswer answerB_06 = new MySurveyAnswer();
        answerB_06.answerID = "B";
        answerB_06.answerText = "PRP + potenziamento muscolare";

        MySurveyAnswer answerC_06 = new MySurveyAnswer();
        answerC_06.answerID = "C";
        answerC_06.answerText = "CEMP + difosfonati";

        MySurveyAnswer[] answers_06 = {answerA_06, answerB_06, answerC_06};
        pageQuestion_06.questionAnswers = answers_06;

        // The page order matches survey 02, so code that reads pages by position finds image pages
        // at indexes 0 and 5 in both surveys.
        return new MySurveyPage[]{
                pageImage_00,
                pageQuestion_01,
                pageQuestion_02,
                pageQuestion_03,
                pageQuestion_04,
                pageImage_05,
                pageQuestion_06
        };
    }
}
