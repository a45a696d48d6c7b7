/*
 * Registers this device with Backendless Messaging on a set of channels and publishes push
 * notifications to channels. Registration always goes through tryToSaveChannels, which appends
 * "default" to the given list before calling registerDevice. saveChannels and resetChannels differ
 * only in the list they pass. Sending builds one set of iOS and Android headers and publishes the
 * same message to each channel separately, reporting every result to the caller's
 * CompletionListener. One shared instance is reached through getInstance.
 */
package com.meldazo.osteorheumatology.mypush;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.messaging.DeliveryOptions;
import com.backendless.messaging.MessageStatus;
import com.backendless.messaging.PublishOptions;
import com.backendless.messaging.PublishPolicyEnum;
import com.backendless.push.DeviceRegistrationResult;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.ArrayList;
import java.util.List;

public class MyBackendlessPushAdapter extends MyPushAdapter {

    /**
     * Shared instance, created lazily by getInstance and reused afterwards.
     */
    private static MyBackendlessPushAdapter instance;
    private List<String> _channelsAlreadyCreated = new ArrayList<>();

    /**
     * Private so getInstance is the only way to obtain the adapter.
     */
    private MyBackendlessPushAdapter() {
    }



//***************************************************************************************************************************
//*********************************************            SAVE             *************************************************************
//*****************************************************************************************************************************

    @Override
    public void resetChannels() {
        // An empty list leaves the device registered only on "default", because tryToSaveChannels
        // appends it; unlike saveChannels, exceptions thrown here reach the caller.
        tryToSaveChannels(new ArrayList<String>());
    }

    @Override
    public void saveChannels() {

        // Builds [CHANNEL_NEW_QUESTIONS, CHANNEL_NEWS]; once tryToSaveChannels appends "default",
        // the device is registered on three channels.
        List<String> channels = new ArrayList<>();
        channels.add(MyAppConstants.CHANNEL_NEW_QUESTIONS);
        channels.add(MyAppConstants.CHANNEL_NEWS);

        getChannelDevice(MySystem.getUUID());

        saveChannels(channels);
    }


    private String getChannelDevice(String uuid) {
        // For example, a uuid of abc gives ch_dvID_abc.
        return "ch_dvID_" + uuid;
    }

    /**
     * Wraps tryToSaveChannels so an exception thrown synchronously during registration is printed
     * instead of reaching the caller.
     */
    private void saveChannels(List<String> channels) {
        try {
            tryToSaveChannels(channels);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void tryToSaveChannels(List<String> channels) {

        // A null list is replaced so "default" can still be added; a non-null list is modified in
        // place.
        if(channels==null)
            channels=new ArrayList<>();

        //UTIL x mandare a tutti
        channels.add("default");


        // Registration is asynchronous, so this method returns before the server answers.
        Backendless.Messaging.registerDevice(channels, new AsyncCallback<DeviceRegistrationResult>() {
            @Override
            public void handleResponse(DeviceRegistrationResult response) {
            }

            @Override
            public void handleFault(BackendlessFault fault) {
            }
        });

    }


//**********************************************************************************************************************************
//*********************************************             NEW QUESTION                    *******************************************************************************
//**********************************************************************************************************************************

    @Override
    public void sendPushNewQuestion(CompletionListener completion) {
        // Only the new-questions channel is targeted, so the completion listener is called once.
        List<String> pushbotChannels = new ArrayList<>();
        pushbotChannels.add(MyAppConstants.CHANNEL_NEW_QUESTIONS);
        sendPushMessage("Nuova domanda disponibile nella sezione Domande.\nApri l'app e partecipa alla votazione!", pushbotChannels, completion);
    }


//**********************************************************************************************************************************
//*********************************************             METODI DI INVIO                    *******************************************************************************
//**********************************************************************************************************************************

    private void sendPushMessage(String message, List<String> pushbotChannels, final CompletionListener completion) {
        try {


            // One options object carries both the iOS headers (sound, badge of 1, alert text) and
            // the Android headers (ticker, title, text), so one publish serves both platforms; the
            // Android title comes from the app_name string resource.
            PublishOptions publishOptions = new PublishOptions();
            publishOptions.putHeader("ios-sound", "default");
            publishOptions.putHeader("ios-badge", "1");
            publishOptions.putHeader("ios-alert", message);
            publishOptions.putHeader("android-ticker-text", message);
            publishOptions.putHeader("android-content-title", MySystem.context.getString(R.string.app_name));
            publishOptions.putHeader("android-content-text", message);

            DeliveryOptions deliveryOptions = new DeliveryOptions();
            // The PUSH policy asks Backendless to deliver the message as a push notification.
            deliveryOptions.setPublishPolicy(PublishPolicyEnum.PUSH);

            // Each channel gets its own publish call and callback, so with N channels the
            // completion listener fires N times, in whatever order the server replies.
            for (String channel : pushbotChannels) {
                Backendless.Messaging.publish(
                        channel,
                        "Info",
                        publishOptions,
                        deliveryOptions,
                        new AsyncCallback<MessageStatus>() {
                            @Override
                            public void handleResponse(MessageStatus response) {

                                // completion is optional, and a null value skips the notification.
                                if(completion!=null)
                                    completion.onDone();

                                Log.d("PushNotificationManager", "Push sent OK");
                            }

                            @Override
                            public void handleFault(BackendlessFault fault) {

                                if(completion!=null)
                                    completion.onDoneWithError(fault.getMessage());


                                Log.d("PushNotificationManager", "Push sent ERROR: " + fault.getMessage());
                            }
                        }
                );
            }


        } catch (Exception exc) {
            // An exception thrown synchronously while building or publishing is only printed, and
            // completion is not called for it.
            exc.printStackTrace();
        }
    }





    /**
     * Creates the adapter on the first call and returns the same object afterwards.
     */
    public static MyBackendlessPushAdapter getInstance() {
        if (instance == null) {
            instance = new MyBackendlessPushAdapter();
        }
        return instance;
    }


}
