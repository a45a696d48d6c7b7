/*
 * Wraps one image given as a Bitmap or a file path. It loads the image lazily and shrinks it to
 * maxImageSize. A thumbnail and a string encoding are derived from it, and each is cached once
 * computed. getData and getThumbnail both go through getImage, so set the size limits before the
 * first call.
 */
package com.meldazo.osteorheumatology.mymedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.meldazo.osteorheumatology.utils.DialogUtils;
import com.meldazo.osteorheumatology.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

public class MyImage {

	private String imageData;
	private Bitmap thumbnail;
	private Bitmap image;
	private String localPath;

	/**
	 * A value of 0 means no limit; the same holds for thumbnailSize.
	 */
	private int maxImageSize = 0;
	private int thumbnailSize = 0;
	
	public MyImage() {
	}

	public String getLocalPath() {
		return localPath;
	}
	
	public void setFromImage(Bitmap image) {
		this.image = image;
	}
	
	public void setFromLocalPath(String localPath) {
		this.localPath = localPath;
	}
	
	public String getData() {
		if (imageData != null)
		{
			// Once encoded, this string is returned as is, even if the image changes later.
			return imageData;
		}
		else
		{
			image = getImage();
		}
		
		if (image != null)
		{
			imageData = ImageUtils.BitmapToString(image);
		}

		return imageData;
	}

	public Bitmap getImage() {
		if (image != null) 
		{
			// Scales only when a side exceeds the limit: with a max of 1024, 2000x1000 is scaled
			// and 800x600 is kept. The field then holds the scaled bitmap, so later calls skip
			// this step.
			if (maxImageSize > 0) {
				if (image.getWidth() > maxImageSize || image.getHeight() > maxImageSize)
					image = ImageUtils.scaleImage(image, maxImageSize);
			}
			
			return image;
		}

		// The file is read only when no Bitmap was set, so setFromImage takes precedence over
		// setFromLocalPath.
		if (!StringUtils.isBlank(localPath))
		{
			image = ImageUtils.loadBitmapFromFile(localPath);
			if (maxImageSize > 0) {
				if (image.getWidth() > maxImageSize || image.getHeight() > maxImageSize)
					image = ImageUtils.scaleImage(image, maxImageSize);
			}
		}
		
		return image;
	}

	public void setMaxImageSize(int maxImageSize) {
		this.maxImageSize = maxImageSize;
	}
	
	public void setThumbnailSize(int thumbnailSize) {
		this.thumbnailSize = thumbnailSize;
	}

	public Bitmap getThumbnail() {
		if (thumbnail != null)
		{
			return thumbnail;
		}		
		else
		{
			image = getImage();
		}
		
		if (image != null) 
		{
			if (thumbnailSize > 0)
			{
				// A thumbnail that already fits is the same Bitmap object as image, not a copy.
				if (image.getHeight() > thumbnailSize || image.getWidth() > thumbnailSize)
					 thumbnail = ImageUtils.scaleImage(image, thumbnailSize);
				else
					thumbnail = image;
			}
			else
				thumbnail = image;
			
			return thumbnail;
		}
		else 
			return null;
	}

	public void showImage(Context context, View view) {

		// The popup is given the string from getData and loads it as Base64.
		String imageData = this.getData();
		DialogUtils.getImageDialog(context, imageData, DialogUtils.ImagePopupWindow.LoadTypes.LOAD_FROM_BASE64)
				.showAtLocation(view, Gravity.CENTER, 0, 0);
	}	
}
