/*
 * Refers to a video by a local path, and starts player activities for a local file or a streamed
 * URL. Its static helpers query MediaStore: getFileId turns a content Uri into the video's row id,
 * and getThumbnailPathForLocalFile uses that id to find the file path of the video's thumbnail.
 */
package com.meldazo.osteorheumatology.mymedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.meldazo.osteorheumatology.activities.media.MyVideoPlayerActivity;
import com.meldazo.osteorheumatology.activities.media.MyVideoStreamingPlayerActivity;
import com.meldazo.osteorheumatology.mysystem.MySystem;

public class MyVideo {

	/**
	 * Projection for the thumbnail query: only the thumbnail file path column.
	 */
	public static String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA };

	/**
	 * Projection for the id lookup in getFileId.
	 */
	public static String[] mediaColumns = { MediaStore.Video.Media._ID };
	
	private Bitmap thumbnail = null;
	
	private MediaStore.Video video;
	private String localPath;

	public MyVideo() {
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public void setFromMedia(MediaStore.Video video) {
		this.video = video;
	}

	public void setFromLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public static String getThumbnailPathForLocalFile(Activity context,
			Uri fileUri) {

		// Is 0 when the Uri matches no row.
		long fileId = getFileId(context, fileUri);

		// Asks MediaStore for the micro thumbnail of this video id before the query below reads
		// the thumbnail path.
		MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
				fileId, MediaStore.Images.Thumbnails.MICRO_KIND, null);

		// managedQuery ties the cursor to the Activity's lifecycle; the selection is built by
		// joining the numeric id into the string.
		Cursor thumbCursor = context.managedQuery(
				MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
				MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null,
				null);

		if (thumbCursor.moveToFirst()) {
			String thumbPath = thumbCursor.getString(thumbCursor
					.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

			return thumbPath;
		}

		// Returns null when no thumbnail row exists for the id.
		return null;
	}

	public static long getFileId(Activity context, Uri fileUri) {

		Cursor cursor = context.managedQuery(fileUri, mediaColumns, null, null,
				null);

		if (cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
			// The id is read as an int and widened to the long return type.
			int id = cursor.getInt(columnIndex);
			return id;
		}

		return 0;
	}

	public static void showVideoStreaming(Context context, String webUrl) {
		Intent intent = new Intent(context, MyVideoStreamingPlayerActivity.class);
		// The extra key is the player's own KEY_VIDEO_URL, the key it reads.
		intent.putExtra(MyVideoStreamingPlayerActivity.KEY_VIDEO_URL, webUrl);
		MySystem.context.startActivity(intent);
	}
	
	public void showVideo(Context context) {
		Intent intent = new Intent(context, MyVideoPlayerActivity.class);
		intent.putExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH, localPath);
		MySystem.context.startActivity(intent);
	}
	
}
