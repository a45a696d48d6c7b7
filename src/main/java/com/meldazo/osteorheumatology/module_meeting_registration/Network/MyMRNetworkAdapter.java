/*
 * Declares three asynchronous backend operations for meeting registration: list all registrations,
 * list all reservations, and store one reservation. Implementations report through the given
 * listener instead of returning values, and MyMRNetworkManager chooses the implementation.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.Network;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION_USER;

public abstract class MyMRNetworkAdapter {




    public abstract void  getAllMeetingReg(CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION[], String> done);
    public abstract void  getAllMeetingReservations(CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION_USER[], String> done);
    public abstract void  sendMeetingReservation(String name,String mrID,
                                                 CompletionListener done);



}
