/*
 * Displays one open-text survey question inside a pager and lets the user submit a single answer
 * after confirming it in a dialog. All answer state lives in the MySurveyManager singleton.
 * refresh reads the page at index and any stored answer, and locks the input once an answer
 * exists. Submitting calls answerToQuestion, then updateSurveyData, then either shows the
 * completion dialog on the last page or scrolls the pager forward. It finally posts
 * NotificationSurveyUpdated, which each registered instance of this fragment handles by calling
 * refresh.
 */
package com.meldazo.osteorheumatology.module_survey.UI.Pages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestionOpen;
import com.meldazo.osteorheumatology.module_survey.Notifications.NotificationSurveyUpdated;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyPager;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySurveyPageQuestionOpenFragment extends Fragment {

    private Context mContext;
    private View mainView;

    private TextView labelTitle;
    private TextView labelQuestion;
    private EditText inputAnswer;
    private Button confirmButton;
    private TextView mustAnswerMessage;
    private TextView labelPageCounter;

    private ProgressDialog progressDialog;
    /**
     * Question data, first set by newInstance and later replaced in refresh by the manager's
     * current page at the same index when that page has the open-question type.
     */
    private MySurveyPageQuestionOpen pgData;
    /**
     * Zero-based position of this page among total pages; the page is the last one when index + 1
     * == total, e.g. index 4 with total 5.
     */
    private int index;
    private int total;

    /**
     * The values are stored in fields and the arguments bundle stays empty;
     * setRetainInstance(true) keeps this same instance across activity recreation, so the fields
     * are not lost then.
     */
    public static MySurveyPageQuestionOpenFragment newInstance(MySurveyPageQuestionOpen pgData, int index, int total) {

        MySurveyPageQuestionOpenFragment fragment = new MySurveyPageQuestionOpenFragment();
        fragment.pgData = pgData;
        fragment.index = index;
        fragment.total = total;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already happened.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; with a retained instance both run once, so the
        // subscription outlives view recreation.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because refresh writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observerSurveyUpdate(NotificationSurveyUpdated notice) {
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // This context is reused later for the dialogs and toasts.
        mContext = inflater.getContext();
        mainView = inflater.inflate(R.layout.my_activity_survey_page_question_open, container, false);

        initViews();
        return mainView;
    }

    private void initViews()
    {
        labelTitle = (TextView) mainView.findViewById(R.id.my_survey_page_title);
        labelQuestion = (TextView) mainView.findViewById(R.id.my_survey_page_question);
        inputAnswer = (EditText) mainView.findViewById(R.id.my_survey_page_answer_input);

        confirmButton = (Button) mainView.findViewById(R.id.my_confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickConfirmButton();
            }
        });
        mustAnswerMessage = (TextView) mainView.findViewById(R.id.my_survey_must_answer);
        labelPageCounter = (TextView) mainView.findViewById(R.id.my_survey_page_counter);

        // Both callbacks re-evaluate the confirm button, but only while no answer is stored; once
        // one exists the button stays hidden as refresh left it. Typing only spaces counts as
        // blank and keeps the button invisible.
        inputAnswer.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                MySurveyManager smngr = MySurveyManager.getInstance();
                MySurveyAnswerUser answer = smngr.getQuestionAnswer(pgData.questionID);
                if (answer == null)
                {
                    if(StringUtils.isBlank(inputAnswer.getText().toString())) { confirmButton.setVisibility(View.INVISIBLE); }
                    else { confirmButton.setVisibility(View.VISIBLE); }
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                MySurveyManager smngr = MySurveyManager.getInstance();
                MySurveyAnswerUser answer = smngr.getQuestionAnswer(pgData.questionID);
                if (answer == null)
                {
                    if(StringUtils.isBlank(inputAnswer.getText().toString())) { confirmButton.setVisibility(View.INVISIBLE); }
                    else { confirmButton.setVisibility(View.VISIBLE); }
                }
            }
        });


        // Fills the freshly inflated views from the current data.
        refresh();
    }

    private void refresh()
    {
        // Without question data only the counter is set, to "0/0", and the other views keep their
        // layout defaults.
        if (pgData == null)
        {
            labelPageCounter.setText("0/0");
            return;
        }

        MySurveyManager smngr = MySurveyManager.getInstance();

        // Re-reads the page from the manager so data reloaded by updateSurveyData is shown; index
        // must lie within getPages().
        MySurveyPage pg = smngr.getPages()[index];
        // A page of another type leaves the previous pgData in place.
        if (pg.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_OPEN)) { pgData = (MySurveyPageQuestionOpen) pg; }

        labelTitle.setText(pgData.questionTitle);
        labelQuestion.setText(pgData.questionText);

        MySurveyAnswerUser answer = smngr.getQuestionAnswer(pgData.questionID);
        // No stored answer: show the no-answer hint and tie the button to whether the input has
        // non-blank text.
        if (answer == null)
        {
            mustAnswerMessage.setVisibility(View.VISIBLE);
            mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_NoAnswer));

            if(StringUtils.isBlank(inputAnswer.getText().toString())) { confirmButton.setVisibility(View.INVISIBLE); }
            else { confirmButton.setVisibility(View.VISIBLE); }
        }
        else
        {
            // A stored answer is written into the input and made non-focusable so it cannot be
            // edited again.
            inputAnswer.setText(answer.Value);
            inputAnswer.setFocusable(false);

            mustAnswerMessage.setVisibility(View.VISIBLE);
            // The last page shows the completed text; earlier pages show the answered text.
            if (index + 1 == total) { mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Completed)); }
            else { mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Answer)); }
            confirmButton.setVisibility(View.INVISIBLE);
        }

        // One-based counter, e.g. index 0 with total 4 shows "1/4".
        labelPageCounter.setText(index + 1 + "/" + total);
    }


    private void clickConfirmButton()
    {
        MySurveyManager smngr = MySurveyManager.getInstance();

        // A page that already has a stored answer, or blank input, never opens the confirmation
        // dialog.
        MySurveyAnswerUser answer = smngr.getQuestionAnswer(pgData.questionID);
        if (answer != null) { return; }

        if (StringUtils.isBlank(inputAnswer.getText().toString())) { return; }

        openConfirmAnswer();
    }


    private void openSurveyCompleted()
    {
        // Nothing to show once the user has left the survey while the last answer was sent.
        if (!isAdded()) { return; }

        // Builds the dialog from a vertical layout holding one centered 18sp label; its only
        // button closes the whole survey through the pager.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        LinearLayout parentLayout = new LinearLayout(mContext);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        String msgText = getString(R.string.strlocSurvey_InfoLabel_Completed);

        TextView messageLabel = new TextView(mContext);
        messageLabel.setText(msgText);

        messageLabel.setGravity(Gravity.CENTER);
        messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        messageLabel.setTypeface(null, Typeface.NORMAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 10, 10);

        messageLabel.setLayoutParams(params);

        parentLayout.addView(messageLabel);
        alertDialog.setView(parentLayout);

        alertDialog.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                closeSurvey();
            }
        });
        alertDialog.show();
    }

    private void closeSurvey()
    {
        // Goes through the pager's static instance, which owns the survey screen.
        MySurveyPager pager = MySurveyPager.pagerInstance;
        pager.closeSurvey();
    }

    private void openConfirmAnswer()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        LinearLayout parentLayout = new LinearLayout(mContext);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        // Two localized texts, each indented by two spaces and separated by a blank line.
        String msgText = "  "+getString(R.string.strlocSurvey_Answer_Warning_Confirm) + "'\n\n  "+getString(R.string.strlocSurvey_Answer_Warning);

        TextView messageLabel = new TextView(mContext);
        messageLabel.setText(msgText);

        messageLabel.setGravity(Gravity.CENTER);
        messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        messageLabel.setTypeface(null, Typeface.NORMAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 10, 10);

        messageLabel.setLayoutParams(params);

        parentLayout.addView(messageLabel);
        alertDialog.setView(parentLayout);

        alertDialog.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                answer();
            }
        });

        alertDialog.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelling stores nothing, so the input stays editable and the button stays
                // visible.
                dialog.cancel();
            }
        });

        alertDialog.show();
    }


    /**
     * Repeats the stored-answer check, and a progress dialog that is already showing blocks a
     * second send while one is in progress.
     */
    private void answer()
    {
        MySurveyManager smngr = MySurveyManager.getInstance();

        MySurveyAnswerUser answer = smngr.getQuestionAnswer(pgData.questionID);
        if (answer != null) { return; }

        if (progressDialog != null && progressDialog.isShowing()) { return; }
        showProgDialog(getString(R.string.strlocSurvey_Answer_Sending));

        String val = inputAnswer.getText().toString();
        // The input text is sent as typed; on success the survey data is reloaded before deciding
        // where to navigate.
        MySurveyManager.getInstance().answerToQuestion(pgData.questionID, val, new CompletionListener()
        {
            @Override
            public void onDone()
            {
                MySurveyManager.getInstance().updateSurveyData(new CompletionListener()
                {
                    @Override
                    public void onDone()
                    {
                        // Last page: show the completion dialog; otherwise ask the pager to move
                        // past this index.
                        if (index + 1 == total)
                        {
                            openSurveyCompleted();
                        }
                        else
                        {
                            MySurveyPager pager = MySurveyPager.pagerInstance;
                            pager.scrollToNextPage(index);
                        }
                        // Posted after navigation so every subscribed page refreshes and this page
                        // locks its input with the stored answer.
                        EventBus.getDefault().post(new NotificationSurveyUpdated());

                        dismissProgDialog();
                    }
                    @Override
                    public void onDoneWithError(String error)
                    {
                        // On a reload error there is no navigation, but pages still refresh and
                        // the progress dialog is dismissed.
                        EventBus.getDefault().post(new NotificationSurveyUpdated());

                        dismissProgDialog();
                    }
                });

                // The success toast is shown as soon as the updateSurveyData call returns, not
                // inside its callbacks.
                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.strlocSurvey_Answer_Send_Success), Toast.LENGTH_LONG);
                if (toast != null) { toast.show(); }
            }
            @Override
            public void onDoneWithError(String error)
            {
                // On a send error nothing is stored, so the confirm button remains and the user
                // can send again.
                dismissProgDialog();

                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.strlocSurvey_Answer_Send_Error), Toast.LENGTH_LONG);
                if (toast != null) { toast.show(); }
            }
        });
    }


    /**
     * Posting to the main looper lets callers on any thread update the progress dialog.
     */
    final private void updateProgressDialogOnUIThread(final String message)
    {
        Handler threadHandler = new Handler(Looper.getMainLooper()); // To run a Runnable on a main thread, getMainLooper is used
        threadHandler.post(new Runnable()
        {
            public void run() { showOrUpdateProgDialog(message); }
        });
    }

    /**
     * When no dialog is showing, a new one is created with the message and shown, and it cannot be
     * closed by touching outside it; a dialog that is already showing keeps its old message.
     */
    protected void showProgDialog(String msg)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }


    /**
     * Same as showProgDialog, except a dialog that is already showing gets its message replaced.
     */
    protected void showOrUpdateProgDialog(String msg)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
        else { progressDialog.setMessage(msg); }
    }

    /**
     * Exceptions thrown while dismissing are caught and ignored, so callbacks that finish after
     * the screen has changed do not fail here.
     */
    protected void dismissProgDialog()
    {
        try
        {
            if (progressDialog != null && progressDialog.isShowing()) { progressDialog.dismiss(); }
        }
        catch (Exception e) {}
    }
}
