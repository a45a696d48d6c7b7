package com.meldazo.osteorheumatology.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUtils {

	/**
	 * Compares year and day-of-year in the default time zone, so 23:59 and 00:01 on the next day
	 * give false; a null argument also gives false.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 == null) return false;
		if (date2 == null) return false;

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
				cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
		return sameDay;
	}

	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on
	 * IOException it prints the trace and returns null.
	 */
	public static String loadJSONFromAsset(Activity act, String fileName) {

		String json = null;
		try {
			InputStream is = act.getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Sends through ACTION_SEND with one recipient and a "plain/text" type; a null body becomes ""
	 * and the user picks the app from an untitled chooser.
	 */
	public static void openMailComposer(Context context, String sTo, String sSubject, String sMessage) {
		Intent emailIntent2 = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent2.putExtra(Intent.EXTRA_EMAIL, new String[]{sTo});
		emailIntent2.putExtra(Intent.EXTRA_SUBJECT, sSubject);
		emailIntent2.putExtra(Intent.EXTRA_TEXT, sMessage == null ? "" : sMessage);
		emailIntent2.setType("plain/text");
		context.startActivity(Intent.createChooser(emailIntent2, ""));
	}

	/**
	 * Opens the URL in whatever activity handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException if none does.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * Context.getColor exists only from API 23; older devices fall back to the Resources call.
	 */
	public static final int getColor(final Context context, int id) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= 23) {
			return context.getColor(id);
		} else {
			return context.getResources().getColor(id);
		}
	}
	
	/**
	 * Context.getDrawable exists only from API 21; older devices use Resources.getDrawable.
	 */
	public static final Drawable getDrawable(final Context context, int id) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= 21) {
			return context.getDrawable(id);
		} else {
			return context.getResources().getDrawable(id);
		}
	}

	/**
	 * Returns the SHA-256 digest as lowercase hex: 32 bytes give a 64-character string.
	 */
	public static String sha256HashFor(String original) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(original.getBytes());
		byte[] digest = md.digest();
		return bin2hex(digest);
	}

	static String bin2hex(byte[] data) {
		// BigInteger(1, data) treats the bytes as a positive number and "%0Nx" pads it to two
		// digits per byte, so leading zero bytes are kept: {0x00, 0x0f} gives "000f".
		return String.format("%0" + (data.length * 2) + "x", new BigInteger(1, data));
	}
	
	public static String formatDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		// Seconds elapsed since the date; a future date gives a negative value and lands in the
		// "HH:mm" branch.
		long second = (long) ((new Date().getTime() - date.getTime()) / 1000.0F);

		String pattern = "";
		// Chooses the pattern by age: more than 86400 s (one day) gives day and month, more than
		// 31536000 s (365 days) gives month and year; for example 172800 s, two days, gives "dd
		// MMM".
		if (second > 86400) {
			if (second > 31536000) {
                pattern = ("MM/yy");
            } else {
                pattern = ("dd MMM");
            }
        } else pattern = ("HH:mm");
		
        return new SimpleDateFormat(pattern).format(date);
    }
	
	/**
	 * Formats the given date as day, abbreviated month and 24-hour time on one line, in the
	 * default locale and time zone.
	 */
	public static String dayLongMinutesHoursSameLine(Date date) {
		Date dateSummerOK = new Date(date.getTime() - 60*60*1000);
    	String pattern = ("dd MMM HH:mm");
    	return new SimpleDateFormat(pattern).format(date);
	}
	
	public static String minutesHours(Date date) {
		Date dateSummerOK = new Date(date.getTime() - 60*60*1000);
    	String pattern = ("HH:mm");
    	return new SimpleDateFormat(pattern).format(date);
	}
	
	/**
	 * Same fields as dayLongMinutesHoursSameLine, but the time goes on a second line.
	 */
	public static String dayLongMinutesHours(Date date) {
		Date dateSummerOK = new Date(date.getTime() - 60*60*1000);
		String pattern = ("dd MMM\nHH:mm");
		return new SimpleDateFormat(pattern).format(date);
	}
	
	public static String dayLong(Date date) {
		String pattern = ("dd MMM");
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Like dayLongMinutesHours, but with the full month name ("MMMM").
	 */
	public static String dayLongMinutesHoursS(Date date) {
		Date dateSummerOK = new Date(date.getTime() - 60*60*1000);
		String pattern = ("dd MMMM\nHH:mm");
		return new SimpleDateFormat(pattern).format(date);
	}

	public static File getAvailableWritingDirectory(String folderPath) {

		try {
			File sdCard = null;

			// Uses the shared external storage root only when it is mounted and emulated;
			// otherwise it uses the app's private files directory from MySystem.context.
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)
					&& android.os.Environment.isExternalStorageEmulated()) {

				sdCard = android.os.Environment.getExternalStorageDirectory();

			} else {

				sdCard = MySystem.context.getFilesDir();

			}
			
			File folderNew = new File(sdCard.getAbsolutePath() + "/" + folderPath + "/"); 
			
			// Creates any missing parent folders; any exception, including a null
			// MySystem.context, is caught and makes the method return null.
			if(!folderNew.exists()) folderNew.mkdirs();
			
			return folderNew;
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	} 

	/**
	 * A blank or null name gives ""; every character other than ASCII letters, digits, '.' and '-'
	 * becomes '_', so "my file(1).pdf" becomes "my_file_1_.pdf".
	 */
	public static String fixFileName(String fileName) {
		
		if (StringUtils.isBlank(fileName)) return "";

		return fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
	}


	@SuppressWarnings("deprecation")
	public static Date getDate(int year, int month, int day) {

		// The month uses Calendar's zero-based numbering, so 1 means February.
		Calendar mydate = Calendar.getInstance();
		mydate.set(year, month, day);
		
		// Fixing the time at exactly noon with zero milliseconds makes two calls with the same
		// arguments return equal Dates, even though getInstance starts from the current time.
		mydate.set(Calendar.HOUR_OF_DAY, 12);
		mydate.set(Calendar.MINUTE, 00);
		mydate.set(Calendar.SECOND, 00);
		mydate.set(Calendar.MILLISECOND, 00);

		return mydate.getTime();
	}

	/**
	 * A string that is only whitespace counts as empty after trim.
	 */
	public static boolean isStringEmptyOrNull( String s) {
		if ( s==null ) return true;
		s = s.trim();
		int length = s.length();
		return (length <=0);
	}

	public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
		Map<String, Object> retMap = new HashMap<String, Object>();

		// For the JSONObject.NULL sentinel this returns an empty map, not null.
		if(json != JSONObject.NULL) {
			retMap = toMap(json);
		}
		return retMap;
	}

	/**
	 * Walks the keys and recursively turns nested JSONArrays into Lists and JSONObjects into Maps;
	 * strings, numbers, booleans and JSONObject.NULL are stored unchanged.
	 */
	private static Map<String, Object> toMap(JSONObject object) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();

		Iterator<String> keysItr = object.keys();
		while(keysItr.hasNext()) {
			String key = keysItr.next();
			Object value = object.get(key);

			if(value instanceof JSONArray) {
				value = toList((JSONArray) value);
			}

			else if(value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * Array counterpart of toMap; it keeps element order and applies the same recursive
	 * conversion.
	 */
	private static List<Object> toList(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for(int i = 0; i < array.length(); i++) {
			Object value = array.get(i);
			if(value instanceof JSONArray) {
				value = toList((JSONArray) value);
			}

			else if(value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			list.add(value);
		}
		return list;
	}

	/**
	 * A missing key, a null value or a non-String value such as a Long all give "", because a
	 * failed cast leaves the initial "" in place.
	 */
	public static String getMapString( Map data, String keyField) {

		String fieldValue = "";
		if ( data.containsKey(keyField)) {
			try { fieldValue = (String) data.get(keyField); }
			catch (Exception ex) { }
		}
		return (fieldValue != null ? fieldValue : "");
	}

	/**
	 * Also replaces an empty or whitespace-only string with defaultValue, which is returned as
	 * given, even if it is null.
	 */
	public static String getMapString_NotEmpty( Map data, String keyField, String defaultValue) {

		String fieldValue = "";
		if ( data.containsKey(keyField)) {
			try { fieldValue = (String) data.get(keyField); }
			catch (Exception ex) { }
		}
		if (fieldValue == null) fieldValue = "";

		if (MyUtils.isStringEmptyOrNull(fieldValue))
			fieldValue = defaultValue;

		return fieldValue;
	}
	
	/**
	 * Takes a Long as is and widens an Integer, so Integer 7 gives 7L; a Double, a String, a null
	 * or a missing key gives 0.
	 */
	public static long getMapNumber( Map data, String keyField) {

		Long fieldValue = new Long(0);
		if ( data.containsKey(keyField)) {
			boolean needToUseInt = false;
			try { fieldValue = (Long) data.get(keyField); }
			catch (Exception ex) { needToUseInt = true; }
			if (needToUseInt) {
				try { 
					Integer fvInt = (Integer) data.get(keyField); 
					fieldValue = new Long( fvInt.intValue() );
				}
				catch (Exception ex) { fieldValue = new Long(0); }
			}
		}
		return (fieldValue != null ? fieldValue : new Long(0));
	}

	/**
	 * Reads the value the same way as getMapNumber and then narrows it to int, so a Long above the
	 * int range wraps: 4294967297L gives 1.
	 */
	public static int getMapInt( Map data, String keyField) {

		Long fieldValue = new Long(0);
		if ( data.containsKey(keyField)) {
			boolean needToUseInt = false;
			try { fieldValue = (Long) data.get(keyField); }
			catch (Exception ex) { needToUseInt = true; }
			if (needToUseInt) {
				try {
					Integer fvInt = (Integer) data.get(keyField);
					fieldValue = new Long( fvInt.intValue() );
				}
				catch (Exception ex) { fieldValue = new Long(0); }
			}
		}
		return (fieldValue != null ? fieldValue : new Long(0)).intValue();
	}

	/**
	 * A missing, null, unconvertible or zero value gives _valueIf0, so a stored 0 can't be told
	 * apart from a missing key.
	 */
	public static long getMapNumberNot0( Map data, String keyField, long _valueIf0) {

		Long fieldValue = new Long(0);
		if ( data.containsKey(keyField)) {
			boolean needToUseInt = false;
			try { fieldValue = (Long) data.get(keyField); }
			catch (Exception ex) { needToUseInt = true; }
			if (needToUseInt) {
				try { 
					Integer fvInt = (Integer) data.get(keyField); 
					fieldValue = new Long( fvInt.intValue() );
				}
				catch (Exception ex) { fieldValue = new Long(0); }
			}
		}
		if (fieldValue == null) fieldValue = new Long(0);
		if (fieldValue == 0) fieldValue = _valueIf0;
		return fieldValue;
	}

	/**
	 * Only a real Boolean is returned; a missing key, a null or a string such as "true" gives
	 * false.
	 */
	public static Boolean getMapBoolean( Map data, String keyField) {

		Boolean fieldValue = false;
		if ( data.containsKey(keyField)) {
			try { fieldValue = (Boolean) data.get(keyField); }
			catch (Exception ex) { fieldValue = false; }
		}
		return (fieldValue != null ? fieldValue : Boolean.valueOf(false));
	}	
	
	/**
	 * Returns the stored Date, or null when the key is missing, the value is null or the value is
	 * not a Date.
	 */
	public static Date getMapDate( Map data, String keyField) {

		Date fieldValue = null;
		if ( data.containsKey(keyField)) {
			try { fieldValue = (Date) data.get(keyField); }
			catch (Exception ex) { fieldValue = null; }
		}
		return (fieldValue != null ? fieldValue : null);
	}

}
