/*
 * Hosts the survey as a swipeable pager whose pages come from MySurveyManager. On creation it
 * starts a data refresh under a progress dialog. Whether the refresh succeeds or fails, a
 * NotificationSurveyUpdated event is posted, and the main-thread handler then recomputes the
 * adapter and jumps to any index that scrollToNextPage left pending. A NotificationTORefresh event
 * starts the same refresh. The adapter exposes pages only up to the first unanswered question, so
 * storing an answer and refreshing is what reveals later pages.
 */
package com.meldazo.osteorheumatology.module_survey.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageImage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestion;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestionMulti;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestionOpen;
import com.meldazo.osteorheumatology.module_survey.Notifications.NotificationSurveyUpdated;
import com.meldazo.osteorheumatology.module_survey.Notifications.NotificationTORefresh;
import com.meldazo.osteorheumatology.module_survey.UI.Pages.MySurveyPageImageFragment;
import com.meldazo.osteorheumatology.module_survey.UI.Pages.MySurveyPageQuestionFragment;
import com.meldazo.osteorheumatology.module_survey.UI.Pages.MySurveyPageQuestionOpenFragment;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySurveyPager extends FragmentActivity{

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Static handle to the most recently created pager, assigned in onCreate.
     */
    public static MySurveyPager pagerInstance;
    /**
     * Page to move to after the next NotificationSurveyUpdated; -1 means no move is pending.
     */
    private int indexAfterRefresh=-1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_survey_pager);
        pagerInstance=this;
        // Starts the refresh before the adapter is attached; the pager reflects fresh data once
        // the completion event arrives and notifyDataSetChanged runs.
        initialize();
        initViews();
        setTitle(getString(R.string.strlocSurveyTitle));

        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationSurveyUpdated command) {
        // Makes the adapter re-run getCount, so pages revealed by newly stored answers become
        // reachable.
        mPagerAdapter.notifyDataSetChanged();
        if (indexAfterRefresh>=0) {
            mPager.setCurrentItem(indexAfterRefresh);
            // Reset so later refreshes do not jump again.
            indexAfterRefresh=-1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observerToRefresh(NotificationTORefresh command) {
        refresh();
    }

    private void refresh(){
        showProgDialog(getString(R.string.strlocUpdating));
        MySurveyManager.getInstance().updateSurveyData(new CompletionListener() {
            @Override
            public void onDone() {
                // Both outcomes post the update event, so the pager redraws and the dialog closes
                // even when the update fails.
                EventBus.getDefault().post(new NotificationSurveyUpdated());
                dismissProgDialog();
            }

            @Override
            public void onDoneWithError(String Error) {
                EventBus.getDefault().post(new NotificationSurveyUpdated());
                dismissProgDialog();
            }
        });

    }
    private void initialize(){
        refresh();
    }

    public void initViews(){
        mPager = (ViewPager) findViewById(R.id.my_survey_pager_pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }

    private ProgressDialog progressDialog;

    /**
     * Posts to the main looper so this can be called from any thread; the message is applied
     * through showOrUpdateProgDialog.
     */
    private void updateProgressDialogOnUIThread(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                         public void run() {
                             showOrUpdateProgDialog(message);
                         }
                     }
        );
    }

    /**
     * Creates and shows a fresh dialog only when none is showing; if one is already visible, it
     * stays and its message is left unchanged.
     */
    protected void showProgDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }

        if (!this.progressDialog.isShowing()) {

            this.progressDialog = new ProgressDialog(this);

            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        }
    }

    /**
     * Same as showProgDialog, except that a dialog already showing gets its text replaced with the
     * new message.
     */
    protected void showOrUpdateProgDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }

        if (!this.progressDialog.isShowing()) {

            this.progressDialog = new ProgressDialog(this);

            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        } else this.progressDialog.setMessage(message);
    }

    /**
     * Any exception thrown while dismissing is ignored.
     */
    protected void dismissProgDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void closeSurvey(){
        // Sets MySurveyHome's static GO_TO_HOME flag before finishing this activity.
        MySurveyHome.GO_TO_HOME=true;
        finish();
    }
    public void scrollToNextPage(int currentIndex){
        // Does not scroll immediately; it records currentIndex+1 for the next
        // NotificationSurveyUpdated handler. With 5 pages and currentIndex 2, the check 5<=1 fails
        // and 3 is stored.
        if (MySurveyManager.getInstance().getPages().length<=currentIndex-1) return;
        indexAfterRefresh=currentIndex+1;
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A page whose type matches none of the branches below yields null.
            Fragment f = null;

            MySurveyPage[] pages = MySurveyManager.getInstance().getPages() ;
            MySurveyPage page = pages[position];

            if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION)) {
                // Question and multi-question pages both use the question fragment; every fragment
                // receives its position and the full page count, not the visible count.
                f = MySurveyPageQuestionFragment.newInstance((MySurveyPageQuestion) page,position,pages.length);
            }
            else if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_MULTI)) {
                f = MySurveyPageQuestionFragment.newInstance((MySurveyPageQuestion)page,position,pages.length);
            }
            else if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_IMAGE)) {
                f = MySurveyPageImageFragment.newInstance((MySurveyPageImage)page,position,pages.length);
            }
            else if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_OPEN)) {
                f = MySurveyPageQuestionOpenFragment.newInstance((MySurveyPageQuestionOpen)page,position,pages.length);
            }
            return f;
        }

        // Pages are shown up to and including the first unanswered question (all pages in admin mode)
        @Override
        public int getCount() {
            MySurveyPage[] pages = MySurveyManager.getInstance().getPages();
            // Starting at 1 makes the first unanswered question itself visible. For [image,
            // answered question, unanswered question, image]: the image gives 2, the answered
            // question 3, the unanswered question breaks, so 3 pages (indices 0 to 2) show.
            int count=1;

            for (int i=0 ; i < pages.length ;  i++) {
                MySurveyPage page = pages[i];
                if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION)) {
                    MySurveyPageQuestion myquestionPage = (MySurveyPageQuestion) page;
                    MySurveyAnswerUser answerUser = MySurveyManager.getInstance().getQuestionAnswer(myquestionPage.questionID);
                    // Admin mode counts every question as answered, so nothing stops the loop.
                    if (MySystem.isAdminMode() || answerUser != null) {
                        count++;
                        continue;
                    }
                    break;
                }
                else if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_MULTI)) {
                    MySurveyPageQuestionMulti myquestionPage = (MySurveyPageQuestionMulti) page;
                    MySurveyAnswerUser answerUser = MySurveyManager.getInstance().getQuestionAnswer(myquestionPage.questionID);
                    if (MySystem.isAdminMode() || answerUser != null) {
                        count++;
                        continue;
                    }
                    break;
                }
                else if (page.getPageType().equals(MySurveyPage.PAGE_TYPE_QUESTION_OPEN)) {
                    MySurveyPageQuestionOpen myquestionPage = (MySurveyPageQuestionOpen) page;
                    MySurveyAnswerUser answerUser = MySurveyManager.getInstance().getQuestionAnswer(myquestionPage.questionID);
                    if (MySystem.isAdminMode() || answerUser != null) {
                        count++;
                        continue;
                    }
                    break;
                }
                else {
                    // Pages that are not questions never block progress.
                    count++;
                }
            }
            // The cap is needed because the initial 1 can push count past the array length; with
            // no pages this returns 0, and with all pages passable it returns pages.length.
            return count>pages.length ? pages.length : count;
        }
    }
}
