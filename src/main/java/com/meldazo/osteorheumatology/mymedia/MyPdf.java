/*
 * Refers to a PDF by a local path or a web URL, and showPdf opens PdfActivity with whichever is
 * set.
 */
package com.meldazo.osteorheumatology.mymedia;

import android.content.Context;
import android.content.Intent;

import com.meldazo.osteorheumatology.activities.media.PdfActivity;

import org.apache.commons.lang3.StringUtils;

public class MyPdf {

	private String localPath;
	private String webUrl;
	
	public MyPdf() {
	}

	public String getLocalPath() {
		return localPath;
	}
	
	public void setFromLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setFromWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void showPdf(Context context) {
		// The local path wins when both are set; when both are blank, nothing is started.
		if (!StringUtils.isBlank(localPath))
		{
			Intent intent = new Intent(context, PdfActivity.class);
			intent.putExtra(PdfActivity.KEY_PDF_FILE_SD_NAME, localPath);
			context.startActivity(intent);
		}
		else if (!StringUtils.isBlank(webUrl))
		{
			Intent intent = new Intent(context, PdfActivity.class);
			intent.putExtra(PdfActivity.KEY_PDF_FILE_URL, webUrl);
			context.startActivity(intent);
		}		
	}
}
