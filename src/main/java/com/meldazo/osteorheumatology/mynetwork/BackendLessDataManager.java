/*
 * Mirrors eight server tables into the local DAO store by pulling only rows changed since a saved
 * watermark, and it also sends meeting questions, self-certifications and counter operations to
 * the Backendless service. synchBaseDataWithCompletion starts a chain of callbacks that syncs the
 * tables one at a time. Each table sync reads its own watermark from MyUpdateManager, pages
 * through the matching rows and maps each row into a local entity through a saveOnCoreData method.
 * After each page it stores the newest created or updated date as the new watermark. Every remote
 * call is asynchronous and reports back only through the listener passed in. All row saves take
 * one static lock, so local writes happen one at a time.
 */
package com.meldazo.osteorheumatology.mynetwork;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestions;
import com.meldazo.osteorheumatology.dao.core.MyMeetingQuestionsSorter;
import com.meldazo.osteorheumatology.dao.core.MyUpdateManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroup;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.mynetwork.BackendLess.BK_AUTOCERTIFICATION;
import com.meldazo.osteorheumatology.mynetwork.BackendLess.BK_MEETING_QUESTIONS;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Singleton network adapter. Every public method accepts a null listener, and each callback checks
 * for null before notifying.
 */
public class BackendLessDataManager extends MyNetworkAdapterDataManager{

    /**
     * Number of rows per request for every paged query here. Paging stops only when a page comes
     * back empty, so a table with 250 changed rows takes four requests (100, 100, 50, 0) before
     * completion fires.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Static lock shared by all saveOnCoreData methods. The fetch-or-create, field copy and update
     * for one row therefore never interleave with another row's save, whatever thread the
     * callbacks run on.
     */
    private static Object synchObject = new Object();

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BackendLessDataManager instance = null;
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private BackendLessDataManager(){

    }

    /**
     * Returns the single instance, building it the first time it is asked for.
     */
    public static BackendLessDataManager getInstance() {
        if(instance == null) {
            instance = new BackendLessDataManager();
        }
        return instance;
    }

