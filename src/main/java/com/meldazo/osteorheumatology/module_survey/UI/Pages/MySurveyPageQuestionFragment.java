/*
 * Shows one survey question page inside a pager, with a title, the question text, a table of
 * tappable answer rows, a page counter, an info label and a confirm button whose role depends on
 * admin mode and on whether the question already has a stored answer. Row taps go through
 * selectAnswer, which edits the answerSelected string and re-renders through refresh. In user mode
 * the confirm button opens a confirmation dialog. sendAnswer then posts the answer, reloads survey
 * data, moves the pager on or shows the completion dialog, and posts NotificationSurveyUpdated so
 * every registered page re-renders. In admin mode the button opens the results screen, and an
 * activity indicator plus a window-wide no-touch flag cover an answer send.
 */
package com.meldazo.osteorheumatology.module_survey.UI.Pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveyConstants;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyTableRow_IQ_Answer;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestion;
import com.meldazo.osteorheumatology.module_survey.Notifications.NotificationSurveyUpdated;
import com.meldazo.osteorheumatology.module_survey.UI.MySurverResults;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyPager;
import com.meldazo.osteorheumatology.mygui.MyActivityIndicator;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySurveyPageQuestionFragment extends Fragment {

    /**
     * Question shown on this page. It is set by newInstance, and refresh replaces it with the
     * manager's page at index when that page has the single-question type, so multi-answer pages
     * keep the object they were created with.
     */
    private MySurveyPageQuestion pgData;
    /**
     * Zero-based position in the pager: refresh uses it to index getPages(), the counter shows
     * index + 1, and index + 1 == total marks the last page.
     */
    private int index;
    private int total;
    private View mainView;

    private Context mContext;
    private TextView labelTitle;
    private TextView labelQuestion;
    private Button confirmButton;
    private TextView mustAnswerMessage;
    private TextView labelPageCounter;

    /**
     * Pending selection: empty means nothing picked, one ID for single-answer pages, or several
     * IDs joined by QUESTION_ANSWER_SEPARATOR for multi-answer pages. For an answered question
     * refresh overwrites it with the stored Value.
     */
    private String answerSelected = "";
    /**
     * Lock held by selectAnswer while it edits answerSelected and re-renders.
     */
    private Object synchObject = new Object();

    /**
     * Created lazily by the first showActivityIndicator call and reused for later shows and hides.
     */
    protected MyActivityIndicator activityIndicator;

    /**
     * The page data goes into fields instead of the arguments Bundle, which stays empty.
     * setRetainInstance(true) keeps this instance, and so these fields, across configuration
     * changes.
     */
    public static MySurveyPageQuestionFragment newInstance(MySurveyPageQuestion pageData , int index, int total) {
        MySurveyPageQuestionFragment fragment = new MySurveyPageQuestionFragment();
        fragment.pgData = pageData;
        fragment.index = index;
        fragment.total = total;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    // Lifecycle //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. A retained fragment is not destroyed on
        // configuration change, so the subscription lasts for the whole life of this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the dialogs, toasts, rows and indicator that are built later outside the view
        // callbacks.
        mContext = inflater.getContext();
        mainView = inflater.inflate(R.layout.my_activity_survey_page_question, container, false);
        initViews();
        return mainView;
    }

    /**
     * Must run only after mainView is inflated, because refresh and refreshQuestions look up their
     * views inside mainView.
     */
    private void initViews(){
        labelTitle = (TextView)mainView.findViewById(R.id.my_survey_page_title);
        labelQuestion = (TextView)mainView.findViewById(R.id.my_survey_page_question);

        confirmButton = (Button) mainView.findViewById(R.id.my_confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirmButton();
            }
        });

        mustAnswerMessage = (TextView)mainView.findViewById(R.id.my_survey_must_answer);
        labelPageCounter = (TextView)mainView.findViewById(R.id.my_survey_page_counter);

        refresh();
    }

    /**
     * Delivered on the main thread so refresh can touch views. Every registered page fragment
     * receives it, so one sent answer re-renders all pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observerSurveyUpdated(NotificationSurveyUpdated notification) {
        refresh();
    }

    /**
     * Rebuilds the answer table from scratch on every call; removeAllViews keeps rows from piling
     * up across refreshes. Rows follow the order of questionAnswers, each is marked through
     * isSelected against answerSelected, and each click passes its captured answer ID to
     * selectAnswer.
     */
    private void refreshQuestions(){

        LinearLayout tableContainer = (LinearLayout)mainView.findViewById(R.id.my_table_container);
        tableContainer.removeAllViews();

        MyTableSection section = new MyTableSection(mContext);
        for(int i=0;i<pgData.questionAnswers.length;i++){
            final String val = pgData.questionAnswers[i].answerID;
            final String answerText = pgData.questionAnswers[i].answerText;

            MyTableRow_IQ_Answer myTableRow = new MyTableRow_IQ_Answer(mContext);
            boolean isSelected = isSelected(val);
            myTableRow.setAnswer(val, answerText, isSelected);
            section.addRow(myTableRow);

            myTableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(val);
                }
            });
        }

        tableContainer.addView(section.getMainContainer());
    }

    private void refresh(){

        // With no question data only the counter is set, to 0/0, and nothing else is rendered.
        if(pgData == null){
            labelPageCounter.setText("0/0");
            return;
        }

        // Re-reads the page from the manager so answers loaded by updateSurveyData appear here.
        MySurveyPage questionData = MySurveyManager.getInstance().getPages()[index];
        if(questionData.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION)){
            pgData = (MySurveyPageQuestion)questionData;
        }

        labelTitle.setText(pgData.questionTitle);
        labelQuestion.setText(pgData.questionText);


        boolean isRegisteredUser = !MySystem.isAdminMode();
        // Admin branch: the button is always shown for opening results. For example, index 4 with
        // total 5 gives 5 == 5, so the completed text is shown.
        if(!isRegisteredUser){ //Admin

            confirmButton.setText("Risultati");
            confirmButton.setVisibility(View.VISIBLE);
            if(index + 1 == total){
                mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Completed));
            }else{
                mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Answer));
            }

        } else { // user loggato

            MySurveyAnswerUser answer = MySurveyManager.getInstance().getQuestionAnswer(pgData.questionID);

            // Unanswered: the button appears only once something is picked, so the first row tap
            // makes it visible through selectAnswer calling refresh.
            if(answer==null){ // no risposta

                mustAnswerMessage.setVisibility(View.VISIBLE);
                mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_NoAnswer));
                if(!MyUtils.isStringEmptyOrNull(answerSelected)){
                    confirmButton.setVisibility(View.VISIBLE);
                }else{
                    confirmButton.setVisibility(View.INVISIBLE);
                }

            } else { // risposta

                mustAnswerMessage.setVisibility(View.VISIBLE);
                if(index + 1 == total){
                    mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Completed));
                }else{
                    mustAnswerMessage.setText(getString(R.string.strlocSurvey_InfoLabel_Answer));
                }

                // A missing constant is treated as false, which hides the results button.
                MyConstants iqResultsEveryone = MyDataManager.getInstance().getConstants("SURVEY_RESULTS_OPENED_TO_EVERYONE");
                if(iqResultsEveryone!= null && iqResultsEveryone.getValueBoolean()){

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(getString(R.string.strlocIQButtonOpenResults));

                }else{
                    confirmButton.setVisibility(View.INVISIBLE);
                }

                // The stored answer replaces the local selection so the saved rows are
                // highlighted. selectAnswer ignores later taps because an answer now exists.
                answerSelected = answer.Value;

            }
        }

        // For example, index 2 with total 7 shows 3/7.
        labelPageCounter.setText("" + (index+1) + "/" + total +"");

        // Runs last so the rows reflect answerSelected after it may have been overwritten above.
        refreshQuestions();
    }

    /**
     * Follows the same branches as refresh. Admin opens results. An answered question opens
     * results only when the constant is true and otherwise does nothing. An unanswered question
     * with an empty selection does nothing, and any other case asks for confirmation.
     */
    private void clickConfirmButton(){

        boolean isRegisteredUser = !MySystem.isAdminMode();
        if(!isRegisteredUser){ //Admin
            openResults();
            return;
        }

        // REGISTERED USER //

        MySurveyAnswerUser answer = MySurveyManager.getInstance().getQuestionAnswer(pgData.questionID);

        if(answer != null) { // LA DOMANDA HA RISPOSTA
            MyConstants iqResultsEveryone = MyDataManager.getInstance().getConstants("SURVEY_RESULTS_OPENED_TO_EVERYONE");
            if(iqResultsEveryone != null && iqResultsEveryone.getValueBoolean()) {
                openResults();
            }
            return;
        }

        // LA DOMANDA NON HA RISPOSTA

        if(MyUtils.isStringEmptyOrNull(answerSelected)) {
            return;
        }

        openConfirmAnswer();
    }

    // open results //
    private void openResults(){
        Intent intent = new Intent(mContext, MySurverResults.class);
        // The question is handed to the results screen through this static field, not through
        // intent extras, so it must be set before startActivity.
        MySurverResults.QUESTION = pgData;
        startActivity(intent);
    }

    private void openSurveyCompleted(){

        // Nothing to show once the user has left the survey while the last answer was sent.
        if(!isAdded()){
            return;
        }

        // The dialog content is a vertical layout holding one centred text view. Its only button
        // closes the survey through the pager.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        String msg = getString(R.string.strlocSurvey_InfoLabel_Completed);

        TextView tvInfoMsg = new TextView(mContext);
        tvInfoMsg.setText(msg);
        tvInfoMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvInfoMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvInfoMsg.setTypeface(null, Typeface.NORMAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, in the order left, top, right, bottom.
        layoutParams.setMargins(5, 5, 10, 10);

        tvInfoMsg.setLayoutParams(layoutParams);
        linearLayout.addView(tvInfoMsg);
        alertDialog.setView(linearLayout);

        alertDialog.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                closeSurvey();
            }
        });
        alertDialog.show();
    }

    private void closeSurvey(){
        // Depends on the static pager instance having been set.
        MySurveyPager.pagerInstance.closeSurvey();
    }

    private void openConfirmAnswer(){

        // Confirm sends the answer. Cancel only dismisses the dialog and keeps answerSelected, so
        // the user can still change the choice.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // warning message
        String msg = "  " + getString(R.string.strlocSurvey_Answer_Warning_Confirm) + "'\n\n  ";
        msg += getString(R.string.strlocSurvey_Answer_Warning);

        TextView tvInfoMsg = new TextView(mContext);
        tvInfoMsg.setText(msg);
        tvInfoMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvInfoMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvInfoMsg.setTypeface(null, Typeface.NORMAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 10, 10);

        tvInfoMsg.setLayoutParams(layoutParams);
        linearLayout.addView(tvInfoMsg);
        alertDialog.setView(linearLayout);


        alertDialog.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendAnswer();
            }
        });
        alertDialog.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * The stored-answer check stops a second send after one has already succeeded. On success the
     * survey data is reloaded in a nested call, and the success toast shows as soon as that reload
     * starts, before it finishes. On a send error only the indicator is hidden and an error toast
     * is shown, and the selection stays for a retry.
     */
    private void sendAnswer(){

        if(MySurveyManager.getInstance().getQuestionAnswer(pgData.questionID) != null ) { // LA DOMANDA HA GIA UNA RISPOSTA, NON INVIARE
            return;
        }

        String msg = getString(R.string.strlocSurvey_Answer_Sending);
        showActivityIndicator(msg);

        MySurveyManager.getInstance().answerToQuestion(pgData.questionID, answerSelected, new CompletionListener() {

            @Override
            public void onDone() {

                MySurveyManager.getInstance().updateSurveyData(new CompletionListener(){

                    @Override
                    public void onDone() {

                        // With total 5, index 4 shows the completion dialog, while index 1 asks
                        // the pager to scroll on from page 1.
                        if(index + 1 == total){
                            openSurveyCompleted();
                        }else{
                            MySurveyPager.pagerInstance.scrollToNextPage(index);
                        }

                        // Posted before the indicator is hidden, so all pages re-render with the
                        // reloaded answers.
                        EventBus.getDefault().post(new NotificationSurveyUpdated());

                        hideActivityIndicator();
                    }

                    @Override
                    public void onDoneWithError(String errorDescription) {
                        // If the reload fails there is no navigation; pages re-render and touches
                        // are re-enabled.
                        EventBus.getDefault().post(new NotificationSurveyUpdated());
                        hideActivityIndicator();
                    }

                });

                // Uses mContext.getString instead of the fragment's getString, which throws when
                // the fragment is no longer attached.
                Toast mytoast = Toast.makeText(mContext,  mContext.getString(R.string.strlocSurvey_Answer_Send_Success), Toast.LENGTH_LONG);
                if(mytoast!=null){
                    mytoast.show();
                }

            }

            @Override
            public void onDoneWithError(String errorDescription) {

                hideActivityIndicator();
                Toast mytoast = Toast.makeText(mContext,  mContext.getString(R.string.strlocSurvey_Answer_Send_Error), Toast.LENGTH_LONG);
                if(mytoast!=null){
                    mytoast.show();
                }
            }

        });
    }

    /**
     * Posts its work to the main looper, so it can be called from any thread while the view
     * changes run on the main thread. The indicator is attached to my_root_view only when it is
     * first created.
     */
    protected void showActivityIndicator(final String message){

        Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable myRunnable = new Runnable(){
            @Override
            public void run() {

                if(activityIndicator==null){

                    activityIndicator = new MyActivityIndicator(mContext);

                    // set layout params
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,   ViewGroup.LayoutParams.MATCH_PARENT );
                    activityIndicator.getView().setLayoutParams(layoutParams);
                    // set layout params

                    // add to parentView
                    ViewGroup parentView = (ViewGroup) mainView.findViewById(R.id.my_root_view);
                    if(parentView!=null){
                        parentView.addView(activityIndicator.getView());
                    }
                    // add to parentView
                }

                activityIndicator.show(message);
                // FLAG_NOT_TOUCHABLE blocks touch on the whole window until hideActivityIndicator
                // clears it. If my_root_view is not found, the indicator is never attached, but
                // touches are still blocked. Nothing is blocked once the user has left the page.
                if(getActivity()!=null){
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * With onParent true it does the same work at once on the calling thread, with no posting.
     * Otherwise it defers to the posted version.
     */
    protected void showActivityIndicator(final String message, boolean onParent){

        if(onParent){

            if(activityIndicator==null){

                activityIndicator = new MyActivityIndicator(mContext);

                // set layout params
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,   ViewGroup.LayoutParams.MATCH_PARENT );
                activityIndicator.getView().setLayoutParams(layoutParams);
                // set layout params

                // add to parentView
                ViewGroup parentView = (ViewGroup) mainView.findViewById(R.id.my_root_view);
                if(parentView!=null){
                    parentView.addView(activityIndicator.getView());
                }
                // add to parentView
            }

            activityIndicator.show(message);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }else{
            showActivityIndicator(message);
        }
    }

    /**
     * Posted to the same main looper as showActivityIndicator, so a hide requested after a show
     * runs after it.
     */
    protected void hideActivityIndicator(){

        Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable myRunnable = new Runnable(){
            @Override
            public void run() {

                if(activityIndicator!=null){
                    activityIndicator.hide();
                }
                // Runs even when no indicator was created, so the window always becomes touchable
                // again, unless the user has left the page meanwhile.
                if(getActivity()!=null){
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private boolean isQuestionMulti(){
        // True only for the multi-answer page type; any other type counts as single-answer.
        if(pgData.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_MULTI)){
            return true;
        }
        return false;
    }

    /**
     * Admins get an error toast built with MySystem.context and cannot select. Taps on an already
     * answered question are ignored. Multi-answer pages toggle the tapped ID, single-answer pages
     * replace the selection, and refresh then updates the rows and the button.
     */
    private void selectAnswer(String answerID){

        if(MySystem.isAdminMode()){
            Toast mytoast = Toast.makeText(MySystem.context,  getString(R.string.strlocIQ_Answer_Relator_Error), Toast.LENGTH_LONG);
            if(mytoast!=null){
                mytoast.show();
            }
            return;
        }

        if(MySurveyManager.getInstance().getQuestionAnswer(pgData.questionID) != null ) { // LA DOMANDA HA GIA UNA RISPOSTA, NON INVIARE
            return;
        }

        synchronized (synchObject){

            // For example, with "a" selected, tapping "b" gives "a", the separator, then "b".
            // Tapping "a" again then leaves "b".
            if(isQuestionMulti()){

                boolean isSelected = isSelected(answerID);
                if(isSelected){
                    removeAnswer(answerID);
                }else{

                    if(MyUtils.isStringEmptyOrNull(answerSelected)){
                        addAnswer(answerID);
                    }else{
                        addAnswer(answerID);
                    }
                }

            } else {

                // Replacing the value deselects the earlier row on the next refresh.
                answerSelected= answerID;
            }

            refresh();
        }
    }

    /**
     * Has no duplicate check. It relies on selectAnswer calling it only after isSelected returned
     * false.
     */
    private void addAnswer(String answerID){
        if(MyUtils.isStringEmptyOrNull(answerSelected)){
            answerSelected = answerID;
        }else{
            answerSelected = answerSelected + MySurveyConstants.QUESTION_ANSWER_SEPARATOR +  answerID;
        }
    }

    private void removeAnswer(String answerID){
        // String.split treats the separator as a regular expression.
        String[] answArray = answerSelected.split(MySurveyConstants.QUESTION_ANSWER_SEPARATOR);
        String sanswers = "";
        for(int i=0;i<answArray.length;i++){
            String aID = answArray[i];
            // Drops every entry equal to the ID, not just the first. Removing the last selected ID
            // leaves an empty string, which hides the confirm button again for an unanswered
            // question.
            if(!aID.equals(answerID)){
                if(MyUtils.isStringEmptyOrNull(sanswers)){
                    sanswers = aID;
                }else{
                    sanswers = sanswers + MySurveyConstants.QUESTION_ANSWER_SEPARATOR + aID;
                }
            }
        }
        this.answerSelected = sanswers;
    }

    // answerSelected is a comma separated list of answer IDs
    private boolean isSelected(String answerID){

        // An empty selection splits into a single empty element, so every non-empty ID gives
        // false. Matching is exact, per element.
        String[] answArray = answerSelected.split(MySurveyConstants.QUESTION_ANSWER_SEPARATOR);
        for(int i=0;i<answArray.length;i++){
            if(answArray[i].equals(answerID)){
                return true;
            }
        }
        return false;
    }



}
