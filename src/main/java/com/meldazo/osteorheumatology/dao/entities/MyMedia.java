package com.meldazo.osteorheumatology.dao.entities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.View;

import com.meldazo.osteorheumatology.activities.media.MyTextActivity;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.dao.core.MyMediaManager;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mymedia.MyImage;
import com.meldazo.osteorheumatology.mymedia.MyPdf;
import com.meldazo.osteorheumatology.mymedia.MyVideo;
import com.meldazo.osteorheumatology.utils.MyAsynchDownloader;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * A media item (pdf, video, image or text). thumbnailUrl and dataUrl are the remote files;
 * thumbnail and data hold their local file paths once downloaded.
 */
public class MyMedia extends Entity {

    /**
     * Values of dataType, which decide how showMedia opens the media.
     */
    public static final String TYPE_PDF = "PDF";
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_IMAGE = "IMAGE";
    public static final String TYPE_TEXT = "TEXT";

    private Long id;
    private String entityID;
    private String name;
    private String desc;
    private String dataType;
    private String status;
    private String thumbnail;
    private String thumbnailUrl;
    private String data;
    private String dataUrl;
    private Date created;
    private Date updated;

    public MyMedia() {
    }

    public MyMedia(Long id) {
        this.id = id;
    }

    public MyMedia(Long id, String entityID, String name, String desc, String dataType, String status, String thumbnail, String thumbnailUrl, String data, String dataUrl, Date created, Date updated) {
        this.id = id;
        this.entityID = entityID;
        this.name = name;
        this.desc = desc;
        this.dataType = dataType;
        this.status = status;
        this.thumbnail = thumbnail;
        this.thumbnailUrl = thumbnailUrl;
        this.data = data;
        this.dataUrl = dataUrl;
        this.created = created;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }


    //DATA MANAGEMENT AND HANDLING
    public void showMedia(final Context context, final View view){
        // Callers also call this from a download's completion, which runs on the downloader's
        // thread; the viewers must be opened on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMedia(context, view);
                }
            });
            return;
        }
        String type = this.getDataType();
        if (TYPE_PDF.equals(type)){
            MyPdf pdf = new MyPdf();
            if (isDataAvailable()){
                pdf.setFromLocalPath(this.getData());
            }
            else {
                pdf.setFromWebUrl(this.getDataUrl());
            }
            pdf.showPdf(context);
        }
        else if (TYPE_VIDEO.equals(type)){
            if (isDataAvailable()){
                MyVideo video = new MyVideo();
                video.setFromLocalPath(this.getData());
                video.showVideo(context);
            }
            else {
                MyVideo.showVideoStreaming(context, this.getDataUrl());
            }
        }
        else if (TYPE_IMAGE.equals(type)){
            MyImage image = new MyImage();
            image.setFromLocalPath(this.getData());
            image.showImage(context, view);
        }
        else if (TYPE_TEXT.equals(type)){
            // The text itself is in the description; MyTextActivity loads it by entityID.
            Intent intent = new Intent(context, MyTextActivity.class);
            intent.putExtra(MyTextActivity.DETAILS_KEY_MEDIA, this.getEntityID());
            context.startActivity(intent);
        }
    }

    public boolean isDataAvailable(){
        // A text media has its data in the description (see MyTextActivity): there is no file.
        if (TYPE_TEXT.equals(this.getDataType())){
            return true;
        }
        // The file must still exist on disk, not just its path.
        if (StringUtils.isBlank(this.getData())){
            return false;
        }
        else {
            File testFile = new File(this.getData());
            return testFile.exists();
        }
    }

    private String getFileName(){
        // The extension of the remote file is kept, so viewers can tell the file type.
        String remoteUrl = this.getDataUrl();
        String extension = "";
        if (remoteUrl.lastIndexOf(".") > remoteUrl.lastIndexOf("/")){
            extension = remoteUrl.substring(remoteUrl.lastIndexOf("."));
        }
        return this.getName() + "_" + this.getEntityID() + extension;
    }

    /**
     * Returns true when a download has been started. A blank dataUrl reports onDoneWithError and
     * returns false; a download of this media already running returns false and starts nothing.
     */
    public boolean downloadAndSaveMedia(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        return download(false, progressListener, completionListener);
    }

    //THUMBNAIL MANAGEMENT AND HANDLING
    public Bitmap thumbnailImage(){
        if (this.getThumbnail() == null){
            return null;
        }
        else {
            MyImage image = new MyImage();
            image.setFromLocalPath(this.getThumbnail());
            return image.getImage();
        }
    }

    public boolean isThumbnailAvailable(){
        if (StringUtils.isBlank(this.getThumbnail())){
            return false;
        }
        else {
            File testFile = new File(this.getThumbnail());
            return testFile.exists();
        }
    }

    private String getThumbnailFileName(){
        // The "THUMB_" prefix keeps this name apart from the data file of the same media.
        return "THUMB_" + this.getName() + "_" + this.getEntityID() + ".jpg";
    }

    /**
     * Same rules as downloadAndSaveMedia, for the thumbnail.
     */
    public boolean downloadAndSaveThumbnail(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        return download(true, progressListener, completionListener);
    }

    /**
     * Downloads the data or the thumbnail into the app's folder, then stores its local path.
     * Data and thumbnail of one media are tracked apart in MyMediaManager, so they can download
     * together.
     */
    private boolean download(final boolean thumbnail, final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        try {
            String remoteUrl = thumbnail ? this.getThumbnailUrl() : this.getDataUrl();
            if (!StringUtils.isBlank(remoteUrl)){
                File baseDirectory = MyUtils.getAvailableWritingDirectory("OsteoRheumatology");
                String fileName = thumbnail ? getThumbnailFileName() : getFileName();
                final String mediaLocation = new File(baseDirectory.getAbsolutePath(), MyUtils.fixFileName(fileName)).getAbsolutePath();
                final String mediaID = this.getEntityID();
                final MyMediaManager manager = MyMediaManager.getInstance();
                if (!(thumbnail ? manager.startDownloadingMediaThumbnail(mediaID) : manager.startDownloadingMediaData(mediaID))){
                    return false;
                }
                // Callers may pass a null progress listener; MyAsynchDownloader calls it without a
                // null check, so it always gets this wrapper.
                new MyAsynchDownloader(remoteUrl, mediaLocation, new RecoverySystem.ProgressListener() {
                    @Override
                    public void onProgress(int i) {
                        if (progressListener != null){
                            progressListener.onProgress(i);
                        }
                    }
                }, new CompletionListener() {
                    @Override
                    public void onDone() {
                        if (thumbnail){
                            MyMedia.this.setThumbnail(mediaLocation);
                        }
                        else {
                            MyMedia.this.setData(mediaLocation);
                        }
                        DaoCore.updateEntity(MyMedia.this);
                        end();
                        if (completionListener != null){
                            completionListener.onDone();
                        }
                    }

                    @Override
                    public void onDoneWithError(String message) {
                        end();
                        if (completionListener != null){
                            completionListener.onDoneWithError(message);
                        }
                    }

                    private void end(){
                        if (thumbnail){
                            manager.endDownloadingMediaThumbnail(mediaID);
                        }
                        else {
                            manager.endDownloadingMediaData(mediaID);
                        }
                    }
                }).execute();
                return true;
            }
            else {
                if (completionListener != null){
                    completionListener.onDoneWithError("No data available");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            if (completionListener != null){
                completionListener.onDoneWithError(e.getMessage());
            }
        }
        return false;
    }

}
