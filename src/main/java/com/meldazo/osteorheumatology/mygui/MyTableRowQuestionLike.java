/*
 * Shows one question with its author, like count and a like toggle. setQuestion stores the
 * question and calls refresh. refresh fills the texts, asks the question to update its like count,
 * shows one of two images according to doILike and attaches click handlers. A click calls doLike,
 * and a successful result posts refresh to the main thread, so the whole row is rebuilt, including
 * a new likes update and new handlers.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;

public class MyTableRowQuestionLike extends MyTableRow {
    protected TextView author;
    protected TextView likes;
    protected ImageView like_yes;
    protected ImageView like_no;


    /**
     * Set by setQuestion and read by refresh and both click handlers, so setQuestion must come
     * before any refresh.
     */
    private MyMeetingQuestions _question;

    public MyTableRowQuestionLike(Context context) {
        super(context);
    }

    /**
     * Views may only be changed on the main thread, and nothing here fixes the thread the doLike
     * callback runs on, so the refresh is posted to the main looper.
     */
    private void refreshOnUIThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_question_with_like, null);
    }

    @Override
    protected void init() {
        super.init();
        likes = (TextView) mainContainer.findViewById(R.id.my_row_likes);
        like_yes = (ImageView) mainContainer.findViewById(R.id.my_row_like_yes);
        like_no = (ImageView) mainContainer.findViewById(R.id.my_row_like_no);
        author = (TextView) mainContainer.findViewById(R.id.my_row_label_author);
    }

    public void setQuestion(final MyMeetingQuestions question) {

        _question = question;
        refresh();

    }


    private void refresh(){

        // setText is inherited from MyTableRow and sets the row's main text.
        setText(_question.questionTxt);
        author.setText(_question.author);
        // Concatenating with an empty string turns the count into text; a bare int passed to
        // setText would be read as a string resource id.
        likes.setText("" + _question.likes);

        // The stored count shows at once and is overwritten when the update reports back; success
        // and error both display the count they receive.
        _question.updateLikes(new CompletionListenerWithDataAndError<Integer, String>() {
            @Override
            public void onDone(Integer resultLikes) {
                likes.setText("" + resultLikes);
            }

            @Override
            public void onDoneWithError(Integer resultLikes, String errDescr) {
                likes.setText("" + resultLikes);
            }
        });


        // Exactly one of the two images is visible, chosen by doILike.
        if (_question.doILike()){
            like_yes.setVisibility(View.VISIBLE);
            like_no.setVisibility(View.GONE);
        } else {
            like_yes.setVisibility(View.GONE);
            like_no.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces the earlier handler, so repeated refreshes don't stack
        // listeners. Both images call the same doLike, and a failed call is ignored and leaves the
        // row as it was.
        like_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _question.doLike(new CompletionListenerWithDataAndError<Integer, String>() {
                    @Override
                    public void onDone(Integer resultLikes) {
                        refreshOnUIThread();
                    }

                    @Override
                    public void onDoneWithError(Integer resultLikes, String errDescr) {

                    }
                });
            }
        });

        like_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _question.doLike(new CompletionListenerWithDataAndError<Integer, String>() {
                    @Override
                    public void onDone(Integer resultLikes) {
                        refreshOnUIThread();
                    }

                    @Override
                    public void onDoneWithError(Integer resultLikes, String errDescr) {

                    }
                });
            }
        });



    }
}
