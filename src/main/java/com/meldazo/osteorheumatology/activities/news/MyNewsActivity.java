/*
 * Shows one news item, chosen by an ID passed in the launching Intent. It marks the item read,
 * then builds sections for its title and description, its media, its linked meetings and its web
 * links. initViews clears and rebuilds the container each time it runs: once from onCreate, and
 * again through refreshOnUIThread whenever a missing media thumbnail finishes downloading. Tapping
 * a media row either shows stored media or downloads it behind a progress dialog, whose message is
 * refreshed on the main thread. Meeting rows open MyMeetingActivity and link rows open a browser.
 */
package com.meldazo.osteorheumatology.activities.news;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.program.MyMeetingActivity;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableRowNewsMeeting;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.List;

public class MyNewsActivity extends MyBaseActivity {

	/**
	 * ID of the news item to show, taken from the KEY_NEWS_ID extra; null when the launching
	 * Intent did not set it.
	 */
	private String newsID;

	public static final String KEY_NEWS_ID = "KEY_NEWS_ID";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_activity_news);
		this.setTitle(this.getString(R.string.strlocNewsTitle));

		this.newsID = getIntent().getStringExtra(KEY_NEWS_ID);

		initViews();

	}

	/**
	 * Posts initViews to the main looper, so a rebuild requested from a download completion
	 * callback runs on the main thread whichever thread delivered the callback.
	 */
	private void refreshOnUIThread() {

		Handler mainHandler = new Handler(Looper.getMainLooper());

		Runnable myRunnable = new Runnable() {
			@Override
			public void run() {
				initViews();
			}
		};
		mainHandler.post(myRunnable);

	}

	/**
	 * Clears the container first, so repeated calls replace the screen instead of appending to it;
	 * synchronized, so calls from different threads run one at a time.
	 */
	private synchronized void initViews() {

		final LinearLayout tableView = (LinearLayout) this.findViewById(R.id.my_table_container);
		tableView.removeAllViews();

		MyNews news = MyDataManager.getInstance().getNews(this.newsID);
		// An unknown ID leaves the screen empty, since the container was already cleared.
		if (news == null) {
			return;
		}
		// Persisted so the list screen, which colours unread titles red, shows this item as read
		// the next time it loads.
		news.setRead(true);
		DaoCore.updateEntity(news);

		MyTableSection sectionTitle = new MyTableSection(this.mContext);
		sectionTitle.setHeader(news.getTitle());

		MyTableRowAuto descriptionRow = new MyTableRowAuto(this.mContext);
		final String newsDescription = news.getDescription();
		// Stored text can hold a literal backslash followed by n; each such pair becomes a real
		// line break, so "a\\nb" displays on two lines. The dialog below shows the untouched text.
		descriptionRow.setText(newsDescription.replace("\\n", "\n").trim());

		// One listener serves both the row and its text view, so a tap on either opens the full
		// description in a dialog with centred text.
		View.OnClickListener descListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MyNewsActivity.this.mContext);
				builder1.setMessage(newsDescription);
				builder1.setNegativeButton("OK", null);
				AlertDialog alert11 = builder1.create();
				alert11.show();
				((TextView) alert11.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
			}
		};
		descriptionRow.setOnClickListener(descListener);
		descriptionRow.getTextView().setOnClickListener(descListener);

		sectionTitle.addRow(descriptionRow);

		MyTableSection mediaSection = new MyTableSection(this.mContext);
		mediaSection.setHeader(this.getString(R.string.strlocUsefullMedia));

		// Rows are built even for an empty list, but the section is only attached to the screen
		// when it has at least one item.
		final List<MyMedia> mediaList = news.allMedia();
		if (mediaList != null) {
			for (final MyMedia media : mediaList) {
				MyTableRow row1 = new MyTableRow(this.mContext);
				row1.setText(media.getName());

				// May start a thumbnail download that later rebuilds the whole screen.
				setMediaImage(row1, media);

				row1.showDisclosureIncdicator();

				row1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Stored media is shown at once; otherwise it is downloaded first and
						// shown only if the download left the data available.
						if (media.isDataAvailable()) {
							media.showMedia(MyNewsActivity.this.mContext, tableView);
						} else {
							MyNewsActivity.this.showProgDialog("Downloading...");
							// Progress updates arrive as percentages, so 40 becomes the message
							// "Downloading...40%", posted to the main thread.
							media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
								@Override
								public void onProgress(int progress) {
									MyNewsActivity.this.updateProgressDialogOnUIThread("Downloading..." + progress + "%");
								}
							}, new CompletionListener() {
								@Override
								public void onDone() {
									// The dialog is dismissed whether or not the media could be
									// shown; the error path only dismisses it.
									if (media.isDataAvailable()) {
										media.showMedia(MyNewsActivity.this.mContext, tableView);
									}
									MyNewsActivity.this.dismissProgDialog();

								}

								@Override
								public void onDoneWithError(String error) {
									MyNewsActivity.this.dismissProgDialog();
								}
							});
						}
					}
				});
				mediaSection.addRow(row1);
			}
		}

		MyTableSection meetingSection = new MyTableSection(this.mContext);
		meetingSection.setHeader(this.getString(R.string.strlocNewsMeeting));

		List<MyMeeting> meetings = news.allMeetings();
		if (meetings != null) {
			for (MyMeeting m : meetings) {
				MyTableRowNewsMeeting row1 = new MyTableRowNewsMeeting(this.mContext);
				row1.setText(m.getTopic());
				row1.showDisclosureIncdicator();

				// Copied to a final local so the click listener can capture it.
				final String meetingID = m.getEntityID();
				row1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// /// goto meeting view
						Intent intent = new Intent(MySystem.context, MyMeetingActivity.class);
						// The key is the one MyMeetingActivity reads.
						intent.putExtra(MyMeetingActivity.KEY_MEETING_ID, meetingID);
						MyNewsActivity.this.startActivity(intent);
					}
				});

				meetingSection.addRow(row1);
			}
		}

		MyTableSection linkSection = new MyTableSection(this.mContext);
		linkSection.setHeader(this.getString(R.string.strlocUsefullLinks));

		List<String> links = news.allLinks();
		if (links != null) {
			for (final String l : links) {
				MyTableRow row1 = new MyTableRow(this.mContext);
				row1.setText(l);

				row1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String url = l;
						// add a scheme only when the link has none
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}

						// An ACTION_VIEW Intent lets the system pick an app to open the URI.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						MyNewsActivity.this.startActivity(browserIntent);
					}
				});

				row1.showDisclosureIncdicator();
				linkSection.addRow(row1);
			}
		}

		// The title section is always added; media, meetings and links are added only when
		// non-empty. Each section is followed by a separator, and four more separators end the
		// list.
		addSectionSeparator(tableView);

		tableView.addView(sectionTitle.getMainContainer());
		addSectionSeparator(tableView);

		if (mediaList != null && mediaList.size() > 0) {
			tableView.addView(mediaSection.getMainContainer());
			addSectionSeparator(tableView);
		}
		if (meetings != null && meetings.size() > 0) {
			tableView.addView(meetingSection.getMainContainer());
			addSectionSeparator(tableView);
		}
		if (links != null && links.size() > 0) {
			tableView.addView(linkSection.getMainContainer());
			addSectionSeparator(tableView);
		}

		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);

	}

	/**
	 * A stored thumbnail is set immediately. Otherwise one is downloaded without a progress
	 * listener, and on success the whole screen is rebuilt, which calls this again and finds the
	 * thumbnail stored. A failed download leaves the row without an image.
	 */
	private void setMediaImage(final MyTableRow row1, final MyMedia media) {

		if (media.isThumbnailAvailable()) {
			row1.setImage(media.thumbnailImage());
		} else {
			media.downloadAndSaveThumbnail(null, new CompletionListener() {

				@Override
				public void onDoneWithError(String error) {

				}

				@Override
				public void onDone() {
					try {
						refreshOnUIThread();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Lets background progress callbacks change the dialog by posting the change to the main
	 * looper.
	 */
	private void updateProgressDialogOnUIThread(final String msgInput) {

		Handler mainHandler = new Handler(Looper.getMainLooper());

		Runnable myRunnable = new Runnable() {
			@Override
			public void run() {
				MyNewsActivity.this.showOrUpdateProgDialog(msgInput);
			}
		};
		mainHandler.post(myRunnable);

	}

	// ////////// GUI //////////////

	private ProgressDialog progressDialog;

	/** shows a progress dialog with the supplied message */
	protected void showProgDialog(String message) {

		// When a dialog is already showing it is left unchanged and the new message is ignored;
		// otherwise a fresh dialog replaces the reference.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	/**
	 * Same as showProgDialog, except that a dialog already showing gets the new message.
	 */
	protected void showOrUpdateProgDialog(String message) {

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		if (!progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.show();
		} else {
			progressDialog.setMessage(message);
		}
	}

	/**
	 * hides any shown progress dialog
	 */
	protected void dismissProgDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			// Activity Terminated
		}
	}

}
