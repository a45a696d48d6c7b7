package com.meldazo.osteorheumatology.dao.core;

import android.content.SharedPreferences;

import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.Date;

public class MyMeetingQuestions {
    public String questionID;
    public String questionTxt;
    public String author;
    public String meetingID;
    public Date date;

    public int likes;

    public MyMeetingQuestions() {
    }

    /**
     * Fetches the current counter for questionID; the result goes straight to the caller's
     * completion and likes is not updated here.
     */
    public void updateLikes(final CompletionListenerWithDataAndError<Integer, String> completion) {
        MyNetworkDataManager.counterGet(questionID, completion);
    }

    public void doLike(final CompletionListenerWithDataAndError<Integer, String> completion) {
        // The flag is toggled and saved before the network call, so it stays flipped even when the
        // request fails.
        boolean doILike = !doILike();
        setDoILike(doILike);

        if (doILike) {
            MyNetworkDataManager.counterIncrement(questionID, new CompletionListenerWithDataAndError<Integer, String>() {
                @Override
                public void onDone(Integer data) {
                    // On success the server's count replaces the local likes.
                    likes = data;
                    if (completion!=null) {
                        completion.onDone(data);
                    }
                }

                // On error neither likes nor the caller's completion is touched, so the caller
                // receives no callback at all.
                @Override
                public void onDoneWithError(Integer object, String error) {

                }
            });
        } else {
            MyNetworkDataManager.counterDecrement(questionID, new CompletionListenerWithDataAndError<Integer, String>() {
                @Override
                public void onDone(Integer data) {
                    likes = data;
                    if (completion!=null) {
                        completion.onDone(data);
                    }
                }

                @Override
                public void onDoneWithError(Integer object, String error) {

                }
            });
        }
    }

    /**
     * The key combines meeting and question ids, e.g. "m1_q7_like", so the same question id under
     * two meetings keeps separate flags; a missing key reads as false.
     */
    public boolean doILike() {
        return MySystem.getSharedPreferences().getBoolean(meetingID + "_" + questionID + "_like", false);
    }

    public void setDoILike(boolean doILike) {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putBoolean(meetingID + "_" + questionID + "_like", doILike);
        // commit writes synchronously, so the flag is stored before doLike goes on to the network
        // call.
        editor.commit();
    }
}
