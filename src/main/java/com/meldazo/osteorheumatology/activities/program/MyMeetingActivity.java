/*
 * Shows the details of one meeting as a vertical stack of table sections: topic, time and room,
 * questions, speakers, moderators, extra persons and media. initViews rebuilds the whole stack
 * from MyDataManager whenever it runs, and it runs on create, on resume and after each background
 * image download. Intent extras supply the meeting id, an optional person id and a flag that
 * selects the long date text. The options menu toggles the meeting's favorite state through
 * MyMeetingFavoritesManager. Media rows download their file on demand while one shared progress
 * dialog field reports progress through the main looper.
 */
package com.meldazo.osteorheumatology.activities.program;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.question.AllQuestionsListActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionsListActivity;
import com.meldazo.osteorheumatology.activities.question.MyQuestionsWithLikesListActivity;
import com.meldazo.osteorheumatology.activities.question.MySendQuestionActivity;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.core.MyMeetingFavoritesManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableRowMeetingTopic;
import com.meldazo.osteorheumatology.mygui.MyTableRowRightLabel;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyMeetingActivity extends MyBaseActivity {
	
	/**
	 * Extra keys read in onCreate; KEY_MEETING_ID and KEY_PERSON_ID are also reused when starting
	 * the question and person screens.
	 */
	public final static String KEY_MEETING_ID = "KEY_MEETING_ID";
	public final static String KEY_PERSON_ID = "KEY_PERSON_ID";
	public final static String KEY_WITH_DAY = "KEY_WITH_DAY";
	
    private String meetingId = null;
    private  ProgressDialog progressDialog;
    
    /**
     * When set, a person row for this id finishes the activity instead of opening MyPersonActivity
     * for that same person again.
     */
    private String persondId = null;
    
    /**
     * True selects longTimeStringperSearchLinks for the time row; false shows only the start time
     * through MyUtils.minutesHours.
     */
    private boolean withDay = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_activity_meeting);
		
		setTitle( getString(R.string.strlocMeetingTitle) );
		
		// Every lookup in initViews depends on this id, so a meeting must exist for it before the
		// views are built.
		meetingId = getIntent().getStringExtra(KEY_MEETING_ID);
        if (getIntent().hasExtra(KEY_PERSON_ID)){
            this.persondId = getIntent().getStringExtra(KEY_PERSON_ID);
        }else{
            this.persondId = null;
        }
        
        if (getIntent().hasExtra(KEY_WITH_DAY)){
            this.withDay = getIntent().getBooleanExtra(KEY_WITH_DAY, false);
        }else{
        	this.withDay = false;
        }
		// Android calls onResume right after onCreate, so the first display builds the table
		// twice; each pass clears the container first, so no rows are duplicated.
		initViews();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Runs on every stop, so the favorites manager receives the application context each time
		// the user leaves this screen.
		MyMeetingFavoritesManager.getInstance().setInternalReminder( MySystem.context );
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Rebuilding here rereads the meeting and favorite data after returning from a child
		// screen.
		initViews();
	}
		
	/**
	 * Download completion callbacks go through here, so initViews, which touches views, runs on
	 * the main looper whatever thread the callback arrives on.
	 */
	private void refreshOnUIThread() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		    @Override
		    public void run() {
		    	initViews();
		    }
		});
	}
	
	/**
	 * Synchronized so that overlapping rebuilds cannot interleave their removeAllViews and addView
	 * calls on the same container.
	 */
	private synchronized void initViews() {
		MyMeeting tmpMeeting = MyDataManager.getInstance().getMeeting( this.meetingId );
		final LinearLayout tableView = (LinearLayout) findViewById(R.id.my_table_container);
		// Clearing first makes each call a full rebuild, which is why download callbacks can
		// simply call this method again.
		tableView.removeAllViews();
		/*
		 * Titlolo
		 */
		MyTableSection titleSectionView = new MyTableSection(mContext);
		titleSectionView.setHeader(getString(R.string.strlocMeetingTopic));
		MyTableRowMeetingTopic titleRowView = new MyTableRowMeetingTopic(mContext);
		titleRowView.setText( tmpMeeting.getTopic() );
		titleSectionView.addRow(titleRowView);
		
		// The description gets its own row only when it is not blank and differs from the topic; a
		// description identical to the topic is skipped.
		if( !StringUtils.isBlank( tmpMeeting.getDesc() ) ){
			if( !tmpMeeting.getDesc().equals( tmpMeeting.getTopic() ) ){
				MyTableRowMeetingTopic titleRowComment = new MyTableRowMeetingTopic(mContext);
				titleRowComment.setText( tmpMeeting.getDesc() );
				titleSectionView.addRow(titleRowComment);
			}
		}
		/*
		 * Informazioni sull'evento
		 */
		MyTableSection meetingDatesDetailsSectionView = new MyTableSection(mContext);
		meetingDatesDetailsSectionView.setHeader( getString(R.string.strlocMeetingDetails) );
		MyTableRowRightLabel meetingStart = new MyTableRowRightLabel(mContext);
		meetingStart.setText( getString(R.string.strlocMeetingTime) );
		if( this.withDay ){
			meetingStart.setTextDetails( tmpMeeting.longTimeStringperSearchLinks() );
		}else{
			meetingStart.setTextDetails( MyUtils.minutesHours( tmpMeeting.getStart() ) );
		}
		meetingDatesDetailsSectionView.addRow(meetingStart);
		// A room row is added only when the room id is non-empty; otherwise the details section
		// holds just the time row.
		if( !StringUtils.isEmpty( tmpMeeting.getRoomID() ) ){
			MyTableRowRightLabel meetingDetailsRoom = new MyTableRowRightLabel(mContext);
			meetingDetailsRoom.setText( getString(R.string.strlocMeetingWhere) );
			meetingDetailsRoom.setTextDetails( tmpMeeting.roomString() );
			meetingDatesDetailsSectionView.addRow(meetingDetailsRoom);
			
		}
		/*
		 * Area questions
		 */
		MyTableSection meetingQuestionsSectionView = new MyTableSection(mContext);
		meetingQuestionsSectionView.setHeader( getString(R.string.strlocMeetingSendQuestion) );
		MyTableRow sendQuestionRowView = new MyTableRow(mContext);
		sendQuestionRowView.setText( getString(R.string.strlocMeetingSendQuestion) );
		sendQuestionRowView.showDisclosureIncdicator();
		sendQuestionRowView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MySendQuestionActivity.class);
				intent.putExtra(KEY_MEETING_ID, meetingId);
				startActivity(intent);
			}
		});
		meetingQuestionsSectionView.addRow(sendQuestionRowView);
		// Stays false unless the QUESTIONS_WITH_LIKES constant exists, has a non-null boolean and
		// that boolean is true; the unboxed comparison is reached only after the null check.
		boolean thePluginQuestionsWithLikes = false; //No
		MyConstants tmpPluginQuestionsWithLikes = MyDataManager.getInstance().getConstants( "QUESTIONS_WITH_LIKES" );
		if( tmpPluginQuestionsWithLikes != null ){
			if( tmpPluginQuestionsWithLikes.getValueBoolean() != null ){
				if( tmpPluginQuestionsWithLikes.getValueBoolean() == true ){
					thePluginQuestionsWithLikes = true;
				}
			}
		}
		MyTableRow myQuestionsRowView = new MyTableRow(mContext);
		// The same flag chooses both the label and the target screen, so "all questions" always
		// opens the likes list and "my questions" opens the personal list.
		if( thePluginQuestionsWithLikes ){
			myQuestionsRowView.setText( getString(R.string.strlocMeetingAllQuestions) );
		}else{
			myQuestionsRowView.setText( getString(R.string.strlocMeetingMyQuestions) );
		}
		myQuestionsRowView.showDisclosureIncdicator();
		if( thePluginQuestionsWithLikes ){
			myQuestionsRowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(mContext, MyQuestionsWithLikesListActivity.class);
					intent.putExtra(KEY_MEETING_ID, meetingId);
					startActivity(intent);
				}
			});
		}else{
			myQuestionsRowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(mContext, MyQuestionsListActivity.class);
					intent.putExtra(KEY_MEETING_ID, meetingId);
					startActivity(intent);
				}
			});
		}
		meetingQuestionsSectionView.addRow(myQuestionsRowView);
		// In admin mode an extra row opens the full question list for this meeting.
		if(MySystem.isAdminMode()){
			MyTableRow questionsAdminRowView = new MyTableRow(mContext);
			questionsAdminRowView.setText( "ADMIN" );
			questionsAdminRowView.showDisclosureIncdicator();
			questionsAdminRowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AllQuestionsListActivity.class);
					intent.putExtra(KEY_MEETING_ID, meetingId);
					startActivity(intent);
				}
			});
			meetingQuestionsSectionView.addRow(questionsAdminRowView);
		}
		/*
		 * Area Relatori
		 */
		MyTableSection meetingRelatorsSectionView = new MyTableSection(mContext);
		meetingRelatorsSectionView.setHeader( getString(R.string.strlocMeetingRelators) );
		
		// For CONDUCONO_INTERVENGONO the resource header is replaced by Italian text chosen by
		// count: two or more speakers give "Intervengono", one or none "Interviene".
		if( tmpMeeting.getMeetingType().equals( "CONDUCONO_INTERVENGONO" ) ){
			if( tmpMeeting.allRelators().size() > 1 ){
				meetingRelatorsSectionView.setHeader( "Intervengono" );
			}else{
				meetingRelatorsSectionView.setHeader( "Interviene" );
			}
		}
		
		List<MyPerson> lstRelatorsList = tmpMeeting.allRelators();
		if( lstRelatorsList != null ){
			for (final MyPerson item : lstRelatorsList){
				MyTableRow relatorTR = new MyTableRow(mContext);
				relatorTR.setText( item.longString() );
				setPersonImage(relatorTR, item);
				relatorTR.showDisclosureIncdicator();
				final String personEntityID = item.getEntityID();
                // A blank persondId never matches, so every row then opens MyPersonActivity.
                if (!StringUtils.isBlank( this.persondId ) && personEntityID.equals(this.persondId)){
                	relatorTR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				finish();
            			}
                	});
                }else{
                	relatorTR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				Intent intent = new Intent(mContext, MyPersonActivity.class);
            				intent.putExtra(KEY_PERSON_ID, personEntityID );
            				startActivity(intent);
            			}
                	});
                }
				
				meetingRelatorsSectionView.addRow(relatorTR);
			}
		}
		
		/*
		 * Area Moderators
		 */
		MyTableSection meetingModerSectionView = new MyTableSection(mContext);
		meetingModerSectionView.setHeader( getString(R.string.strlocMeetingModerators) );
		MyMeetingSession tmpSession = MyDataManager.getInstance().getMeetingSession(tmpMeeting.getSessionID());
		// A missing session yields an empty type, so the equals call below still runs and the
		// default moderators header stays.
		String tmpSessionType = tmpSession != null ? tmpSession.getSessionType() : "";
		if( tmpSessionType.equals( "COORDINATORS" ) ){
			meetingModerSectionView.setHeader( getString(R.string.strlocMeetingCoordinators) );
		}

		List<MyPerson> lstModeratorsList = tmpMeeting.allModerators();
		if( lstModeratorsList != null ){
			for (final MyPerson item : lstModeratorsList){
				MyTableRow moderatorTR = new MyTableRow(mContext);
				moderatorTR.setText( item.longString() );
				setPersonImage(moderatorTR, item);
				moderatorTR.showDisclosureIncdicator();
				final String personEntityID = item.getEntityID();
                if (!StringUtils.isBlank( this.persondId ) && personEntityID.equals(this.persondId)){
                	moderatorTR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				finish();
            			}
                	});
                }else{
                	moderatorTR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				Intent intent = new Intent(mContext, MyPersonActivity.class);
            				intent.putExtra(KEY_PERSON_ID, personEntityID );
            				startActivity(intent);
            			}
                	});
                }
				
				meetingModerSectionView.addRow(moderatorTR);
			}
		}
		/*
		 * Persone extra (01 e 02 nella stessa sezione)
		 */
		MyTableSection meetingExtra01SectionView = new MyTableSection(mContext);
		
		// Header by meeting type: WITH_PRESENTER gives "Presentano" or "Presenta",
		// CONDUCONO_INTERVENGONO gives "Conducono" or "Conduce", any other type an empty header.
		// The plural test counts only extra01 persons, e.g. one extra01 and two extra02 still
		// gives the singular form.
		if( tmpMeeting.getMeetingType().equals( "WITH_PRESENTER" ) ){
			
			if( tmpMeeting.allPersonsExtra01().size() > 1 ){
				meetingExtra01SectionView.setHeader( "Presentano" );
			}else{
				meetingExtra01SectionView.setHeader( "Presenta" );
			}
		}else if( tmpMeeting.getMeetingType().equals( "CONDUCONO_INTERVENGONO" ) ){

			if( tmpMeeting.allPersonsExtra01().size() > 1 ){
				meetingExtra01SectionView.setHeader( "Conducono" );
			}else{
				meetingExtra01SectionView.setHeader( "Conduce" );
			}
		}else{
			meetingExtra01SectionView.setHeader( "" );
		}
		List<MyPerson> lstExtra01sList = tmpMeeting.allPersonsExtra01();
		// Extra02 persons are appended after the extra01 persons, so both groups share one section
		// in that order.
		lstExtra01sList.addAll( tmpMeeting.allPersonsExtra02() );
		if( lstExtra01sList != null ){
			for (final MyPerson item : lstExtra01sList){
				MyTableRow extra01TR = new MyTableRow(mContext);
				extra01TR.setText( item.longString() );
				setPersonImage(extra01TR, item);
				extra01TR.showDisclosureIncdicator();
				final String personEntityID = item.getEntityID();
                if (!StringUtils.isBlank( this.persondId ) && personEntityID.equals(this.persondId)){
                	extra01TR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				finish();
            			}
                	});
                }else{
                	extra01TR.setOnClickListener(new View.OnClickListener() {
                		public void onClick(View v) {
            				Intent intent = new Intent(mContext, MyPersonActivity.class);
            				intent.putExtra(KEY_PERSON_ID, personEntityID );
            				startActivity(intent);
            			}
                	});
                }
				
				meetingExtra01SectionView.addRow(extra01TR);
			}
		}
		
		/*
		 * Area Material Media
		 */
		MyTableSection meetingMediaSectionView = new MyTableSection(mContext);
		meetingMediaSectionView.setHeader( getString(R.string.strlocUsefullMedia) );
		List<MyMedia> lstMediaList = tmpMeeting.allMedia();
		if( lstMediaList != null ){
			for (final MyMedia item : lstMediaList){
				MyTableRow mediaTR = new MyTableRow(mContext);
				mediaTR.setText( item.getName() );
				setMediaImage(mediaTR, item);
				mediaTR.showDisclosureIncdicator();
				mediaTR.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// If the file is already stored it opens at once; otherwise it is
						// downloaded first and opened when the download finishes.
						if( item.isDataAvailable() ){
							item.showMedia(mContext, tableView);
						}else{
							showProgDialog("Downloading...");
							item.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
							    @Override
							    public void onProgress(int progress) {
							    	// Progress is passed through the main looper, so 42 becomes
							    	// the message "Downloading...42%".
							    	updateProgressDialogOnUIThread( "Downloading..." + String.valueOf(progress) + "%" );
								}
							}, new CompletionListener() {
								@Override
								public void onDone() {
									// After a completed download the media opens only if its data
									// now reports available; the dialog is dismissed in either
									// case.
									if( item.isDataAvailable() ){
										item.showMedia(mContext, tableView);
									}
									dismissProgDialog();
							    }
								@Override
								public void onDoneWithError(String pMsgError) {
									// On error the dialog is closed and nothing else is shown.
									dismissProgDialog();
							    }
							});
							
						}
			        }
				});
				meetingMediaSectionView.addRow(mediaTR);
			}
		}
		/*
		 * Setting current view
		 */
		addSectionSeparator(tableView);
		tableView.addView(titleSectionView.getMainContainer());
		addSectionSeparator(tableView);
		tableView.addView(meetingDatesDetailsSectionView.getMainContainer());
		addSectionSeparator(tableView);
		
		if( MySystem.isQuestionsEnabled() ){
			tableView.addView(meetingQuestionsSectionView.getMainContainer());
			addSectionSeparator(tableView);
		}
		
		if( lstRelatorsList != null && lstRelatorsList.size() > 0 ){
			tableView.addView(meetingRelatorsSectionView.getMainContainer());
			addSectionSeparator(tableView);
		}
		if( lstModeratorsList != null && lstModeratorsList.size() > 0 ){
			tableView.addView(meetingModerSectionView.getMainContainer());
			addSectionSeparator(tableView);
		}
		if( lstExtra01sList != null && lstExtra01sList.size() > 0 ){
			tableView.addView(meetingExtra01SectionView.getMainContainer());
			addSectionSeparator(tableView);
		}
		if( lstMediaList != null && lstMediaList.size() > 0 ){
			tableView.addView(meetingMediaSectionView.getMainContainer());
			addSectionSeparator(tableView);
		}
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
	}
	
	/**
	 * A person without a stored image shows the empty profile drawable while the image downloads.
	 * On success the table is rebuilt, which calls this method again; that call takes the first
	 * branch if isImageAvailable now reports true, and starts another download if it still reports
	 * false.
	 */
	private void setPersonImage(final MyTableRow row, final MyPerson item){

		if( item.isImageAvailable() ){
			row.setImage( item.getImageBitmap() );
		}else{
			row.setImage( MyUtils.getDrawable( mContext, R.drawable.empty_profile) );
			item.downloadAndSaveMedia( null , new CompletionListener() {
				
				@Override
				public void onDone() {
					try {
						refreshOnUIThread();
					} catch (Exception e) {
						// The refresh is only posted to a handler here, so this catch covers the
						// posting step, not the later rebuild.
						e.printStackTrace();
					}
				}
				
				@Override
				public void onDoneWithError(String pMsgError) {
				}
			});
		}
	}
	
	/**
	 * Unlike person rows, a media row gets no placeholder; it stays without an image until a
	 * thumbnail download succeeds and triggers a full rebuild.
	 */
	private void setMediaImage(final MyTableRow row, final MyMedia item){

		if( item.isThumbnailAvailable() ){
			row.setImage( item.thumbnailImage() );
		}else{
			item.downloadAndSaveThumbnail( null , new CompletionListener() {
				
				@Override
				public void onDone() {
					try {
						refreshOnUIThread();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onDoneWithError(String pMsgError) {
				}
			});
		}
	}
	
/*	-------------------------------------------------------------------------------------------------
 	Gestisco il sistema dei preferiti
-------------------------------------------------------------------------------------------------*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The favorite action is added only when the WITH_MEETING_FAVORITE constant is present and
		// its boolean is true, using the same null-guarded test as the questions flag.
		MyConstants withFavoritesConstant = MyDataManager.getInstance().getConstants("WITH_MEETING_FAVORITE");
		if(withFavoritesConstant != null){
			if( withFavoritesConstant.getValueBoolean() != null ){
				if( withFavoritesConstant.getValueBoolean() == true ){
					MenuItem myMenuItemFavorite = menu.add(0, R.id.action_favorite, 10, "Favorite");
					myMenuItemFavorite.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
					// The icon reflects the state stored in the favorites manager at the time the
					// menu is created.
					if( MyMeetingFavoritesManager.getInstance().isFavorite(meetingId) ){
						myMenuItemFavorite.setIcon( R.drawable.favorite_ok );
					}else{
						myMenuItemFavorite.setIcon( R.drawable.favorite_no );
					}
				}
			}
		}
		
		// Returning true keeps the menu displayable even when no favorite item was added.
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_favorite){
			// Toggles the stored state and updates the icon in place, so the menu does not need to
			// be recreated.
			if( MyMeetingFavoritesManager.getInstance().isFavorite(meetingId) ){
				// Impostare come non preferito
        		MyMeetingFavoritesManager.getInstance().removeFavorite(meetingId);
        		item.setIcon( R.drawable.favorite_no );
        	}else{
        		// Impostare come preferito
        		Toast toast = Toast.makeText(mContext, getString(R.string.strlocMeetingFavoritesMessage), Toast.LENGTH_SHORT);
				if (toast!= null) toast.show();
				
				MyMeetingFavoritesManager.getInstance().addFavorite( meetingId );
        		item.setIcon( R.drawable.favorite_ok );
        	}
			
		}
        // The call still goes to the base class after handling, so any items handled there keep
        // working.
        return super.onOptionsItemSelected(item);
    }
	
	
	private void updateProgressDialogOnUIThread(final String pMsg) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		    @Override
		    public void run() {
		    	showOrUpdateProgDialog( pMsg );
		    }
		});
	}
	
	/**
	 * Used when a download starts. If no dialog is showing, a fresh one replaces the field and is
	 * shown with the message; if one is already showing, this call leaves its message as it is.
	 */
	protected void showProgDialog(String pMsgText){
		/*
		 * Show Progress dialog
		 */
		if( progressDialog == null ){
			progressDialog = new ProgressDialog(this);
		}
		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage( pMsgText );
	        progressDialog.show();
        }
	}
	
	/**
	 * Same as showProgDialog, except that a dialog already on screen gets its message replaced,
	 * which lets repeated progress updates reuse one dialog.
	 */
	protected void showOrUpdateProgDialog(String pMsgText){
		/*
		 * Show Progress dialog
		 */
		if( progressDialog == null ){
			progressDialog = new ProgressDialog(this);
		}
		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage( pMsgText );
	        progressDialog.show();
		}else{
			progressDialog.setMessage( pMsgText );
		}
	}

	/**
	 * Exceptions from dismissing are swallowed, and the field keeps the dismissed dialog, which
	 * the show methods replace because it is no longer showing.
	 */
	protected void dismissProgDialog(){
		try{
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			 }
		}catch(Exception e){
		}
	}

}
