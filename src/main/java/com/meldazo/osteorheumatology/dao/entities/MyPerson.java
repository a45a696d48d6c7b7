/*
 * Holds one person's profile record as an Entity, with helpers for display names, for caching a
 * remote portrait and CV PDF on local storage, and for splitting delimited text fields into
 * arrays. A download reads a remote URL field and writes to a file in the writing directory named
 * from longString and entityID. On success it stores the local path in image or cvData and
 * persists the record through DaoCore.updateEntity. The availability checks later test that this
 * stored path still exists on disk before showing the image or PDF. allMedia resolves
 * comma-separated IDs through the MyDataManager singleton.
 */
package com.meldazo.osteorheumatology.dao.entities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RecoverySystem;
import android.view.View;

import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mymedia.MyImage;
import com.meldazo.osteorheumatology.mymedia.MyPdf;
import com.meldazo.osteorheumatology.utils.MyAsynchDownloader;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyPerson extends Entity {

    private Long id;
    /**
     * Identifier that is combined with the full name to build the cached image and CV file names,
     * so two people with the same name still get different files.
     */
    private String entityID;
    /**
     * Local file path of the downloaded CV PDF. downloadAndSaveCV sets it and isCVAvailable checks
     * it.
     */
    private String cvData;
    private String cvUrl;
    private String desc;
    private String email;
    /**
     * Local file path of the downloaded portrait. downloadAndSaveMedia sets it, and it is read
     * back by getImageBitmap and isImageAvailable.
     */
    private String image;
    private String imageUrl;
    /**
     * Comma-separated text that allLinks splits into an array.
     */
    private String links;
    /**
     * Comma-separated media IDs that allMedia resolves into MyMedia objects.
     */
    private String mediaIDs;
    private String name;
    /**
     * When this is not blank, shortString returns it as is instead of building initials.
     */
    private String nameVisualized;
    /**
     * Semicolon-separated list that allProfessions splits into an array.
     */
    private String profession;
    private String surname;
    private String specialization;
    private String affiliation;
    private String birthPlace;
    private String degreeDesc;
    private Date birthDate;
    private Date degreeDate;
    private String status;
    private Date updated;
    private Date created;

    public MyPerson() {
    }

    public MyPerson(Long id) {
        this.id = id;
    }

    public MyPerson(Long id, String entityID, String cvData, String cvUrl, String desc, String email, String image, String imageUrl, String links, String mediaIDs, String name, String nameVisualized, String profession, String surname, String specialization, String affiliation, String birthPlace, String degreeDesc, Date birthDate, Date degreeDate, String status, Date updated, Date created) {
        this.id = id;
        this.entityID = entityID;
        this.cvData = cvData;
        this.cvUrl = cvUrl;
        this.desc = desc;
        this.email = email;
        this.image = image;
        this.imageUrl = imageUrl;
        this.links = links;
        this.mediaIDs = mediaIDs;
        this.name = name;
        this.nameVisualized = nameVisualized;
        this.profession = profession;
        this.surname = surname;
        this.specialization = specialization;
        this.affiliation = affiliation;
        this.birthPlace = birthPlace;
        this.degreeDesc = degreeDesc;
        this.birthDate = birthDate;
        this.degreeDate = degreeDate;
        this.status = status;
        this.updated = updated;
        this.created = created;
    }

//STANDARD GETTERS AND SETTERS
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

    public String getCvData() {
        return cvData;
    }

    public void setCvData(String cvData) {
        this.cvData = cvData;
    }

    public String getCvUrl() {
        return cvUrl;
    }

    public void setCvUrl(String cvUrl) {
        this.cvUrl = cvUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getMediaIDs() {
        return mediaIDs;
    }

    public void setMediaIDs(String mediaIDs) {
        this.mediaIDs = mediaIDs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameVisualized() {
        return nameVisualized;
    }

    public void setNameVisualized(String nameVisualized) {
        this.nameVisualized = nameVisualized;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSpecialization() {
        return specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getDegreeDesc() {
        return degreeDesc;
    }

    public void setDegreeDesc(String degreeDesc) {
        this.degreeDesc = degreeDesc;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public Date getDegreeDate() {
        return degreeDate;
    }

    public void setDegreeDate(Date degreeDate) {
        this.degreeDate = degreeDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }



    //CUSTOM FUNCTIONS
    //VARIOUS DATES

    public String getBirthDateString (){
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Formats as day/month/four-digit year, e.g. the 5th of March 2001 gives "05/03/2001". The
        // birth date must be non-null, because SimpleDateFormat.format does not accept null.
        return new SimpleDateFormat("dd/MM/yyyy").format(this.getBirthDate());
    }

    public String getDegreeDateString (){
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Same day/month/year pattern as the birth date, applied to the degree date, which must
        // also be non-null.
        return new SimpleDateFormat("dd/MM/yyyy").format(this.getDegreeDate());
    }

    public String shortString (){
        if (!StringUtils.isBlank(this.getNameVisualized())){
            return this.getNameVisualized();
        }
        else{
            // Builds one capital initial plus a dot for each space-separated word of the name. For
            // example, name "ab cd" and surname "Ef" give "A.C. Ef".
            String namePart = "";
            String [] nameGroup;
            if (!StringUtils.isBlank(this.getName())){
                nameGroup = this.getName().split(" ");
                for (String name:nameGroup){
                    namePart += name.substring(0, 1).toUpperCase() + ".";
                }
            }
            String shortString = "";
            // With a blank name, no initials are built and the result is the surname alone,
            // without a leading space.
            if (namePart.length() > 0){
                shortString = namePart + " " + this.getSurname();
            }
            else {
                shortString = this.getSurname();
            }
            return shortString;
        }
    }

    public String longString (){
        // Full name as "name surname". The cached file names below are built from this.
        return this.getName() + " " + this.getSurname();
    }





    //IMAGE MANAGEMENT AND HANDLING
    public Bitmap getImageBitmap(){
        // Only null is checked here. A non-null path is handed to MyImage even if the file is
        // missing, so callers can use isImageAvailable first.
        if (this.getImage() == null){
            return null;
        }
        else {
            MyImage image = new MyImage();
            image.setFromLocalPath(this.getImage());
            return image.getImage();
        }
    }

    private void showImage(Context context, View view){
        // Does nothing unless the stored path is non-blank and the file exists.
        if (isImageAvailable()){
            MyImage image = new MyImage();
            image.setFromLocalPath(this.getImage());
            image.showImage(context, view);
        }
    }

    public boolean isImageAvailable(){
        // Returns true only when a non-blank local path is stored and a file exists at that path.
        // A URL alone does not count.
        if (StringUtils.isBlank(this.getImage())){
            return false;
        }
        else {
            File testFile = new File(this.getImage());
            return testFile.exists();
        }
    }

    private String getFileName(){
        // For example, name "ab", surname "cd" and entityID "x1" give "ab cd_x1.jpg". The name is
        // passed through MyUtils.fixFileName before it is joined to the directory.
        return this.longString() + "_" + this.getEntityID() + ".jpg";
    }

    public void downloadAndSaveMedia(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        try {
            String remoteUrl = this.getImageUrl();
            // A blank image URL reports "No data available" to the completion listener immediately
            // and starts no download.
            if (!StringUtils.isBlank(remoteUrl)){
                File baseDirectory = MyUtils.getAvailableWritingDirectory("OsteoRheumatology");
                String mediaLocation = new File(baseDirectory.getAbsolutePath(), MyUtils.fixFileName(getFileName())).getAbsolutePath();
                final MyPerson toSave = this;
                // Both listeners are wrapped, so callers may pass null for either one; progress
                // values are forwarded unchanged.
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
                        // The local path is set before updateEntity so that the persisted record
                        // holds the downloaded file location. toSave and MyPerson.this are the
                        // same object.
                        MyPerson.this.setImage(mediaLocation);
                        DaoCore.updateEntity(toSave);
                        if (completionListener != null){
                            completionListener.onDone();
                        }

                    }

                    @Override
                    public void onDoneWithError(String message) {
                        // On failure the image field and stored record stay untouched, and only
                        // the message is forwarded.
                        if (completionListener != null){
                            completionListener.onDoneWithError(message);
                        }
                    }
                }).execute();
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
    }


    //CV MANAGEMENT AND HANDLING
    private void showCV(Context context, View view){
        // Needs both a stored CV path and an existing file. The view argument is not passed on to
        // the PDF viewer.
        if (isCVAvailable()){
            MyPdf pdf = new MyPdf();
            pdf.setFromLocalPath(this.getCvData());
            pdf.showPdf(context);
        }
    }

    public boolean isCVAvailable(){
        // Same rule as isImageAvailable, applied to the stored CV path.
        if (StringUtils.isBlank(this.getCvData())){
            return false;
        }
        else {
            File testFile = new File(this.getCvData());
            return testFile.exists();
        }
    }

    private String getCVFileName(){
        // For example, name "ab", surname "cd" and entityID "x1" give "CV_ab cd_x1.pdf". The "CV_"
        // prefix and the .pdf extension keep it apart from the image file of the same person.
        return "CV_" + this.longString() + "_" + this.getEntityID() + ".pdf";
    }

    public void downloadAndSaveCV(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        try {
            String remoteUrl = this.getCvUrl();
            // Follows the same flow as downloadAndSaveMedia, but reads cvUrl and stores the result
            // in cvData.
            if (!StringUtils.isBlank(remoteUrl)){
                File baseDirectory = MyUtils.getAvailableWritingDirectory("OsteoRheumatology");
                String mediaLocation = new File(baseDirectory.getAbsolutePath(), MyUtils.fixFileName(getCVFileName())).getAbsolutePath();
                final MyPerson toSave = this;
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
                        // cvData is set before persisting, so the saved record points at the
                        // downloaded PDF.
                        MyPerson.this.setCvData(mediaLocation);
                        DaoCore.updateEntity(toSave);
                        if (completionListener != null){
                            completionListener.onDone();
                        }

                    }

                    @Override
                    public void onDoneWithError(String message) {
                        if (completionListener != null){
                            completionListener.onDoneWithError(message);
                        }
                    }
                }).execute();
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
    }


    //MEDIA REFERENCES CONVERSION
    public List<MyMedia> allMedia(){
        List<MyMedia> myMediaArray = new ArrayList<>();
        String allIds = this.getMediaIDs();
        // A blank ID string returns an empty list, never null.
        if (StringUtils.isBlank(allIds)){
            return myMediaArray;
        }
        // IDs are not trimmed, so "m1, m2" looks up " m2" with its leading space.
        String[] allIdsArray = allIds.split(",");
        for (int i = 0; i < allIdsArray.length; i++ ){
            MyMedia myMedia =MyDataManager.getInstance().getMedia(allIdsArray[i]);
            // IDs that the data manager cannot resolve are skipped, so "m1,m2" with m2 unknown
            // gives a list of one. Duplicate IDs are added once per occurrence.
            if (myMedia != null){
                myMediaArray.add(myMedia);
            }
        }
        return myMediaArray;
    }

    public String [] allLinks(){
        String allLinks = this.getLinks();
        if (StringUtils.isBlank(allLinks)){
            // Blank or null links give an empty array rather than null.
            return new String[]{};
        }
        // String.split drops trailing empty entries, so "u1,u2," gives two links.
        String[] allLinksArray = allLinks.split(",");
        return allLinksArray;
    }


    public String [] allProfessions(){
        String listText = this.getProfession();
        if (StringUtils.isBlank(listText)){
            return new String[]{};
        }
        // Professions are split on semicolons, not commas, so "A;B" gives ["A","B"] and "A,B"
        // stays one entry.
        String[] subEntitiesArray = listText.split(";");
        return subEntitiesArray;
    }

}
