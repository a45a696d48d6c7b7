/*
 * Collects the string keys and fixed values the app relies on: ids of constant records fetched
 * through MyDataManager, type and role codes compared against backend data, list separators, and
 * keys for user data kept in shared preferences. IS_AUTOCERTIFICATION_NEEDED is its one lookup,
 * turning the auto-certification record into a plain boolean. Most fields are final. The push
 * project id and the backend app id, secret key and version are plain statics, so other code can
 * reassign them at runtime.
 */
package com.meldazo.osteorheumatology.mysystem;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

public class MyAppConstants {
	
	/**
	 * Not final, so any assignment must happen before the code that reads it.
	 */
	public static String PUSH_PROJECT_ID = "YOUR_PUSH_PROJECT_ID";
	public static final String CHANNEL_NEWS = "ChannelNews";
	public static final String CHANNEL_NEW_QUESTIONS = "ChannelNewsQuestion";
	
	public static final String APP_FOLDER_NAME = "OsteoRheumatology";

	// Backendless
	public static String BACKENDLESS_APP_ID = "YOUR_BACKENDLESS_APP_ID";
	public static String BACKENDLESS_SECRET_KEY = "YOUR_BACKENDLESS_SECRET_KEY";
	public static String BACKENDLESS_VERSION = "v1";

	//Please, define this keys also in Backendless with correct values
	public static final String BACKEND_CONSTANTS_ADMIN_MODE_USERNAME = "BACKEND_EVENT_CONSTANTS_ADMIN_MODE_USERNAME";
	public static final String BACKEND_CONSTANTS_ADMIN_MODE_PASSWORD = "BACKEND_EVENT_CONSTANTS_ADMIN_MODE_PASSWORD";
	public static final String BACKEND_CONSTANTS_FORCED_ALERT_TIMING ="BACKEND_CONSTANTS_FORCED_ALERT_TIMING";

	/**
	 * Has the same value as BACKEND_EVENT_DETAILS_PROVIDER, so both names select the same record
	 * or code.
	 */
	public static final String BACKEND_PROVIDER = "PROVIDER";
	public static final String BACKEND_ORGANIZATIVE_SECRETARY = "ORGANIZATIVE_SECRETARY";

	//Meeting types
	public static final String BACKEND_MEETING_TYPE_STANDARD = "STANDARD";
	public static final String BACKEND_MEETING_TYPE_COORDINATORS_PARTECIPANTS = "COORDINATORS_PARTECIPANTS";
	public static final String BACKEND_MEETING_TYPE_CONDUCONO_INTERVENGONO = "CONDUCONO_INTERVENGONO";
	public static final String BACKEND_MEETING_TYPE_NO_TIME = "NO_TIME";
	public static final String BACKEND_MEETING_TYPE_ANIMATORS_PARTECIPANTS = "ANIMATORS_PARTECIPANTS";
	public static final String BACKEND_MEETING_TYPE_WITH_PRESENTER = "WITH_PRESENTER";
	public static final String BACKEND_MEETING_TYPE_STANDARD_WITH_LABELS = "STANDARD_WITH_LABELS";
	public static final String BACKEND_MEETING_TYPE_UNDERLINE_SPEAKER = "UNDERLINE_SPEAKER";
	public static final String BACKEND_ECM_MEETING_TITLE = "BACKEND_ECM_MEETING_TITLE";

	//Session type
	public static final String BACKEND_SESSION_TYPE_STANDARD = "STANDARD";
	public static final String BACKEND_SESSION_TYPE_NO_LABELS = "NO_LABELS";
	public static final String BACKEND_SESSION_TYPE_CHAIR_MEN = "CHAIR_MEN";
	public static final String BACKEND_SESSION_TYPE_COORDINATORS = "COORDINATORS";

	public static final String BACKEND_CONSTANTS_WITH_MEETING_FAVORITE = "WITH_MEETING_FAVORITE";
	public static final String BACKEND_CONSTANTS_WITH_LOGO = "CONTACTS_WITH_LOGO";
	public static final String BACKEND_CONSTANTS_PERSON_DETAILS_ICONS = "PERSON_DETAILS_ICONS";
	public static final String BACKEND_CONSTANTS_PERSON_DETAILS_TITLE = "PERSON_DETAILS_TITLE";

	public static final String BACKEND_DETAILS_INTRODUCTION_DETAILS_NAME = "RAZIONALE";
	
	public static final String BACKEND_SURVEY_ID_BOLOGNA = "SURVEY_ID_BOLOGNA";
	
	public static final String BACKEND_QUESTIONS_ENABLED = "QUESTIONS_ENABLED";
	public static final String BACKEND_QUESTIONS_WITH_LIKES = "QUESTIONS_WITH_LIKES";
	public static final String BACKEND_QUESTION_CAN_SEEN_BY_EVERYONE = "QUESTION_CAN_SEEN_BY_EVERYONE";
	
	public static final String BACKEND_INFO_ECM_ENABLED = "BACKEND_INFO_ECM_ENABLED";
	public static final String BACKEND_WHERE_HOW = "WHERE_HOW";
	
	public static final String BACKEND_DETAILS_ECM_01 = "ECM_01";
	public static final String BACKEND_DETAILS_ECM_02 = "ECM_02";
	
