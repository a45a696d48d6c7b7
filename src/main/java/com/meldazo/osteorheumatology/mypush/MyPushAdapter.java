/*
 * Defines the push operations the app uses: registering or clearing channel subscriptions and
 * announcing a new question.
 */
package com.meldazo.osteorheumatology.mypush;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;

abstract public class MyPushAdapter {



    abstract public void resetChannels();

    abstract public void saveChannels();

    abstract public void sendPushNewQuestion(CompletionListener completion);



}