    /**
     * Increments the named server counter atomically. getAndIncrement returns the value before the
     * increment, so a counter at 4 reports 4 to the listener and is left at 5.
     */
    @Override
    public void counterIncrement(String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        Backendless.Counters.of(counterName, Integer.class).getAndIncrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion!=null) {
                    completion.onDone(response);
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                if (completion!=null) {
                    // On a fault the data argument is always null and only the fault message is
                    // passed on, so callers must not read the value in the error path.
                    completion.onDoneWithError(null,fault.getMessage());
                }
            }
        });
    }

    /**
     * Works like counterIncrement but uses getAndDecrement. A counter at 4 reports 4 and is left
     * at 3.
     */
    @Override
    public void counterDecrement(String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        Backendless.Counters.of(counterName, Integer.class).getAndDecrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion!=null) {
                    completion.onDone(response);
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                if (completion!=null) {
                    completion.onDoneWithError(null,fault.getMessage());
                }
            }
        });
    }

    /**
     * Reads the counter without changing it. Success and fault are reported the same way as in the
     * increment.
     */
    @Override
    public void counterGet(String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        Backendless.Counters.of(counterName, Integer.class).get(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion!=null) {
                    completion.onDone(response);
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                if (completion!=null) {
                    completion.onDoneWithError(null,fault.getMessage());
                }
            }
        });
    }

    /**
     * Entry point for a full refresh of the base data. The caller hears either onDone after the
     * last table finishes or the first error, and never both from this chain.
     */
    @Override
    public void synchBaseDataWithCompletion(CompletionListener completion) {
        synchAll_Start_00(completion);
    }


    /**
     * Each step starts the next only from onDone. The first error goes to the caller and the
     * remaining tables are not synchronized in that run. Order is constants, media, meetings,
     * sessions, news, persons, person groups, rooms.
     */
    private void synchAll_Start_00(final CompletionListener completion) {
        // Constants come first. The outer completion is passed down unchanged from step to step,
        // so only the last step or the failing step notifies the caller.
        synchAllConstantsWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_01(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }

    /**
     * Reached only after every constants page has been saved and its watermark stored.
     */
    private void synchAll_Start_01(final CompletionListener completion) {
        synchAllMediaWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_02(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }


    private void synchAll_Start_02(final CompletionListener completion) {
        // Meetings are synced after media and before sessions. Meetings and sessions are still
        // stored independently of each other, because IDs are kept as plain strings.
        synchAllMeetingWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_03(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }

    private void synchAll_Start_03(final CompletionListener completion) {
        synchAllMeetingSessionWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_04(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }



    private void synchAll_Start_04(final CompletionListener completion) {
        synchAllNewsWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_05(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }

    /**
     * People are synced before person groups. Groups hold PersonIDs only as text, so this order is
     * not needed for storage.
     */
    private void synchAll_Start_05(final CompletionListener completion) {
        synchAllPersonWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_06(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }


    private void synchAll_Start_06(final CompletionListener completion) {
        synchAllPersonGroupWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                synchAll_Start_07(completion);
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }

    /**
     * Last link, and the only place the caller's onDone is invoked in a full refresh.
     */
    private void synchAll_Start_07(final CompletionListener completion) {
        synchAllRoomWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                if (completion!=null) {
                    completion.onDone();
                }
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion!=null) {
                    completion.onDoneWithError(error);
                }
            }
        });
    }


    /**
     * Pulls BK_CONSTANTS changes incrementally. When a watermark exists, only rows created or
     * updated after it are requested; with none, as on a first run, the whole table comes back.
     * Rows are saved and the watermark is advanced one page at a time.
     */
    public void synchAllConstantsWithCompletion(CompletionListener completion){

        final IDataStore<Map> constantsDatastore = Backendless.Data.of("BK_CONSTANTS");

        // The same builder is kept for the whole loop, because prepareNextPage moves its offset
        // forward between requests.
        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_Constants();
        if (lastUpdateDate!=null) {
            // The watermark is formatted as month/day/year and 24-hour time in UTC and quoted into
            // the where clause. The formatter's time zone must match how the server compares these
            // columns.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            // Both columns are tested because a row that was only created can match on created
            // alone.
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        constantsDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                // Re-read from the store at the start of every page, so each page continues from
                // the value saved after the previous page.
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_Constants();
                Log.v("synchConstants","Successfully retrieved "+backendlessMaps.size()+" BK_CONSTANTS objects");
                for( Map constantsObj : backendlessMaps ){
                    // Creates or updates the local entity for this row and returns it, so its
                    // stored dates feed the watermark.
                    MyConstants constants = BackendLessDataManager.this.saveOnCoreDataConstants(constantsObj);
                    // Each row contributes updated when it is set and falls back to created only
                    // when updated is null. Example: with watermark T, a row with no updated and a
                    // created date after T moves the watermark to that created date, while a row
                    // updated before T leaves it at T.
                    if (constants.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(constants.getUpdated()))){
                            maxDate = constants.getUpdated();
                        }
                    }
                    else if (constants.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(constants.getCreated()))){
                            maxDate = constants.getCreated();
                        }
                    }
                }
                // Saved even for an empty page. In that case the value written back is the one
                // read at the top of the handler.
                MyUpdateManager.getInstance().saveLastUpdate_Constants(maxDate);
                // A non-empty page means more rows may follow. prepareNextPage advances the same
                // builder, and this same callback object handles the next page, so the loop runs
                // until a page comes back empty or a request fails.
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    constantsDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchConstants", "error synchConstants");
                // A fault on any page ends the loop. Rows and watermarks saved from earlier pages
                // are kept, so the next run starts after them.
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }




    /**
     * BK_MEDIA uses the same watermark and paging scheme, with its own Media watermark, so
     * progress here does not depend on other tables.
     */
    public void synchAllMediaWithCompletion(CompletionListener completion){

        final IDataStore<Map> mediaDatastore = Backendless.Data.of("BK_MEDIA");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_Media();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        mediaDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                // The media watermark is tracked on its own. A fault in a later table does not
                // undo what was recorded here.
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_Media();
                Log.v("synchMedia","Successfully retrieved "+backendlessMaps.size()+" BK_MEDIA objects");
                for( Map mediaObj : backendlessMaps ){
                    // Stores the row through saveOnCoreDataMedia, which also decides whether
                    // cached file content for the row is cleared.
                    MyMedia media = BackendLessDataManager.this.saveOnCoreDataMedia(mediaObj);

                    if (media.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(media.getUpdated()))){
                            maxDate = media.getUpdated();
                        }
                    }
                    else if (media.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(media.getCreated()))){
                            maxDate = media.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_Media(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    mediaDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchMedia", "error synchMedia");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }

    /**
     * Incremental pull of BK_MEETING using the Meeting watermark. Rows are stored by the static
     * saveOnCoreDataMeeting.
     */
    public void synchAllMeetingWithCompletion(CompletionListener completion){

        final IDataStore<Map> meetingDatastore = Backendless.Data.of("BK_MEETING");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_Meeting();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        meetingDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_Meeting();
                Log.v("synchMeeting","Successfully retrieved "+backendlessMaps.size()+" BK_MEETING objects");
                for( Map meetingObj : backendlessMaps ){
                    // Each row is matched to a local meeting by its server objectId, so a row
                    // returned again on a later run updates the entity instead of adding a
                    // duplicate.
                    MyMeeting meeting = BackendLessDataManager.saveOnCoreDataMeeting(meetingObj);
                    if (meeting.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(meeting.getUpdated()))){
                            maxDate = meeting.getUpdated();
                        }
                    }
                    else if (meeting.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(meeting.getCreated()))){
                            maxDate = meeting.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_Meeting(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    meetingDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchMeeting", "error synchMeeting");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }


    /**
     * Incremental pull of BK_MEETING_SESSION. The watermark is read with
     * getLastUpdate_MeetingSessions and written with saveLastUpdate_MeetingSession.
     */
    public void synchAllMeetingSessionWithCompletion(CompletionListener completion){

        final IDataStore<Map> meetingSessionDatastore = Backendless.Data.of("BK_MEETING_SESSION");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_MeetingSessions();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        meetingSessionDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_MeetingSessions();
                Log.v("synchMeetingSessions","Successfully retrieved "+backendlessMaps.size()+" BK_MEETING_SESSION objects");
                for( Map meetingSessionObj : backendlessMaps ){
                    MyMeetingSession meetingSession = BackendLessDataManager.saveOnCoreDataMeetingSession(meetingSessionObj);
                    if (meetingSession.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(meetingSession.getUpdated()))){
                            maxDate = meetingSession.getUpdated();
                        }
                    }
                    else if (meetingSession.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(meetingSession.getCreated()))){
                            maxDate = meetingSession.getCreated();
                        }
                    }
                }
                // Written after each page, so a fault partway through keeps the progress of
                // earlier pages.
                MyUpdateManager.getInstance().saveLastUpdate_MeetingSession(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    meetingSessionDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchMeetingSessions", "error synchMeetingSessions");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }

    /**
     * Incremental pull of BK_NEWS using the News watermark. saveOnCoreDataNews also sets the read
     * flag for rows that did not exist locally before.
     */
    public void synchAllNewsWithCompletion(CompletionListener completion){

        final IDataStore<Map> newsDatastore = Backendless.Data.of("BK_NEWS");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_News();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        newsDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_News();
                Log.v("synchNews","Successfully retrieved "+backendlessMaps.size()+" BK_NEWS objects");
                for( Map newsObj : backendlessMaps ){
                    MyNews news = BackendLessDataManager.this.saveOnCoreDataNews(newsObj);
                    if (news.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(news.getUpdated()))){
                            maxDate = news.getUpdated();
                        }
                    }
                    else if (news.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(news.getCreated()))){
                            maxDate = news.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_News(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    newsDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchNews", "error synchNews");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }



    /**
     * Incremental pull of BK_PERSON using the Person watermark. saveOnCoreDataPerson keeps cached
     * CV and image data unless their URL changes.
     */
    public void synchAllPersonWithCompletion(CompletionListener completion){

        final IDataStore<Map> personDatastore = Backendless.Data.of("BK_PERSON");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_Person();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        personDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {

                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_Person();
                Log.v("synchPerson","Successfully retrieved "+backendlessMaps.size()+" BK_PERSON objects");

                for( Map personObj : backendlessMaps ){
                    MyPerson person = BackendLessDataManager.saveOnCoreDataPerson(personObj);
                    if (person.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(person.getUpdated()))){
                            maxDate = person.getUpdated();
                        }
                    }
                    else if (person.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(person.getCreated()))){
                            maxDate = person.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_Person(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    personDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchPerson", "error synchPerson");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }

    /**
     * Incremental pull of BK_PERSON_GROUP. The watermark is saved through
     * saveLastUpdate_Person_Group.
     */
    public void synchAllPersonGroupWithCompletion(CompletionListener completion){

        final IDataStore<Map> personGroupDatastore = Backendless.Data.of("BK_PERSON_GROUP");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_PersonGroup();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        personGroupDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_PersonGroup();
                Log.v("synchPersonGroup","Successfully retrieved "+backendlessMaps.size()+" BK_PERSON_GROUP objects");
                for( Map personGroupObj : backendlessMaps ){
                    MyPersonGroup personGroup = BackendLessDataManager.saveOnCoreDataPersonGroup(personGroupObj);
                    if (personGroup.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(personGroup.getUpdated()))){
                            maxDate = personGroup.getUpdated();
                        }
                    }
                    else if (personGroup.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(personGroup.getCreated()))){
                            maxDate = personGroup.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_Person_Group(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    personGroupDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchPersonGroup", "error synchPersonGroup");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }

    /**
     * Incremental pull of BK_ROOM, the final table in the chain. Its completion ends the whole
     * refresh.
     */
    public void synchAllRoomWithCompletion(CompletionListener completion){

        final IDataStore<Map> roomDatastore = Backendless.Data.of("BK_ROOM");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        Date lastUpdateDate  = MyUpdateManager.getInstance().getLastUpdate_Room();
        if (lastUpdateDate!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            TimeZone userTimeZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(userTimeZone);
            String dateString = formatter.format(lastUpdateDate);
            queryBuilder.setWhereClause("created > '"+dateString+"' OR updated > '"+dateString+"' ");
        }

        roomDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {
                Date maxDate = MyUpdateManager.getInstance().getLastUpdate_Room();
                Log.v("synchRoom","Successfully retrieved "+backendlessMaps.size()+" BK_ROOM objects");
                for( Map roomObj : backendlessMaps ){
                    // saveOnCoreDataRoom clears the cached map only when a different non-blank map
                    // URL arrives.
                    MyRoom room = BackendLessDataManager.saveOnCoreDataRoom(roomObj);
                    if (room.getUpdated()!=null){
                        if ((maxDate==null || maxDate.before(room.getUpdated()))){
                            maxDate = room.getUpdated();
                        }
                    }
                    else if (room.getCreated()!=null){
                        if ((maxDate==null || maxDate.before(room.getCreated()))){
                            maxDate = room.getCreated();
                        }
                    }
                }
                MyUpdateManager.getInstance().saveLastUpdate_Room(maxDate);
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    roomDatastore.find(queryBuilder, this);
                }
                else{
                    if (completion!=null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Log.v("synchRoom", "error synchRoom");
                if (completion!=null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });
    }



    /**
     * Maps one BK_CONSTANTS row onto the local MyConstants whose entity ID is the server objectId,
     * creating that entity if it is absent. All value columns are copied, so the typed value that
     * is actually filled is whichever the server row provides.
     */
    private MyConstants saveOnCoreDataConstants(Map constantsObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(constantsObj,"objectId");
            Date created = MyUtils.getMapDate(constantsObj,"created");
            Date updated = MyUtils.getMapDate(constantsObj,"updated");
            String status = MyUtils.getMapString(constantsObj,"Status");
            String key = MyUtils.getMapString(constantsObj,"Key");
            String valueString = MyUtils.getMapString(constantsObj,"ValueString");
            Long valueNumber = MyUtils.getMapNumber(constantsObj,"ValueNumber");
            Boolean valueBoolean = MyUtils.getMapBoolean(constantsObj,"ValueBoolean");
            Date valueDate = MyUtils.getMapDate(constantsObj,"ValueDate");


            //----BUILD LOCAL DB----
            MyConstants constants = DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class,objectId);
            // Every setter runs unconditionally, so each field ends up holding exactly what
            // MyUtils read from the row.
            constants.setKey(key);
            constants.setValueNumber(valueNumber);
            constants.setValueString(valueString);
            constants.setValueDate(valueDate);
            constants.setValueBoolean(valueBoolean);
            constants.setStatus(status);
            constants.setCreated(created);
            constants.setUpdated(updated);
            // Persists the entity while the lock is still held, so another save for the same
            // objectId cannot fetch a half-updated copy.
            DaoCore.updateEntity(constants);

            // Returned so the paging handler can read its updated and created dates for the
            // watermark.
            return constants;
        }
    }


    /**
     * Maps a BK_MEDIA row. Name, description, type, status and timestamps are overwritten each
     * time. The thumbnail URL and data URL are replaced only when the server sends a non-blank
     * value.
     */
    private MyMedia saveOnCoreDataMedia(Map mediaObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(mediaObj,"objectId");
            Date created = MyUtils.getMapDate(mediaObj,"created");
            Date updated = MyUtils.getMapDate(mediaObj,"updated");
            String status = MyUtils.getMapString(mediaObj,"Status");
            String name = MyUtils.getMapString(mediaObj,"Name");
            String desc = MyUtils.getMapString(mediaObj,"Description");
            String thumbnail = MyUtils.getMapString(mediaObj,"Thumbnail");
            String dataType = MyUtils.getMapString(mediaObj,"DataType");
            String data = MyUtils.getMapString(mediaObj,"DataUrl");


            //----BUILD LOCAL DB----
            MyMedia media = DaoCore.fetchOrCreateEntityWithEntityID(MyMedia.class,objectId);
            media.setDataType(dataType);
            media.setName(name);
            media.setDesc(desc);

            media.setStatus(status);
            media.setCreated(created);
            media.setUpdated(updated);


            // A blank thumbnail column keeps the previously stored URL. A non-blank one is
            // compared with the stored URL before it overwrites it.
            if (!StringUtils.isBlank(thumbnail)) {
                if (!thumbnail.equals(media.getThumbnailUrl())) {
                    media.setThumbnail(null);
                }
                media.setThumbnailUrl(thumbnail);
            }
            media.setThumbnail(null);

            // Same rule for the data link. Example: stored URL A and server sends A, so the URL
            // stays A; server sends B, so the URL becomes B; server sends blank, so it stays A.
            if (!StringUtils.isBlank(data)) {
                if (!data.equals(media.getDataUrl())) {
                    media.setData(null);
                }
                media.setDataUrl(data);
            }
            media.setData(null);

            DaoCore.updateEntity(media);
            return media;
        }
    }



    /**
     * Maps a BK_MEETING row. The room, session and media references, and the moderator and relator
     * lists, are stored as the strings received and are not resolved against other tables here.
     */
    private static MyMeeting saveOnCoreDataMeeting(Map meetingObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(meetingObj,"objectId");
            Date created = MyUtils.getMapDate(meetingObj,"created");
            Date updated = MyUtils.getMapDate(meetingObj,"updated");
            String status = MyUtils.getMapString(meetingObj,"Status");
            Date start = MyUtils.getMapDate(meetingObj,"Start");
            Long sequence = MyUtils.getMapNumber(meetingObj,"Sequence");
            String Description = MyUtils.getMapString(meetingObj,"Description");
            String Links = MyUtils.getMapString(meetingObj,"Links");
            String MediaIDs = MyUtils.getMapString(meetingObj,"MediaIDs");
            String Moderators = MyUtils.getMapString(meetingObj,"Moderators");
            String Relators = MyUtils.getMapString(meetingObj,"Relators");
            String RoomID = MyUtils.getMapString(meetingObj,"RoomID");
            String SessionID = MyUtils.getMapString(meetingObj,"SessionID");
            String Topic = MyUtils.getMapString(meetingObj,"Topic");

            String personsExtra01 = MyUtils.getMapString(meetingObj,"PersonsExtra01");
            String personsExtra02 = MyUtils.getMapString(meetingObj,"PersonsExtra02");
            String meetingType = MyUtils.getMapString(meetingObj,"MeetingType");
            // ForcedAlert is read as a Boolean and stored as received.
            Boolean forcedAlert = MyUtils.getMapBoolean(meetingObj,"ForcedAlert");

            //----BUILD LOCAL DB----
            MyMeeting meeting = DaoCore.fetchOrCreateEntityWithEntityID(MyMeeting.class,objectId);
            meeting.setDesc(Description);
            meeting.setSessionID(SessionID);
            meeting.setMediaIDs(MediaIDs);
            meeting.setModerators(Moderators);
            meeting.setRelators(Relators);
            meeting.setRoomID(RoomID);
            meeting.setStart(start);
            meeting.setTopic(Topic);
            meeting.setStatus(status);
            meeting.setLinks(Links);
            meeting.setCreated(created);
            meeting.setUpdated(updated);
            meeting.setSequence(sequence);
            meeting.setPersonsExtra01(personsExtra01);
            meeting.setPersonsExtra02(personsExtra02);
            meeting.setMeetingType(meetingType);
            meeting.setForcedAlert(forcedAlert);
            DaoCore.updateEntity(meeting);

            return meeting;
        }
    }
    /**
     * Maps a BK_MEETING_SESSION row, including start, end and ParentSessionID, all stored as
     * received.
     */
    private static MyMeetingSession saveOnCoreDataMeetingSession(Map meetingSessionObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(meetingSessionObj,"objectId");
            Date created = MyUtils.getMapDate(meetingSessionObj,"created");
            Date updated = MyUtils.getMapDate(meetingSessionObj,"updated");
            String status = MyUtils.getMapString(meetingSessionObj,"Status");
            Date start = MyUtils.getMapDate(meetingSessionObj,"Start");
            Date end = MyUtils.getMapDate(meetingSessionObj,"End");
            Long sequence = MyUtils.getMapNumber(meetingSessionObj,"Sequence");
            String Description = MyUtils.getMapString(meetingSessionObj,"Description");
            String Moderators = MyUtils.getMapString(meetingSessionObj,"Moderators");
            String parentSessionID = MyUtils.getMapString(meetingSessionObj,"ParentSessionID");
            String Relators = MyUtils.getMapString(meetingSessionObj,"Relators");
            String RoomID = MyUtils.getMapString(meetingSessionObj,"RoomID");
            String Topic = MyUtils.getMapString(meetingSessionObj,"Topic");

            String personsExtra01 = MyUtils.getMapString(meetingSessionObj,"PersonsExtra01");
            String personsExtra02 = MyUtils.getMapString(meetingSessionObj,"PersonsExtra02");
            String sessionType = MyUtils.getMapString(meetingSessionObj,"SessionType");


            //----BUILD LOCAL DB----
            MyMeetingSession meetingSession = DaoCore.fetchOrCreateEntityWithEntityID(MyMeetingSession.class,objectId);
            meetingSession.setDesc(Description);
            meetingSession.setEnd(end);
            meetingSession.setModerators(Moderators);
            meetingSession.setParentSessionID(parentSessionID);
            meetingSession.setRelators(Relators);
            meetingSession.setStart(start);
            meetingSession.setTopic(Topic);
            meetingSession.setRoomID(RoomID);
            meetingSession.setStatus(status);
            meetingSession.setCreated(created);
            meetingSession.setUpdated(updated);
            meetingSession.setSequence(sequence);
            meetingSession.setPersonsExtra01(personsExtra01);
            meetingSession.setPersonsExtra02(personsExtra02);
            meetingSession.setSessionType(sessionType);
            DaoCore.updateEntity(meetingSession);

            return meetingSession;
        }
    }




    /**
     * Maps a BK_NEWS row. Unlike the other mappers, it must know whether the item is new in order
     * to set its read flag.
     */
    private MyNews saveOnCoreDataNews(Map newsObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(newsObj,"objectId");
            Date created = MyUtils.getMapDate(newsObj,"created");
            Date updated = MyUtils.getMapDate(newsObj,"updated");
            String status = MyUtils.getMapString(newsObj,"Status");
            Date publishDate = MyUtils.getMapDate(newsObj,"PublishDate");
            String Description = MyUtils.getMapString(newsObj,"Description");
            String Links = MyUtils.getMapString(newsObj,"Links");
            String MediaIDs = MyUtils.getMapString(newsObj,"MediaIDs");
            String MeetingIDs = MyUtils.getMapString(newsObj,"MeetingIDs");
            String Title = MyUtils.getMapString(newsObj,"Title");

            //QUERY DB
            boolean existent=true;
            // Looked up before fetchOrCreate, because after that call a new entity and an existing
            // one can no longer be told apart.
            MyNews news = DaoCore.fetchEntityWithEntityID(MyNews.class, objectId);
            if (news==null){
                existent=false;
            }

            //----BUILD LOCAL DB----
            news = DaoCore.fetchOrCreateEntityWithEntityID(MyNews.class,objectId);
            news.setTitle(Title);
            news.setDescription(Description);
            news.setMediaIDs(MediaIDs);
            news.setMeetingIDs(MeetingIDs);
            news.setLinks(Links);
            news.setPublishDate(publishDate);
            news.setStatus(status);
            news.setCreated(created);
            news.setUpdated(updated);

            // Only new items are marked unread. An existing item keeps the read flag the user set
            // locally, even when the server sends an updated version of it.
            if (!existent) {
                news.setRead(false);
            }

            DaoCore.updateEntity(news);

            return news;
        }
    }



    /**
     * Maps a BK_PERSON row. Text and date fields are overwritten each time, while the CV and image
     * URLs follow the keep-on-blank rule.
     */
    private static MyPerson saveOnCoreDataPerson(Map personObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(personObj,"objectId");
            Date created = MyUtils.getMapDate(personObj,"created");
            Date updated = MyUtils.getMapDate(personObj,"updated");
            String status = MyUtils.getMapString(personObj,"Status");
            Date birthDate = MyUtils.getMapDate(personObj,"BirthDate");
            Date degreeDate = MyUtils.getMapDate(personObj,"DegreeDate");
            String Affiliation = MyUtils.getMapString(personObj,"Affiliation");
            String birthPlace = MyUtils.getMapString(personObj,"BirthPlace");
            String CV = MyUtils.getMapString(personObj,"CV");
            String degreeDescription = MyUtils.getMapString(personObj,"DegreeDescription");
            String Description = MyUtils.getMapString(personObj,"Description");
            String Email = MyUtils.getMapString(personObj,"Email");
            String Image = MyUtils.getMapString(personObj,"Image");
            String Links = MyUtils.getMapString(personObj,"Links");
            String MediaIDs = MyUtils.getMapString(personObj,"MediaIDs");
            String Name = MyUtils.getMapString(personObj,"Name");
            String NameVisualized = MyUtils.getMapString(personObj,"NameVisualized");
            String Profession = MyUtils.getMapString(personObj,"Profession");
            String Specialization = MyUtils.getMapString(personObj,"Specialization");
            String Surname = MyUtils.getMapString(personObj,"Surname");



            //----BUILD LOCAL DB----
            MyPerson person = DaoCore.fetchOrCreateEntityWithEntityID(MyPerson.class,objectId);
            person.setAffiliation(Affiliation);
            person.setBirthDate(birthDate);
            person.setBirthPlace(birthPlace);

            // A non-blank CV link that differs from the stored one clears the cached CV data
            // before the link is replaced. Example: stored link A with cached data, server sends
            // B, so the data is cleared and the link becomes B; server sends A again, so the data
            // is kept.
            if (!StringUtils.isBlank(CV)) {
                if (!CV.equals(person.getCvUrl())) {
                    person.setCvData(null);
                }
                person.setCvUrl(CV);
            }

            person.setDegreeDate(degreeDate);
            person.setDegreeDesc(degreeDescription);

            person.setDesc(Description);
            person.setEmail(Email);

            // Same rule for the portrait. A blank Image column leaves both the stored URL and the
            // cached image as they were.
            if (!StringUtils.isBlank(Image)) {
                if (!Image.equals(person.getImageUrl())) {
                    person.setImage(null);
                }
                person.setImageUrl(Image);
            }

            person.setLinks(Links);
            person.setMediaIDs(MediaIDs);

            person.setName(Name);
            person.setNameVisualized(NameVisualized);
            person.setProfession(Profession);
            person.setSpecialization(Specialization);
            person.setSurname(Surname);

            person.setStatus(status);
            person.setCreated(created);
            person.setUpdated(updated);

            DaoCore.updateEntity(person);

            return person;
        }
    }



    /**
     * Maps a BK_PERSON_GROUP row: the group name, the PersonIDs string as received, and the
     * timestamps.
     */
    private static MyPersonGroup saveOnCoreDataPersonGroup(Map personGroupObj){

        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(personGroupObj,"objectId");
            Date created = MyUtils.getMapDate(personGroupObj,"created");
            Date updated = MyUtils.getMapDate(personGroupObj,"updated");
            String status = MyUtils.getMapString(personGroupObj,"Status");
            String groupName = MyUtils.getMapString(personGroupObj,"GroupName");
            String personIDs = MyUtils.getMapString(personGroupObj,"PersonIDs");



            //----BUILD LOCAL DB----
            MyPersonGroup personGroup = DaoCore.fetchOrCreateEntityWithEntityID(MyPersonGroup.class,objectId);
            personGroup.setPersonIDs(personIDs);
            personGroup.setGroupName(groupName);
            personGroup.setCreated(created);
            personGroup.setUpdated(updated);

            DaoCore.updateEntity(personGroup);

            return personGroup;
        }
    }

    /**
     * Maps a BK_ROOM row. Name, description, status and timestamps are always overwritten.
     */
    private static MyRoom saveOnCoreDataRoom(Map roomObj){
        synchronized (synchObject) {

            //----SCALARI-----
            String objectId = MyUtils.getMapString(roomObj,"objectId");
            Date created = MyUtils.getMapDate(roomObj,"created");
            Date updated = MyUtils.getMapDate(roomObj,"updated");
            String status = MyUtils.getMapString(roomObj,"Status");
            String description = MyUtils.getMapString(roomObj,"Description");
            String map = MyUtils.getMapString(roomObj,"Map");
            String name = MyUtils.getMapString(roomObj,"Name");


            //----BUILD LOCAL DB----
            MyRoom room = DaoCore.fetchOrCreateEntityWithEntityID(MyRoom.class,objectId);
            room.setDesc(description);

            // The cached map is cleared only when a different non-blank map URL arrives. A blank
            // value keeps both the old URL and the old map.
            if (!StringUtils.isBlank(map)) {
                if (!map.equals(room.getMapUrl())) {
                    room.setMap(null);
                }
                room.setMapUrl(map);
            }
            room.setName(name);
            room.setStatus(status);
            room.setCreated(created);
            room.setUpdated(updated);

            DaoCore.updateEntity(room);

            return room;
        }
    }



    /**
     * Saves a new BK_MEETING_QUESTIONS record with zero likes. A local copy is written only after
     * the server accepts it, so a failed send leaves nothing locally.
     */
    @Override
    public void sendQuestion(final String meetingID,final String question,final String author ,final CompletionListener listener) {

        final BK_MEETING_QUESTIONS mq = new BK_MEETING_QUESTIONS();
        mq.setAuthor(author);
        mq.setLikes(0);
        mq.setMeetingID(meetingID);
        mq.setQuestion(question);

        mq.saveAsync(new AsyncCallback<BK_MEETING_QUESTIONS>() {
            @Override
            public void handleResponse(BK_MEETING_QUESTIONS backendlessContact) {
                //Save on local repository too!!!
                MyDataManager.getInstance().saveQuestion(mq.getObjectId(),meetingID,question);

                if (listener!=null) {
                    listener.onDone();
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                if (listener!=null) {
                    listener.onDoneWithError(fault.getMessage());
                }
            }
        });
    }

    /**
     * Collects every question for one meeting across all pages into a single list, sorts it once
     * with MyMeetingQuestionsSorter, and passes it to the listener.
     */
    @Override
    public void downloadAllQuestionsForMeeting(final String meetingID, final CompletionListenerWithDataAndError<List<MyMeetingQuestions>,String> listener) {

        final IDataStore<Map> questionDatastore = Backendless.Data.of("BK_MEETING_QUESTIONS");

        DataQueryBuilder queryBuilder = DataQueryBuilder.create();
        queryBuilder.setPageSize(PAGE_SIZE);


        // single quotes are doubled so the id cannot break out of the string literal
        queryBuilder.setWhereClause("MeetingID = '"+String.valueOf(meetingID).replace("'", "''")+"'");



        // Declared outside the callback so that rows from every page collect in one list. It
        // reaches the listener only after the empty final page.
        final List<MyMeetingQuestions> result = new ArrayList<MyMeetingQuestions>();

        questionDatastore.find(queryBuilder, new AsyncCallback<List<Map>>() {
            @Override
            public void handleResponse(List<Map> backendlessMaps) {


                for( Map questionObj : backendlessMaps ){
                    //----SCALARI-----
                    String objectId = MyUtils.getMapString(questionObj,"objectId");
                    String Question = MyUtils.getMapString(questionObj,"Question");
                    String Author = MyUtils.getMapString(questionObj,"Author");
                    Long Likes = MyUtils.getMapNumber(questionObj,"Likes");
                    Date created = MyUtils.getMapDate(questionObj,"created");
                    String Description = MyUtils.getMapString(questionObj,"Description");


                    // Likes is converted through text. A value of 7 becomes "7" and parses back to
                    // 7. A null Likes becomes "null", the parse throws, the stack trace is
                    // printed, and likes keeps whatever value the new object started with.
                    String likes = "" + Likes;
                    MyMeetingQuestions question = new MyMeetingQuestions();
                    question.meetingID = meetingID;
                    question.questionID = objectId;
                    question.questionTxt = Question;
                    question.author = Author;
                    question.date = created;
                    try {
                        question.likes = new Integer(likes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.add(question);


                }

                // Paging works as in the table syncs: a non-empty page triggers another request
                // with the same builder and callback.
                if (backendlessMaps.size()>0) {
                    queryBuilder.prepareNextPage();
                    questionDatastore.find(queryBuilder, this);
                }
                else{
                    // Sorting happens only once, after the last page, so the order does not depend
                    // on how the server split the rows into pages.
                    Collections.sort(result, new MyMeetingQuestionsSorter());
                    if (listener!=null) {
                        listener.onDone(result);
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // Unlike the other methods, the fault message is replaced by the fixed text ERROR,
                // and rows gathered from earlier pages are dropped.
                if (listener!=null) {
                    listener.onDoneWithError(null,"ERROR");
                }
            }
        });
    }

    /**
     * Saves a BK_AUTOCERTIFICATION record built from the form fields plus this device's ID from
     * MySystem.getUUID.
     */
    @Override
    public void sendAutoCertification(final String name, final String surname, final String numIscrizioneAlbo,String specialization,String city,String email, final CompletionListener listener) {

        final BK_AUTOCERTIFICATION certification = new BK_AUTOCERTIFICATION();
        certification.setCity(city);
        certification.setName(name);
        certification.setSurname(surname);
        certification.setNum_Iscrizione_Albo(numIscrizioneAlbo);
        certification.setEmail(email);
        certification.setSpecialization(specialization);
        certification.setDeviceID(MySystem.getUUID());

        certification.saveAsync(new AsyncCallback<BK_AUTOCERTIFICATION>() {
            @Override
            public void handleResponse(BK_AUTOCERTIFICATION backendlessContact) {
                // The local certification flag is set only after the server save succeeds. A fault
                // leaves the flag unchanged and passes the fault message to the listener.
                MySystem.SetAutoCertification(true);
                if (listener!=null) {
                    listener.onDone();
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                if (listener!=null) {
                    listener.onDoneWithError(fault.getMessage());
                }
            }
        });
    }


}