	public static final String BACKEND_PERSON_GROUPS_GROUP_01 = "PERSON_GROUP_01";
	public static final String BACKEND_PERSON_GROUPS_GROUP_02 = "PERSON_GROUP_02";
	public static final String BACKEND_PERSON_GROUPS_GROUP_03 = "PERSON_GROUP_03";
	public static final String BACKEND_PERSON_GROUPS_COMITATO = "COMITATO_SCIENTIFICO";
	public static final String BACKEND_PERSON_GROUPS_CO_PRESIDENTE = "CO_PRESIDENTE";
	public static final String BACKEND_PERSON_GROUPS_PRESIDENTE_DEL_CONGRESSO = "PRESIDENTE_DEL_CONGRESSO";

	public static final String BACKEND_CONSTANTS_SIC_NEWS_MEDIA_IDS = "SIC_NEWS_MEDIA_IDS";
	public static final String BACKEND_IQ_RESULTS_OPENED_TO_EVERYONE = "IQ_RESULTS_OPENED_TO_EVERYONE";
	public static final String BACKEND_SURVEY_RESULTS_OPENED_TO_EVERYONE = "SURVEY_RESULTS_OPENED_TO_EVERYONE";

	public static final String BACKEND_AUTOCERTIFICATION_NEEDED = "AUTOCERTIFICATION_NEEDED";

	public static final String BACKEND_SURVEY_WITH_NAME_REGISTRATION = "SURVEY_NAME_REGISTRATION";
	public static final String BACKEND_SURVEY_WITH_NAME_REGISTRATION_OPTIONAL = "SURVEY_NAME_REGISTRATION_OPTIONAL";

	public static final String BACKEND_SURVEY_WITH_MODIFICATIONS = "SURVEY_WITH_MODIFICATIONS";
	public static final String BACKEND_CONSTANTS_WITH_PERSONS_LINKS = "WITH_PERSONS_LINKS";
	public static final String BACKEND_PASSWORD_NEEDED = "PASSWORD_NEEDED";
	public static final String BACKEND_PASSWORD_NEEDED_STRING = "PASSWORD_NEEDED_STRING";

	public static final String BACKEND_ADMIN_MODE_DEFAULT_USERNAME = "abcdefgh";
	public static final String BACKEND_ADMIN_MODE_DEFAULT_PASSWORD = "12345678";

	public static final String BACKEND_CONGRESS_01 = "CONGRESS_01";
	public static final String BACKEND_CONGRESS_02 = "CONGRESS_02";
	
	public static final String BACKEND_WHEN_AND_WHERE = "WHEN_AND_WHERE";
	public static final String BACKEND_WHERE_NAME = "WHERE_NAME";
	public static final String BACKEND_WHERE_LATITUDE = "WHERE_LATITUDE";
	public static final String BACKEND_WHERE_LONGITUDE = "WHERE_LONGITUDE";

	public static final String BACKEND_EVENT_DETAILS_PROVIDER = "PROVIDER";

	public static final String BACKEND_SECRETARY_EMAIL = "SECRETARY_EMAIL";
	public static final String BACKEND_SECRETARY_PHONE = "SECRETARY_PHONE";
	public static final String BACKEND_SECRETARY_WEBSITE = "SECRETARY_WEBSITE";

	public static final String BACKEND_IQ_NEW_QUESTION_PUSH_ENABLED = "IQ_NEW_QUESTION_PUSH_ENABLED";

	public static final String BACKEND_EVENT_SUBSCRIPTION = "EVENT_SUBSCRIPTION";

	/**
	 * The id and link separators are both a comma, while professions use a semicolon. A value
	 * split with the wrong one comes back as one element: "a;b" split on "," gives ["a;b"].
	 */
	public static final String ARRAY_IDS_SEPARATOR = ",";

	public static final String KEY_ROOT = "ROOT";
	
	public static final String ARRAY_LINKS_SEPARATOR = ",";

	/**
	 * MySystem.GET_POSSIBLE_PWDS also splits the password list with this separator, so those
	 * entries are semicolon-separated too.
	 */
	public static final String ARRAY_PROFESSIONS_SEPARATOR = ";";

	public static final String STATUS_ENABLED = "ENABLED";
	public static final String STATUS_DISABLED = "DISABLED";

	public static final String EVENT_MANAGERS_ROLE_FACULTY = "FACULTY";
	public static final String EVENT_MANAGERS_ROLE_RESPSCIENT = "ResponsabiliScientifici";
	public static final String EVENT_MANAGERS_ROLE_BOARD_SCIENTIFICO = "BOARD_SCIENTIFICO";
	public static final String EVENT_MANAGERS_ROLE_CASICLINICI = "CasiClinici";

	/**
	 * Preference keys for MyUserData's profile fields, stored in the file that
	 * MySystem.getSharedPreferences opens; changing a value orphans whatever users already saved
	 * under the old key.
	 */
	public static final String USERDATA_NAME = "USERDATA_NAME";
	public static final String USERDATA_SURNAME = "USERDATA_SURNAME";
	public static final String USERDATA_EMAIL = "USERDATA_EMAIL";
	public static final String USERDATA_CITY = "USERDATA_CITY";
	public static final String USERDATA_SPEC = "USERDATA_SPEC";

	/**
	 * Returns true only when the record exists and its boolean is non-null and true, so a missing
	 * record or a null value keeps the feature off. The null check runs before unboxing, which
	 * would otherwise throw NullPointerException.
	 */
	public static boolean IS_AUTOCERTIFICATION_NEEDED() {
		MyConstants consts =  MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_AUTOCERTIFICATION_NEEDED);
		if (consts!=null && consts.getValueBoolean()!=null && consts.getValueBoolean()) {
			return true;
		} else {
			return false;
		}
	}
}
