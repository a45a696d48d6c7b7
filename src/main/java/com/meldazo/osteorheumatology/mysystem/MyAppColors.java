/*
 * Resolves the app's UI colors from server-provided constant records, falling back to built-in hex
 * defaults, and caches the results in public int fields of a lazily created singleton. getInstance
 * builds the object and calls updateColors once. updateColors runs each private getter, and each
 * getter passes its own key and default to getColorFromConstantsWithID. Readers use the fields
 * directly, so a color changed in the constants store is seen only after updateColors is called
 * again.
 */
package com.meldazo.osteorheumatology.mysystem;

import android.graphics.Color;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;

import org.apache.commons.lang3.StringUtils;

public class MyAppColors {

	/**
	 * Created on the first getInstance call and never replaced afterwards, so the same object and
	 * its fields last for the process.
	 */
	private static MyAppColors instance;
	
	/**
	 * Each KEY_ constant is the id passed to MyDataManager.getConstants; the record's string
	 * value, not the key, carries the color.
	 */
	private static final String KEY_SERVER_COLOR_MAIN_THEME = "KEY_SERVER_COLOR_MAIN_THEME";

	private static final String KEY_SERVER_COLOR_TOPBAR_BACKGROUND = "KEY_SERVER_COLOR_TOPBAR_BACKGROUND";
	private static final String KEY_SERVER_COLOR_TOPBAR_TEXT = "KEY_SERVER_COLOR_TOPBAR_TEXT";
	
	private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND = "KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND";
	private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT = "KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT";

	private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND = "KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND";
	private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT = "KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT";
	
	private static final String KEY_SERVER_COLOR_PROGRESS_BAR = "KEY_SERVER_COLOR_PROGRESS_BAR";

	private static final String KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND = "KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND";
	private static final String KEY_SERVER_COLOR_PAGES_BACKGROUND = "KEY_SERVER_COLOR_PAGES_BACKGROUND";
	private static final String KEY_SERVER_COLOR_PAGES_TEXT = "KEY_SERVER_COLOR_PAGES_TEXT";
	
	private static final String KEY_SERVER_COLOR_NEWSLIST_BACKGROUND = "KEY_SERVER_COLOR_NEWSLIST_BACKGROUND";
	private static final String KEY_SERVER_COLOR_NEWS_BACKGROUND = "KEY_SERVER_COLOR_NEWS_BACKGROUND";

	private MyAppColors() {}
	
	/**
	 * Colors are loaded only when the instance is created; later calls return the cached object
	 * without re-reading the constants.
	 */
	public static MyAppColors getInstance() {
		if (instance==null) {
			instance = new MyAppColors();
			instance.updateColors();
		}
		return instance;
	}
	
	/**
	 * Fields hold packed ARGB ints as returned by Color.parseColor, and getInstance fills them all
	 * before handing out the instance.
	 */
	public int colorMainTheme; 
	
	public int colorTopBarBackground;
	public int colorTopBarText;
	
	public int colorButtonDownloadBackground;
	public int colorButtonDownloadText;
	
	public int colorButtonOpenMediaBackground;
	public int colorButtonOpenMediaText;

	public int colorProgressBar;
	
	public int colorPagesManagerBackground;
	public int colorPagesBackground;
	public int colorPagesText;
	
	public int colorNewsListBackground;
	public int colorNewsBackground;

	/**
	 * Each field is rewritten from a fresh lookup in this order; if one parse throws, the fields
	 * assigned before it keep their new values.
	 */
	public void updateColors() {
		colorMainTheme = getColorMainTheme(); 
		
		colorTopBarBackground = 	getColorTopBarBackground();
		colorTopBarText = getColorTopBarText(); 
		
		colorButtonDownloadBackground = 	getColorButtonDownloadBackground();
		colorButtonDownloadText = getColorButtonDownloadText(); 
		
		colorButtonOpenMediaBackground = 	getColorButtonOpenMediaBackground();
		colorButtonOpenMediaText = getColorButtonOpenMediaText(); 
		
		colorProgressBar = getColorProgressBar();
		
		colorPagesManagerBackground = 	getColorPagesManagerBackground();
		colorPagesBackground = getColorPagesBackground();
		colorPagesText = getColorPagesText();
		
		colorNewsListBackground = 	getColorNewsListBackground();
		colorNewsBackground = 	getColorNewsBackground();
	}

	/**
	 * Uses the record value when the record exists and its string is not blank per
	 * StringUtils.isBlank; otherwise it returns color_def. Example: a record holding "#ff0000"
	 * gives 0xFFFF0000, because a six-digit form gets full alpha, while a missing record or "   "
	 * gives color_def. A non-blank string that Color.parseColor can't read throws
	 * IllegalArgumentException, and this method doesn't catch it.
	 */
	public static int getColorFromConstantsWithID(String id_constants, int color_def) {
		MyConstants consts =  MyDataManager.getInstance().getConstants(id_constants);
		if (consts!=null && !StringUtils.isBlank(consts.getValueString())) {
			return Color.parseColor(consts.getValueString());
		} else {
			return color_def;
		}
	}
	
	
	private int getColorMainTheme() {
		// The open-media button background and the progress bar use this same default, so all
		// three match unless the server sets them apart.
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_MAIN_THEME, Color.parseColor("#63b5e5"));
	}
	
	private int getColorTopBarBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_BACKGROUND, Color.parseColor("#f39200"));
	}
	
	private int getColorTopBarText() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_TEXT, Color.WHITE);
	}
	
	private int getColorButtonDownloadBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND, Color.parseColor("#f9b000"));
	}
	
	private int getColorButtonDownloadText() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT, Color.WHITE);
	}
	
	private int getColorButtonOpenMediaBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND, Color.parseColor("#63b5e5"));
	}
	
	private int getColorButtonOpenMediaText() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT, Color.WHITE);
	}

	private int getColorProgressBar() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_PROGRESS_BAR, Color.parseColor("#63b5e5"));
	}
	
	private int getColorPagesManagerBackground() {
		// The news-list and news backgrounds share this default.
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND, Color.parseColor("#bee4f9"));
	}
	
	private int getColorPagesBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_BACKGROUND, Color.parseColor("#ffffff"));
	}
	
	private int getColorPagesText() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_TEXT, Color.parseColor("#1a9ae3"));
	}
	
	private int getColorNewsListBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWSLIST_BACKGROUND, Color.parseColor("#bee4f9"));
	}
	
	private int getColorNewsBackground() {
		return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWS_BACKGROUND, Color.parseColor("#bee4f9"));
	}
}
