/*
 * Shows the list of bookable meetings and lets this device reserve a place or open a meeting's
 * details. init loads all meeting registrations and then all reservations. The second request
 * starts only from the first one's success callback, so both arrays are set before refresh runs.
 * refresh, getLeftPlaces, isReservedByMe and alreadyReserved all read those two arrays. A row tap
 * stores its meeting in _selected, and the popup, details and subscribe paths read that field. A
 * submitted reservation, whether it succeeds or fails, reruns init, which reloads both arrays and
 * rebuilds the list.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION_USER;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.MyMRNetworkManager;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.mysystem.MyUserData;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;

public class MyMRHome extends MyBaseActivity {
	
	/**
	 * Null until the first successful load, and refresh iterates it directly, so refresh must only
	 * be called after both loads have succeeded.
	 */
	private BK_MEETING_REGISTRATION[] 		_allMeetings;
	private BK_MEETING_REGISTRATION_USER[] 	_allMeetingsReservations;
	
	/**
	 * Popup titles. ISCRIVITI is offered only when the device holds no reservation and the
	 * selected meeting has places left.
	 */
	private static String ISCRIVITI 		= "Iscriviti";
	private static String APRI_DETTAGLI 	= "Apri Dettagli";
	
	private ProgressDialog 					progressDialog;
	
	/**
	 * Set by the row click listener just before openOptions, then read by openDetails and
	 * subscribe(String).
	 */
	private BK_MEETING_REGISTRATION 	    _selected; 
	private TextView 						titleMeeting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.my_activity_mr_home);
	    this.setTitle("Corsi ECM");
	    
	    initViews();
	    init();
	}
	
	private void initViews(){
        titleMeeting = findViewById(R.id.my_mr_home_title);
	}

	/**
	 * If either request fails, the dialog is dismissed and a toast shown, and the arrays and rows
	 * from any earlier load stay as they were. On a first-time failure the table stays empty.
	 */
	private void init(){
		showProgDialog(getString(R.string.strlocUpdating));

		MyMRNetworkManager.getInstance().adapter.getAllMeetingReg(new CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION[], String>() {
			@Override
			public void onDone(BK_MEETING_REGISTRATION[] all) {
                _allMeetings = all;
                
                MyMRNetworkManager.getInstance().adapter.getAllMeetingReservations(new CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION_USER[], String>() {
                    @Override
                    public void onDone(BK_MEETING_REGISTRATION_USER[] allReservations) {

                        _allMeetingsReservations = allReservations;
                        // Runs only after both arrays hold data. The dialog is dismissed
                        // afterwards so it covers the rebuild.
                        refresh();
                        dismissProgDialog();
                    }

					@Override
					public void onDoneWithError(BK_MEETING_REGISTRATION_USER[] all, String error) {
                        dismissProgDialog();
						Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
					}
                });
			}

			@Override
			public void onDoneWithError(BK_MEETING_REGISTRATION[] all, String error) {
                dismissProgDialog();
				Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();

			}
		});
	}

	private void refresh(){
		MyConstants titleConstant = MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_ECM_MEETING_TITLE);
		// The title is replaced only when the backend constant is non-empty. A literal backslash-n
		// sequence becomes a real line break, e.g. "Corso\\nBase" shows on two lines.
		if ((titleConstant != null) && (titleConstant.getValueString() != null) && (titleConstant.getValueString().length() > 0)){
			String text = titleConstant.getValueString().replace("\\n","\n");
			titleMeeting.setText(text);
		}
        
		LinearLayout container = (LinearLayout) findViewById(R.id.my_table_container);
		// Cleared first because init and refresh run again after each reservation attempt, and
		// without this the rows would be added twice.
		container.removeAllViews();
		
		MyTableSection tSection = new MyTableSection(mContext);
		
		for (final BK_MEETING_REGISTRATION meeting : _allMeetings) {
			// Only meetings whose status equals STATUS_ENABLED get a row. Others still count in
			// getLeftPlaces lookups.
			if (meeting.getStatus().equals(MyAppConstants.STATUS_ENABLED)){

				MyTableRowMRMeetingStandard row = new MyTableRowMRMeetingStandard(mContext);
				// The displayed MyMeeting is fetched from the local data manager by ID. The places
				// count and reserved flag come from the reservations loaded here.
				row.setMeetingWithDay(MyDataManager.getInstance().getMeeting(meeting.getMeetingID()), MyProgramStyleColor.getCompositionBLU(), getLeftPlaces(meeting.getMeetingID()), isReservedByMe(meeting.getMeetingID()));
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						_selected = meeting;
						openOptions(view);
					}
				});
				tSection.addRow(row);
			}
		}
		
		container.addView(tSection.getMainContainer());
		
		addSectionSeparator(container);
		addSectionSeparator(container);
		addSectionSeparator(container);
		addSectionSeparator(container);
		addSectionSeparator(container);
	}
	
	private void openOptions(View v){
		
		PopupMenu popupMenu = new PopupMenu(MyMRHome.this, v);
		
		// alreadyReserved looks at every meeting, so once this device holds any reservation, every
		// meeting offers only details. Group and item IDs must stay in step with
		// onPopupMenuItemSelected.
		if (alreadyReserved() || getLeftPlaces(_selected.getMeetingID()) <= 0){
			
			popupMenu.getMenu().add(0, 0, 1, APRI_DETTAGLI);
		}
		else {
			popupMenu.getMenu().add(1, 0, 0, ISCRIVITI);
			popupMenu.getMenu().add(1, 1, 1, APRI_DETTAGLI);
		}
		
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		    @Override
		    public boolean onMenuItemClick(MenuItem item) {
		    	onPopupMenuItemSelected(item);
		        // Returning true marks the click as handled.
		        return true;
		    }
		});
		
		popupMenu.show();
	}
	
	private void subscribe(){
		openRegistrationAlert();
	}
	
	/**
	 * Sends the typed name with the selected meeting's ID. Both outcomes call init so the places
	 * counts and reserved flags reflect the server again.
	 */
	private void subscribe(String customName){
		
		showProgDialog("Registrazione in corso...");
		
		MyMRNetworkManager.getInstance().adapter.sendMeetingReservation(customName, _selected.getMeetingID(), new CompletionListener() {
			
			@Override
			public void onDoneWithError(String error) {
				dismissProgDialog();
				Toast.makeText(mContext, "Errore durante la registrazione. Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
				init();
			}
			
			@Override
			public void onDone() {
				dismissProgDialog();
				Toast.makeText(mContext, "Registrazione completata", Toast.LENGTH_LONG).show();
				init();
			}
		});
	}
	
	
	/**
	 * Builds a dialog whose text field is prefilled with the user's name and surname, separated by
	 * one space.
	 */
	private void openRegistrationAlert(){
		
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView message = new TextView(mContext);
		message.setText("  " + getString(R.string.strlocSurvey_User_Register_Message) + "  ");
		message.setGravity(Gravity.CENTER);
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		message.setTypeface(null, Typeface.BOLD);
		LinearLayout.LayoutParams paramsTV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTV.setMargins(5, 5, 10, 10);
		message.setLayoutParams(paramsTV);
		
		final EditText input = new EditText(mContext);
		input.setGravity(Gravity.CENTER);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setText(MyUserData.getName() + " " + MyUserData.getSurname());
		
		ll.addView(message);
		ll.addView(input);
		
		alert.setView(ll);

		alert.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Editable value = input.getText();
				String valueString = value.toString();
				
				// Length counts spaces too, so "Al" is rejected and "Ana" or "A B" is accepted. A
				// rejected name only shows a toast and sends nothing.
				if (valueString.length() < 3){
					Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_User_Error_Name), Toast.LENGTH_LONG);
					if (toast != null) toast.show();
				}
				else {
					subscribe(valueString);
				}
			}
		});
		
		alert.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		
		alert.show();
	}
	
	/**
	 * Opens the meeting screen for the row last tapped, passing its ID under KEY_MEETING_ID.
	 */
	private void openDetails(){
		Intent intent = new Intent(MySystem.context, MyMeetingActivity.class);
	    intent.putExtra(MyMeetingActivity.KEY_MEETING_ID, _selected.getMeetingID());
	    startActivity(intent);
	}
	
	/**
	 * Group 0 has only the details item (ID 0). In group 1, ID 0 subscribes and ID 1 opens
	 * details.
	 */
	private void onPopupMenuItemSelected(MenuItem item){
		if (item.getGroupId() == 0){
			if (item.getItemId() == 0){
				openDetails();
			}
		}
		else if (item.getGroupId() == 1){
			if (item.getItemId() == 0){
				subscribe();
			}
			else if (item.getItemId() == 1){
				openDetails();
			}
		}
	}
	
	/**
	 * Counts the reservations with this meeting ID and STATUS_ENABLED, then subtracts them from
	 * the meeting's maxPlaces. For example, 30 places with 28 enabled reservations gives 2.
	 * Over-booking yields a negative value, which the row clamps to 0. Both callers pass IDs taken
	 * from _allMeetings, so the lookup finds a match.
	 */
	private int getLeftPlaces(String meetingID){
		
		int busyPlaces = 0;
		
		for (int i = 0; i < _allMeetingsReservations.length; i++) {
			
			BK_MEETING_REGISTRATION_USER meetingR = _allMeetingsReservations[i];
			
			if (meetingR.getMeetingID().equals(meetingID) && meetingR.getStatus().equals(MyAppConstants.STATUS_ENABLED)){
				busyPlaces++;
			}
		}
		
		BK_MEETING_REGISTRATION selected = null;
		
		for (int i = 0; i < _allMeetings.length; i++) {
			BK_MEETING_REGISTRATION meeting = _allMeetings[i];
			
			if (meetingID.equals(meeting.getMeetingID())){
				selected = meeting;
				break;
			}
		}
		
		return selected.getMaxPlaces().intValue() - busyPlaces;
	}
	
	/**
	 * Matches on meeting ID and this device's UUID regardless of reservation status, unlike
	 * getLeftPlaces, which counts only enabled ones.
	 */
	private boolean isReservedByMe(String meetingID){
		String myUUID = MySystem.getUUID();
		
		for (int i = 0; i < _allMeetingsReservations.length; i++) {
			
			BK_MEETING_REGISTRATION_USER meetingR = _allMeetingsReservations[i];
			
			if (meetingR.getMeetingID().equals(meetingID) && meetingR.getDeviceID().equals(myUUID)){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * True if any reservation, for any meeting and in any status, carries this device's UUID.
	 */
	private boolean alreadyReserved(){
	
		String myUUID = MySystem.getUUID();

		for (int i = 0; i < _allMeetingsReservations.length; i++) {
			
			if (_allMeetingsReservations[i].getDeviceID().equals(myUUID)){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * When a dialog is already showing, this call does nothing and the new message is not applied.
	 * Otherwise a fresh dialog is created and shown.
	 */
	protected void showProgDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		
		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}
	
	/**
	 * Same as showProgDialog, except that a dialog already on screen gets its message replaced.
	 */
	protected void showOrUpdateProgDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		
		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(message);
			progressDialog.show();
		} else {
			progressDialog.setMessage(message);
		}
	}
	
	/**
	 * Any exception thrown while dismissing is swallowed.
	 */
	protected void dismissProgDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}
