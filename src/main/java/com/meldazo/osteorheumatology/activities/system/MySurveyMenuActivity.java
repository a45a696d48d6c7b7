/*
 * Builds a menu for in-room questions, surveys and, in admin mode, question management, using data
 * from two network managers. init draws the menu at once with whatever data is held. It then
 * requests all surveys and, only after that succeeds, the currently open question, and rebuilds
 * the menu when both have arrived. initViews rebuilds every section from scratch on each call,
 * reading the survey array and the admin and constant flags at that moment. Because onResume runs
 * after onCreate, init runs on first display and again each time the screen returns to the
 * foreground.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyQuestionHelperActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionSessionActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkManager;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionAnswer;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyIQQuestionList;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY;
import com.meldazo.osteorheumatology.module_survey.Network.MySurveyNetworkManager;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyHome;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MySurveyMenuActivity extends MyBaseActivity {

    /**
     * Holds the most recent result of the open-question request; it is null before the first
     * answer or when no question is open.
     */
    private BK_INSTA_QUESTIONS instaQuestion;
    /**
     * Stays null until the survey request succeeds, and initViews treats null as having no
     * surveys.
     */
    private BK_SURVEY[] allSurvey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_survey_menu);
        setTitle("Domande");

        init();

    }


    private void init() {

        // Draws the menu immediately, so the fixed rows can be used while the requests are still
        // pending.
        initViews();

        final MySurveyNetworkManager surveyNM = MySurveyNetworkManager.getInstance();
        surveyNM.adapter.getAllSurveyWithCompletion(new CompletionListenerWithDataAndError<BK_SURVEY[], String>() {
            @Override
            public void onDone(BK_SURVEY[] object) {
                allSurvey = object;

                //getting instant question
                MyIQNetworkManager iqNM = MyIQNetworkManager.getInstance();
                // This request is nested inside the survey callback, so the open question is
                // requested only after surveys arrive. If the survey request fails, this step is
                // skipped and the menu stays as first drawn.
                iqNM.adapter.getCurrentOpenQuestion(new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
                    @Override
                    public void onDone(BK_INSTA_QUESTIONS object) {

                        instaQuestion = object;
                        // One rebuild shows both the new surveys and the new question state.
                        initViews();
                    }

                    @Override
                    public void onDoneWithError(BK_INSTA_QUESTIONS object, String error) {

                        // If only this request fails, allSurvey is already stored, but the menu is
                        // not redrawn until the next call to initViews.
                        Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onDoneWithError(BK_SURVEY[] object, String error) {

                Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
            }
        });


    }

    private void initViews() {

        final LinearLayout mainContainer = ((LinearLayout) this.findViewById(R.id.my_table_container));
        // Removing the previous sections lets repeated calls from the callbacks and onResume
        // replace the menu instead of stacking copies.
        mainContainer.removeAllViews();


        //Question Chooser
        //Survey
        //Question Manager


        //Question chooser
        MyTableSection questionSection = new MyTableSection(mContext);
        questionSection.setHeader("DOMANDA");

        MyTableRow answerInRooNow = new MyTableRow(mContext);
        answerInRooNow.setText("Rispondi alla domanda in sala");
        answerInRooNow.showDisclosureIncdicator();
        answerInRooNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap fetches the open question fresh instead of relying on the value held
                // since init.
                showActivityIndicator(getString(R.string.strlocUpdating));
                MyIQNetworkManager iqNM = MyIQNetworkManager.getInstance();
                iqNM.adapter.getCurrentOpenQuestion(new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
                    @Override
                    public void onDone(BK_INSTA_QUESTIONS object) {

                        instaQuestion = object;
                        // The menu is rebuilt before the indicator is hidden and before
                        // navigation, which replaces the row that was just tapped.
                        initViews();
                        hideActivityIndicator();
                        if (object == null) {
                            Toast.makeText(MySystem.context, "Nessuna domanda in corso", Toast.LENGTH_LONG).show();
                        } else {

                            // The question is passed to the answer screen through a static field
                            // that is set before the activity starts. The null check above keeps a
                            // null result from reaching it.
                            MyIQQuestionAnswer.QUESTION = instaQuestion;
                            Intent IQAnswerActivity = new Intent(MySystem.context, MyIQQuestionAnswer.class);
                            startActivity(IQAnswerActivity);
                        }
                    }

                    @Override
                    public void onDoneWithError(BK_INSTA_QUESTIONS object, String error) {

                        hideActivityIndicator();
                        Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });



        MyTableRow questionRow = new MyTableRow(mContext);
        questionRow.setText("Fai una domanda");
        questionRow.showDisclosureIncdicator();
        questionRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MyQuestionSessionActivity.OpenForSend(mContext);
            }
        });

        // How to ask questions: the help page
        MyTableRow helpRow = new MyTableRow(mContext);
        helpRow.setText(getString(R.string.strlocHelperQuestions));
        helpRow.showDisclosureIncdicator();
        helpRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(mContext, MyQuestionHelperActivity.class));
            }
        });




        MyTableSection surveySection = new MyTableSection(mContext);
        surveySection.setHeader("SURVEY");

        // Survey rows are built only once the array exists. The section is attached further down
        // only when the array has at least one entry.
        if (allSurvey != null) {

            for (int a = 0; a < allSurvey.length; a++) {

                // Each iteration takes its own final copy, so each row's listener opens its own
                // survey rather than the last one.
                final BK_SURVEY survey = allSurvey[a];

                MyTableRowAuto surveyRow = new MyTableRowAuto(mContext);
                surveyRow.setText(survey.getName());
                surveyRow.showDisclosureIncdicator();
                surveyRow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        MySurveyHome.OpenSurvey(MySystem.context, survey.getSurveyID(), survey.getName(), survey.getDescription());
                    }
                });
                surveySection.addRow(surveyRow);
            }
        }


        // Rows are added here, so the order is: answer, ask, help, then the optional results row.
        questionSection.addRow(answerInRooNow);
        questionSection.addRow(questionRow);
        questionSection.addRow(helpRow);


        // Question Data
        MyConstants constants = MyDataManager.getInstance().getConstants("QUESTION_CAN_SEEN_BY_EVERYONE");
        // The results row appears for admins, or for everyone when the
        // QUESTION_CAN_SEEN_BY_EVERYONE constant exists and is true. A missing constant counts as
        // false.
        if (MySystem.isAdminMode() || (constants != null && constants.getValueBoolean())) {

            MyTableRow questionResultsRow = new MyTableRow(mContext);
            questionResultsRow.setText("Tutte le domande");
            questionResultsRow.showDisclosureIncdicator();
            questionResultsRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    MyQuestionSessionActivity.OpenForResults(mContext);
                }
            });

            questionSection.addRow(questionResultsRow);

        }

        // question manager
        MyTableSection questionManagerSection = new MyTableSection(mContext);
        questionManagerSection.setHeader("MANAGER");

        MyTableRow questionManagerRow = new MyTableRow(mContext);
        questionManagerRow.setText("Gestisci domande");
        questionManagerRow.showDisclosureIncdicator();
        questionManagerRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent IQListActivity = new Intent(MySystem.context, MyIQQuestionList.class);
                startActivity(IQListActivity);
            }
        });
        questionManagerSection.addRow(questionManagerRow);


        // Sections are attached in a fixed order, each followed by a separator: questions always,
        // surveys when there are any, and the manager for admins.
        mainContainer.addView(questionSection.getMainContainer());
        addSectionSeparator(mainContainer);

        if (allSurvey != null && allSurvey.length > 0) {
            mainContainer.addView(surveySection.getMainContainer());
            addSectionSeparator(mainContainer);
        }


        if (MySystem.isAdminMode()) {

            mainContainer.addView(questionManagerSection.getMainContainer());
            addSectionSeparator(mainContainer);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }
}
