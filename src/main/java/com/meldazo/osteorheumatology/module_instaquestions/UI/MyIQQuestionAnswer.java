/*
 * Shows the single question held in the static QUESTION field, lets the user choose answers and
 * submits them. On creation the label and button start hidden while the network adapter looks up
 * any answer the user already gave. When that lookup finishes, with or without an error, refresh
 * fills the label, the button text and the answer table. Each answer tap goes through
 * answerClicked, which edits answerSelected and redraws. The confirm button either opens the
 * results screen or asks for confirmation before sending; a stored myAnswer then blocks any
 * further edits or sends.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQConstants;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_ANSWER;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkManager;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyIQQuestionAnswer extends MyBaseActivity {

    /**
     * Read by refresh and nearly every helper, so it must be set before this activity starts;
     * refresh dereferences it without a null check.
     */
    public static BK_INSTA_QUESTIONS QUESTION;

    private TextView labelQuestion;
    private Button confirmButton;

    /**
     * Empty means nothing chosen. Single-answer types hold one answer code; multi-answer types
     * hold codes joined by QUESTION_ANSWER_SEPARATOR, built by addAnswer and removeAnswer.
     */
    private String answerSelected = "";
    /**
     * Non-null means the user has already answered. answerClicked and sendAnswer then return
     * early, and refresh offers the results button instead of the selection prompt.
     */
    private BK_INSTA_ANSWER myAnswer;
    /**
     * Lock taken by answerClicked while it reads and rewrites answerSelected and redraws.
     */
    private Object synchObject = new Object();

   //region >> Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_iq_question_answer);
        setTitle("Domanda in corso");

        initViews();
    }

    //endregion

    //region >> UI

    private void initViews()
    {
        this.labelQuestion = (TextView) findViewById(R.id.my_iq_question_question);
        this.confirmButton = (Button) findViewById(R.id.my_confirm_button);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_Confirm();
            }
        });

        // Views are filled only after this lookup returns. Both callbacks go through
        // refreshOnMainThread, so the views are updated on the UI thread whichever thread the
        // adapter calls back on.
        MyIQNetworkManager.getInstance().adapter.getMyAnswersForQuestion(MyIQQuestionAnswer.QUESTION, new CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String>() {
            @Override public void onDone(BK_INSTA_ANSWER answer) {
                myAnswer = answer;
                if (myAnswer != null) {
                    // Pre-filling the selection lets isSelected highlight the stored answer and
                    // switches the button away from the select prompt.
                    answerSelected = myAnswer.getAnswerValue();
                }
                refreshOnMainThread();
            }

            @Override public void onDoneWithError(BK_INSTA_ANSWER answer, String errorMessage) {
                // On a failed lookup the user is treated as not having answered, so they can still
                // choose and send.
                myAnswer = null;
                refreshOnMainThread();
                Toast.makeText(MySystem.context, getString(R.string.strlocErrorConnection),Toast.LENGTH_LONG).show();
            }
        });

        // Both stay hidden until refresh runs; refresh shows the label, and its visibility rules
        // decide the button.
        this.confirmButton.setVisibility(View.GONE);
        this.labelQuestion.setVisibility(View.GONE);
    }


    /**
     * Sets the button text first, then lets the results check and the admin check override text
     * and visibility in that order, so admin mode always wins. Example: a multi-answer question
     * with getMaxAnswers() of 3 and nothing chosen formats 3 into the multi-select prompt; a
     * maximum of 0 uses the open-ended prompt, matching answerClicked, which applies no cap when
     * the maximum is not positive.
     */
    private void refresh()
    {
        this.labelQuestion.setText(QUESTION.getQuestion());
        this.labelQuestion.setVisibility(View.VISIBLE);

        if (MyUtils.isStringEmptyOrNull(this.answerSelected)) {
            //"Select your answer"
            if (QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER) || QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER))
            {
                if (QUESTION.getMaxAnswers() > 0)
                {
                    String a = String.format(getString(R.string.strlocIQButtonSelectMultiAnswer), QUESTION.getMaxAnswers());
                    this.confirmButton.setText(a);
                }
                else
                {
                    this.confirmButton.setText(R.string.strlocIQButtonSelectAnswerPlus);
                }
            }
            else {
                this.confirmButton.setText(getString(R.string.strlocIQButtonSelectAnswer));
            }
        }
        else {
            this.confirmButton.setText(getString(R.string.strlocIQButtonConfirm));
        }

        // Show the results button if the user has already answered and the results are published
        if (myAnswer != null && !MyUtils.isStringEmptyOrNull(myAnswer.getAnswerValue()))
        {
            // The results button appears only when this backend constant exists and is true.
            // Otherwise the button becomes INVISIBLE, which keeps its layout space, unlike the
            // GONE used before the first refresh.
            MyConstants c = MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_IQ_RESULTS_OPENED_TO_EVERYONE);
            if (c != null && c.getValueBoolean() == true) {
                this.confirmButton.setVisibility(View.VISIBLE);
                this.confirmButton.setText(this.getString(R.string.strlocIQButtonOpenResults));
            }
            else
            {
                this.confirmButton.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            this.confirmButton.setVisibility(View.VISIBLE);
        }

        // Admin: Show the Confirm Button
        if (MySystem.isAdminMode())
        {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButton.setText(this.getString(R.string.strlocIQButtonOpenResults));
        }

        // The answer table is rebuilt on every refresh so the row highlights follow
        // answerSelected.
        this.refreshQuestion();
    }


    //region >> States Answers

    private void refreshQuestion()
    {
        LinearLayout  tableContainer = (LinearLayout) findViewById(R.id.my_table_container);
        // Clearing first stops each refresh from stacking another copy of the table.
        tableContainer.removeAllViews();
        MyTableSection mainTableSection =  new MyTableSection(mContext);

        // Non-televoter types get one row per answer showing its text. The two televoter types get
        // rows of two buttons labelled with answer codes rather than answer text.
        if (!QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER) && !QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER))
        {
            int totale = getTotalAnswerNumber();
            // Index i maps to answer slot i+1, so only the first getTotalAnswerNumber() slots are
            // drawn.
            for (int i=0;i<totale;i++)
            {
                final String answerText = this.getAnswerTextByIndex(i);
                final String answerValue = this.getAnswerValueByIndex(i);

                MyTableRow_IQ_Answer ev = new MyTableRow_IQ_Answer(mContext);
                ev.setAnswer(answerValue, answerText, this.isSelected(answerValue));
                mainTableSection.addRow(ev);
                ev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answerClicked(answerValue);
                    }
                });
            }
        }
        else
        {
            mainTableSection.getTable().setBackgroundColor(Color.TRANSPARENT);

            // Two answers per row, rounded up
            float tot_rows = ((float) getTotalAnswerNumber() / 2) + 0.5f;
            // Casting truncates, so adding 0.5 rounds half-rows up. For example, 5 answers give
            // 2.5 + 0.5 = 3.0, which is 3 rows; 4 answers give 2.0 + 0.5 = 2.5, which is 2 rows.
            int rows = (int) tot_rows;
            for (int i=0;i<rows;i++)
            {
                int index_01 = (i * 2) + 0;
                // On the last row of an odd count this index points at a slot with no text, which
                // the checks below blank out.
                int index_02 = (i * 2) + 1;

                String button_01_label = this.getAnswerValueByIndex(index_01);
                String button_02_label = this.getAnswerValueByIndex(index_02);
                String button_01_text = this.getAnswerTextByIndex(index_01);
                String button_02_text = this.getAnswerTextByIndex(index_02);

                // A slot with no text gets an empty label, and isSelected always reports an empty
                // label as unselected.
                if (MyUtils.isStringEmptyOrNull(button_01_text)) button_01_label = "";
                if (MyUtils.isStringEmptyOrNull(button_02_text)) button_02_label = "";

                MyTableRow_IQ_Answer_Televoter ev = new MyTableRow_IQ_Answer_Televoter(mContext);
                ev.setAnswer(button_01_label, button_02_label, isSelected(button_01_label),isSelected(button_02_label));
                mainTableSection.addRowWithNoSeparator(ev);

                // A final copy is needed so the anonymous listener can capture the label assigned
                // above.
                final String val_01 = button_01_label;
                ev.setOnButton01ClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        answerClicked(val_01);
                    }
                });

                final String val_02 = button_02_label;
                ev.setOnButton02ClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        answerClicked(val_02);
                    }
                });
            }
        }
        tableContainer.addView(mainTableSection.getMainContainer());
    }

    /**
     * Admin users get a toast and cannot answer, and once myAnswer exists taps are ignored.
     * Multi-answer types toggle the tapped code, subject to the maximum; other types replace the
     * selection outright. Every accepted change ends with a full refresh.
     */
    private void answerClicked(final String value) {
        if (MySystem.isAdminMode()) {
            Toast.makeText(MySystem.context, getString(R.string.strlocIQ_Answer_Relator_Error),Toast.LENGTH_LONG).show();
            return;
        }

        if (this.myAnswer != null) {
            return;
        }

        synchronized (this.synchObject) {

            if (QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER) || QUESTION.getType().equals(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER))
            {
                if (this.isSelected(value)) {
                    this.removeAnswer(value);
                } else {
                    if (MyUtils.isStringEmptyOrNull(this.answerSelected)) {
                        this.addAnswer(value);
                    } else {
                        // String.split treats the separator as a regular expression; the number of
                        // parts is the number of codes already chosen.
                        String[] answers = this.answerSelected.split(MyIQConstants.QUESTION_ANSWER_SEPARATOR);
                        int count = answers.length;
                        // Example: with getMaxAnswers() of 2 and two codes already chosen, 2 >= 2,
                        // so a third tap is ignored. A maximum of 0 or less never blocks.
                        if (count >= QUESTION.getMaxAnswers() && QUESTION.getMaxAnswers() > 0) {
                            // no more !
                            return;
                        }
                        this.addAnswer(value);
                    }
                }
            } else {
                this.answerSelected = value;
            }

            refresh();
        }

    }


    private void addAnswer(String value)
    {
        // Starting from an empty selection avoids a leading separator.
        if (MyUtils.isStringEmptyOrNull(this.answerSelected)) {
            this.answerSelected = value;
        } else {
            this.answerSelected += MyIQConstants.QUESTION_ANSWER_SEPARATOR + value;
        }
    }

    /**
     * Rebuilds the joined string from every part not equal to value. For example, parts a, b and c
     * with b removed give a, the separator, then c. Removing the only code leaves an empty string,
     * which means nothing is chosen.
     */
    private void removeAnswer(String value)
    {
        String[] answers = this.answerSelected.split(MyIQConstants.QUESTION_ANSWER_SEPARATOR);
        String newAnswer = "";
        for (int i=0;i<answers.length;i++) {
            String currentAsnwer = answers[i];
            if (!currentAsnwer.equals(value)) {
                if (MyUtils.isStringEmptyOrNull(newAnswer)) {
                    newAnswer = currentAsnwer;
                } else {
                    newAnswer += MyIQConstants.QUESTION_ANSWER_SEPARATOR + currentAsnwer;
                }
            }
        }
        this.answerSelected = newAnswer;
    }


    /**
     * Tests value as a substring of the whole joined string, not against its separate parts.
     */
    private boolean isSelected(String value) {
        if (MyUtils.isStringEmptyOrNull(value)) return false;
        if (this.answerSelected.contains(value))
        {
            return true;
        }
        return false;
    }


    /**
     * Counts the non-empty slots among the ten answer fields, giving a result from 0 to 10.
     */
    private int getTotalAnswerNumber()
    {
        int total = 0;

        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_01())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_02())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_03())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_04())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_05())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_06())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_07())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_08())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_09())) total = total + 1;
        if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_10())) total = total + 1;

        return total;
    }


    /**
     * Indices 0 to 9 map to slots 01 to 10; any other index returns an empty string, which callers
     * treat as "no answer".
     */
    private String getAnswerTextByIndex(int index)
    {
        if (index == 0) {
            return QUESTION.getAnswer_01();
        }
        if (index == 1) {
            return QUESTION.getAnswer_02();
        }
        if (index == 2) {
            return QUESTION.getAnswer_03();
        }
        if (index == 3) {
            return QUESTION.getAnswer_04();
        }
        if (index == 4) {
            return QUESTION.getAnswer_05();
        }
        if (index == 5) {
            return QUESTION.getAnswer_06();
        }
        if (index == 6) {
            return QUESTION.getAnswer_07();
        }
        if (index == 7) {
            return QUESTION.getAnswer_08();
        }
        if (index == 8) {
            return QUESTION.getAnswer_09();
        }
        if (index == 9) {
            return QUESTION.getAnswer_10();
        }
        return "";
    }

    /**
     * Returns the stored code for the same slot that getAnswerTextByIndex returns text for; it is
     * this code, not the text, that goes into answerSelected.
     */
    private String getAnswerValueByIndex(int index)
    {
        if (index == 0) {
            return MyIQConstants.QUESTION_ANSWER_01;
        }
        if (index == 1) {
            return MyIQConstants.QUESTION_ANSWER_02;
        }
        if (index == 2) {
            return MyIQConstants.QUESTION_ANSWER_03;
        }
        if (index == 3) {
            return MyIQConstants.QUESTION_ANSWER_04;
        }
        if (index == 4) {
            return MyIQConstants.QUESTION_ANSWER_05;
        }
        if (index == 5) {
            return MyIQConstants.QUESTION_ANSWER_06;
        }
        if (index == 6) {
            return MyIQConstants.QUESTION_ANSWER_07;
        }
        if (index == 7) {
            return MyIQConstants.QUESTION_ANSWER_08;
        }
        if (index == 8) {
            return MyIQConstants.QUESTION_ANSWER_09;
        }
        if (index == 9) {
            return MyIQConstants.QUESTION_ANSWER_10;
        }
        return "";
    }

    //endregion


    //region >> SEND Answer

    private void openConfirmAnswer()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        // The confirmation and warning texts are joined with a blank line between them, and each
        // is indented by two spaces.
        String message = "  " + getString(R.string.strlocSurvey_Answer_Warning_Confirm) + "'\n\n  " + getString(R.string.strlocSurvey_Answer_Warning);

        TextView text = new TextView(mContext);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        text.setTypeface(null, Typeface.NORMAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 10, 10);
        text.setLayoutParams(params);

        container.addView(text);
        builder.setView(container);

        // Only the positive button sends; sendAnswer submits whatever answerSelected holds when it
        // is tapped.
        builder.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                sendAnswer();
            }
        });

        builder.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling only closes the dialog; the current selection is kept.
                dialog.cancel();
            }
        });
        builder.show();
    }



    /**
     * Admin mode always opens results. A user who has answered opens results only if the backend
     * constant allows it. A user who has not answered gets the confirmation dialog, and only if
     * something is selected.
     */
    private void onClick_Confirm() {

        if (MySystem.isAdminMode())
        {
            // ADMIN
            MyIQQuestionResults.QUESTION = QUESTION;
            // The results screen reads its question from its own static field, so that field is
            // set just before starting it.
            startActivity(new Intent(MySystem.context, MyIQQuestionResults.class));
        }
        else
        {
            // User
            if (this.myAnswer != null)
            {
                // The user has already answered...
                MyConstants c = MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_IQ_RESULTS_OPENED_TO_EVERYONE);
                // Results that are missing or closed make the tap do nothing, which matches
                // refresh hiding the button in that case.
                if (c == null || c.getValueBoolean() == false) {
                    return;
                }

                // Show results!
                MyIQQuestionResults.QUESTION = QUESTION;
                startActivity(new Intent(MySystem.context, MyIQQuestionResults.class));
            } else {
                // The user has not answered!
                if (MyUtils.isStringEmptyOrNull(this.answerSelected)) {
                    // Nothing is chosen yet, so there is nothing to confirm.
                    return;
                }
                this.openConfirmAnswer();
            }
        }
    }

    private void sendAnswer()
    {
        // A second send after a successful one is ignored.
        if (this.myAnswer != null) {
            return;
        }
        // The indicator is hidden in both the success and the error callback.
        showActivityIndicator(getString(R.string.strlocSurvey_Answer_Sending));
        MyIQNetworkManager.getInstance().adapter.answerQuestion(QUESTION, answerSelected, new CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String>() {
            @Override public void onDone(BK_INSTA_ANSWER answer) {
                hideActivityIndicator();
                // Storing the returned answer locks the selection, and the refresh that follows
                // shows the results button or hides it.
                myAnswer = answer;
                Toast toast = Toast.makeText(mContext, getString(R.string.strlocIQ_Answer_Send_Success),Toast.LENGTH_LONG);
                if (toast != null) toast.show();
                refresh();
            }

            @Override public void onDoneWithError(BK_INSTA_ANSWER answer, String errorMessage) {
                hideActivityIndicator();
                // myAnswer stays null after a failure, so the user can confirm and send again.
                Toast toast = Toast.makeText(mContext, getString(R.string.strlocIQ_Answer_Send_Error),Toast.LENGTH_LONG);
                if (toast != null) toast.show();
            }
        });
    }


    /**
     * Posts refresh to the main looper, because refresh touches views and the network callbacks
     * above call this method.
     */
    private void refreshOnMainThread()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }



    //endregion

    //endregion
}
