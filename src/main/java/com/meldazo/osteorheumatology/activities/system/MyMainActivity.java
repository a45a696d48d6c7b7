/*
 * Serves as the app's home screen. onCreate publishes this activity as MySystem.context, then
 * starts the backend client, DaoCore, VolleyUtils, the push manager and the network data manager
 * before wiring the home buttons and banner. Each onResume is guarded by the static updating flag
 * and starts the base-data sync until one sync succeeds in the process, then refreshes which news
 * button shows and asks for missing storage and camera permissions. A successful sync goes through
 * checkFinishDownload, which may open the auto-certification screen. The options menu shows the
 * unread news count, and the banner opens a PDF copied from assets on first use.
 */
package com.meldazo.osteorheumatology.activities.system;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.backendless.Backendless;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.details.MyIntroductionActivity;
import com.meldazo.osteorheumatology.activities.news.MyNewsListActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.core.MyMeetingFavoritesManager;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.module_meeting_registration.UI.MyMRHome;
import com.meldazo.osteorheumatology.mymedia.MyPdf;
import com.meldazo.osteorheumatology.mynetwork.MyNetworkDataManager;
import com.meldazo.osteorheumatology.mypush.MyPushManager;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.standapp.UI.MyStandAppMainActivity;
import com.meldazo.osteorheumatology.utils.MyUtils;
import com.meldazo.osteorheumatology.utils.VolleyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyMainActivity extends MyBaseActivity {

	/**
	 * These codes tell the two permission requests apart in onRequestPermissionsResult, which
	 * handles only REQUEST_WRITE_STORAGE.
	 */
	private final static int REQUEST_WRITE_STORAGE = 112;
	private final static int REQUEST_CAMERA = 115;

	/**
	 * Item ids are added in onCreateOptionsMenu and matched in onOptionsItemSelected, so they must
	 * stay distinct from each other.
	 */
	private final static int MENU_NEWS_ID = 999;
	private final static int MENU_QUESTIONS_ID = 998;
	private final static int MENU_STAND_APP_ID = 997;
	private final static int MENU_COURSES_ID = 996;
	/**
	 * refreshNewsCount retitles this item later. It stays null until the menu is built, and until
	 * then refreshNewsCount does nothing.
	 */
	private MenuItem menuNews;


	/**
	 * Both flags are static, so they outlive this activity instance and are shared by every
	 * instance in the process. updating is true while a sync started by onResume is pending.
	 * alreadyBlockedToDownload turns true after the first successful sync and from then on stops
	 * onResume from syncing again.
	 */
	private static boolean updating = false;
	private static boolean alreadyBlockedToDownload = false;
	private static final String SAVE_THE_DATE_PDF = "osteo_save_the_date_2020.pdf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_main);
		// This is set before initialize and initViews, so the managers and click handlers that
		// read MySystem.context see this activity.
		MySystem.context = this;
		initialize();
		initViews();
		this.setTitle(getString(R.string.strlocProgramTitle));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reminders for favorites and for forced meetings are rescheduled each time this screen
		// leaves the foreground.
		MyMeetingFavoritesManager.getInstance().setInternalReminder(MySystem.context);
		MyMeetingFavoritesManager.getInstance().setInternalReminderForcedMeetings(MySystem.context);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onResume() {
		super.onResume();

		// A resume while a sync is still pending skips this whole block, including the permission
		// checks below.
		if (!updating) {
			updating = true;

			// The indicator needs both conditions. When MySystem already reports a full download,
			// the sync still runs but with no indicator.
			if ((alreadyBlockedToDownload == false) && (MySystem.isDownloadEverythingOnce() == false)) {
				showActivityIndicator(getString(R.string.strlocUpdating));
			}


			if (alreadyBlockedToDownload == false) {
				MyNetworkDataManager.adapter.synchBaseDataWithCompletion(new CompletionListener() {
					@Override
					public void onDone() {
						// On success, later resumes skip the network call, and clearing updating
						// lets the next resume enter the block.
						alreadyBlockedToDownload = true;
						updating = false;
						MySystem.setDownloadEverythingOnce(true);
						checkFinishDownload();
						hideActivityIndicator();
					}

					@Override
					public void onDoneWithError(String strError) {
						// On error, alreadyBlockedToDownload stays false, so the next onResume
						// tries the sync again.
						updating = false;
						hideActivityIndicator();
					}

				});
			} else {
				// No sync runs, so nothing else would clear the flag.
				updating = false;
			}

			// This runs right after the sync starts, not after it ends, so it reflects the data
			// already stored. checkFinishDownload refreshes again once the sync succeeds.
			refreshNewsButton();


			// Each permission is requested only while it is missing, on every resume that enters
			// this block.
			boolean permissionInitial = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			if (!permissionInitial) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
			}

			boolean cameraPermissionInitial = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
			if (!cameraPermissionInitial) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE:
				// An empty grantResults counts as a denial. The app keeps running after the long
				// warning toast.
				if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
					Toast.makeText(MySystem.context, "Se non viene concesso di scrivere su SD l'applicazione non funzionerà correttamente", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * This is called from the sync success callback. Any exception here is printed and swallowed,
	 * so it never escapes into the callback.
	 */
	protected void checkFinishDownload() {
		try {
			hideActivityIndicator();
			MySystem.setDownloadEverythingOnce(true);
			// The auto-certification screen opens only when the app constants require it and
			// MySystem reports it as not yet done.
			if ((MySystem.isAutoCertification() != true) && (MyAppConstants.IS_AUTOCERTIFICATION_NEEDED()) ) {
				startActivity(new Intent(this, MyAutoCertificateActivity.class));
			}
			refreshNewsButton();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialize() {
		// Failures here and in push setup are printed and ignored so the home screen still opens.
		// DaoCore and VolleyUtils sit outside any try, so their failures propagate.
		try {
			Backendless.initApp(this, MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DaoCore.init(this);
		VolleyUtils.init(this);

		try {
			MyPushManager.initialize();
			MyPushManager.adapter.saveChannels();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The network manager is initialized last; onResume uses its adapter to start the sync.
		MyNetworkDataManager.initialize();
	}


	public void initViews() {
		// Each home button opens one screen, and the same variable is reused for each lookup.
		LinearLayout button = (LinearLayout) this.findViewById(R.id.main_container_button_01);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyIntroductionActivity.class);
				startActivity(intent);
			}
		});

		button = (LinearLayout) this.findViewById(R.id.main_container_button_02);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyProgramDayChooserActivity.class);
				startActivity(intent);
			}
		});

		button = (LinearLayout) this.findViewById(R.id.main_container_button_03);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyGeneralInfoChooserActivity.class);
				startActivity(intent);
			}
		});

		// Both news buttons open the news list; refreshNewsButton keeps exactly one of them
		// visible.
		button = (LinearLayout) this.findViewById(R.id.main_container_button_04);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyNewsListActivity.class);
				startActivity(intent);
			}
		});

		button = (LinearLayout) this.findViewById(R.id.main_container_button_04_with_news);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySystem.context, MyNewsListActivity.class);
				startActivity(intent);
			}
		});

		button = (LinearLayout) this.findViewById(R.id.main_container_button_link);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyUtils.openUrl(mContext, "http://www.event-portal.example");
			}
		});

		// Tapping the header banner shows the PDF through openSaveTheDate.
		final ImageView imgHeaderBanner = (ImageView) this.findViewById(R.id.my_banner_header);
		imgHeaderBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSaveTheDate();
			}
		});
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menuNews = menu.add(Menu.NONE, MENU_NEWS_ID, Menu.NONE, "News");
		// The news item asks for action-bar room; the other three items keep the default
		// placement.
		menuNews.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		// This is called after menuNews is assigned, so the title shows the current count from the
		// start.
		refreshNewsCount();
		menu.add(Menu.NONE, MENU_QUESTIONS_ID, Menu.NONE, "Domande");
		menu.add(Menu.NONE, MENU_STAND_APP_ID, Menu.NONE, getString(R.string.strlocStandAppTitle));
		menu.add(Menu.NONE, MENU_COURSES_ID, Menu.NONE, "Corsi ECM");
		return true;
	}


	private void refreshNewsButton() {
		LinearLayout button2 = (LinearLayout) this.findViewById(R.id.main_container_button_04);
		LinearLayout button = (LinearLayout) this.findViewById(R.id.main_container_button_04_with_news);

		// With unreadNews above 0, the with-news variant is shown and the plain one is hidden;
		// otherwise the reverse.
		if (MyDataManager.getInstance().unreadNews() > 0) {
			button.setVisibility(View.VISIBLE);
			button2.setVisibility(View.GONE);
		} else {
			button.setVisibility(View.GONE);
			button2.setVisibility(View.VISIBLE);
		}
		refreshNewsCount();
	}

	private void refreshNewsCount() {
		if (menuNews != null) {
			// For example, 3 unread gives "News (3)", while 0 gives plain "News".
			int unreadCount = MyDataManager.getInstance().unreadNews();
			String newText = "News";
			if (unreadCount > 0) {
				newText += " (" + unreadCount + ")";
			}
			menuNews.setTitle(newText);
		}
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		if (menuItem.getItemId() == MENU_NEWS_ID) {
			startActivity(new Intent(this, MyNewsListActivity.class));
			return  true;
		}
		if (menuItem.getItemId() == MENU_QUESTIONS_ID) {
			startActivity(new Intent(this, MySurveyMenuActivity.class));
			return  true;
		}
		if (menuItem.getItemId() == MENU_STAND_APP_ID) {
			startActivity(new Intent(this, MyStandAppMainActivity.class));
			return  true;
		}
		if (menuItem.getItemId() == MENU_COURSES_ID) {
			startActivity(new Intent(this, MyMRHome.class));
			return  true;
		}

		// Any other id goes to the superclass.
		return super.onOptionsItemSelected(menuItem);
	}




	private void openSaveTheDate() {
		// The PDF lives at the root of external storage and is copied from assets only when
		// absent. This path must match the one CopyAssetsbrochure writes.
		File file = new File(Environment.getExternalStorageDirectory() + "/" + SAVE_THE_DATE_PDF);
		if (!file.exists()) {
			CopyAssetsbrochure();
		}
		// The PDF is opened even when no asset matched or the copy failed.
		String path = Environment.getExternalStorageDirectory() + "/" + SAVE_THE_DATE_PDF;
		MyPdf pdf =  new MyPdf();
		pdf.setFromLocalPath(path);
		pdf.showPdf(this);
	}

	/**
	 * This scans the asset root, matches names ignoring case, copies the first match to external
	 * storage and returns. If nothing matches, no file is written.
	 */
	private void CopyAssetsbrochure() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for(int i=0; i<files.length; i++) {
			if (files[i].equalsIgnoreCase(SAVE_THE_DATE_PDF)) {
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open(files[i]);
					out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + files[i]);
					copyFile(in, out);
					in.close();
					out.flush();
					out.close();
					// The method returns after the first successful copy, so later asset names are
					// not checked.
					return;
				} catch(Exception e) {
					try {
						if (in != null) in.close();
						if (out != null) out.close();
					} catch (IOException closeError) {
					}
					// A partial copy would be taken for the whole PDF by later opens.
					new File(Environment.getExternalStorageDirectory() + "/" + files[i]).delete();
					Log.e("tag", e.getMessage());
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read. For example,
	 * a 2500-byte asset goes as 1024, 1024 and 452. The caller opens and closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}



}
