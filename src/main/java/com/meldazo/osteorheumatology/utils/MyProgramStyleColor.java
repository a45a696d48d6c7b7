/*
 * Static helpers for dates, files, intents, hashing and JSON data. Date checks and formatting use
 * the device's default calendar and SimpleDateFormat. Resource lookups pick an API based on the
 * Android version. jsonToMap turns an org.json tree into nested HashMaps and ArrayLists, and the
 * getMap* readers take single values back out of such maps. Those readers give defaults for
 * missing keys, nulls and values of the wrong type rather than throwing.
 * getAvailableWritingDirectory reads the static MySystem.context when external storage is not
 * usable.
 */
package com.meldazo.osteorheumatology.utils;

import android.graphics.Color;

public class MyProgramStyleColor {

	/**
	 * Selector values for getComposition, not color values; they pick one of the six palette
	 * factories below.
	 */
	public static final int COLOR_RED = 0;
	public static final int COLOR_ORANGE = 1;
	public static final int COLOR_ORANGE_DARK = 2;
	public static final int COLOR_YELLOW_DARK = 3;
	public static final int COLOR_GREEN = 4;
	public static final int COLOR_BLU = 5;

	/**
	 * Topic and moderator colors for groups at nesting depths 0, 1 and 2; each palette gives every
	 * depth two distinct values.
	 */
	public int group_Depth_0_Topic_Color;
	public int group_Depth_0_Moderators_Color;
	public int group_Depth_1_Topic_Color;
	public int group_Depth_1_Moderators_Color;
	public int group_Depth_2_Topic_Color;
	public int group_Depth_2_Moderators_Color;

	/**
	 * The four meeting text colors are identical in all six palettes (black topic, dark gray
	 * relators and time, light gray room); background_Color is the only field in this block that
	 * changes between palettes.
	 */
	public int meeting_Topic_Color;
	public int meeting_Relators_Color;
	public int meeting_Time_Color;
	public int meeting_Room_Color;
	public int background_Color;

	/**
	 * Start and end pair for sections; in every palette except red, start reuses the depth-2
	 * moderator color and end reuses the depth-1 topic color.
	 */
	public int section_Start_Color;
	public int section_End_Color;

	/**
	 * Compares the index against the constants in order; any other value, for example 6 or -1,
	 * falls through to the red palette, so this never returns null.
	 */
	public static MyProgramStyleColor getComposition(int indexComposition) {
		if (indexComposition == COLOR_RED) {
			return getCompositionRED();
		} else if (indexComposition == COLOR_ORANGE) {
			return getCompositionORANGE();
		} else if (indexComposition == COLOR_ORANGE_DARK) {
			return getCompositionORANGE_DARK();
		} else if (indexComposition == COLOR_YELLOW_DARK) {
			return getCompositionYELLOW_DARK();
		} else if (indexComposition == COLOR_GREEN) {
			return getCompositionGREEN();
		} else if (indexComposition == COLOR_BLU) {
			return getCompositionBLU();
		} else {
			return getCompositionRED();
		}
	}

	/**
	 * Red palette, and the fallback for unknown indexes; it is the only palette whose background
	 * is the Color.RED constant rather than its depth-0 topic color.
	 */
	public static MyProgramStyleColor getCompositionRED() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		// Color.parseColor turns each "#rrggbb" literal into an opaque ARGB int and throws
		// IllegalArgumentException on a malformed string, so a typo here fails on the first call.
		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#cd0000");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#cd3333");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#ea2929");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#ea5252");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#f63333");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#f66262");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		styleColor.background_Color = Color.RED;

		// Unlike the other palettes, these section colors are separate literals, not copies of
		// group colors.
		styleColor.section_Start_Color = Color.parseColor("#d96767");
		styleColor.section_End_Color = Color.parseColor("#d92e2e");

		return styleColor;
	}

	/**
	 * Orange palette; each factory builds a new instance, so callers may change the returned
	 * public fields without affecting later calls.
	 */
	public static MyProgramStyleColor getCompositionORANGE() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#f39200");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#f3a227");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#fba41b");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#fbb84e");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#f8ac34");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#f8bb5b");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		// Background repeats the depth-0 topic color; the orange-dark, dark-yellow, green and blue
		// palettes follow the same rule.
		styleColor.background_Color = Color.parseColor("#f39200");

		styleColor.section_Start_Color = Color.parseColor("#f8bb5b");
		styleColor.section_End_Color = Color.parseColor("#fba41b");

		return styleColor;
	}

	/**
	 * Orange-dark palette, selected by index 2; it has the same layout as the orange one.
	 */
	public static MyProgramStyleColor getCompositionORANGE_DARK() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#ee7203");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#eea35f");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#f68e31");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#f6a156");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#f89b48");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#f8a55b");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		styleColor.background_Color = Color.parseColor("#ee7203"); // DeepOrange

		styleColor.section_Start_Color = Color.parseColor("#f8a55b");
		styleColor.section_End_Color = Color.parseColor("#f68e31");

		return styleColor;
	}

	/**
	 * Dark-yellow palette, selected by index 3.
	 */
	public static MyProgramStyleColor getCompositionYELLOW_DARK() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#f9b000");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#f9c850");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#efb21f");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#efc152");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#edba40");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#edc461");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		styleColor.background_Color = Color.parseColor("#f9b000");

		styleColor.section_Start_Color = Color.parseColor("#edc461");
		styleColor.section_End_Color = Color.parseColor("#efb21f");

		return styleColor;
	}

	/**
	 * Green palette, selected by index 4.
	 */
	public static MyProgramStyleColor getCompositionGREEN() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#14d700");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#50d742");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#47ed36");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#82ed77");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#78f66b");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#97f68d");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		styleColor.background_Color = Color.parseColor("#14d700");

		styleColor.section_Start_Color = Color.parseColor("#97f68d");
		styleColor.section_End_Color = Color.parseColor("#47ed36");

		return styleColor;
	}

	/**
	 * Blue palette, selected by index 5; its section start and end are the depth-2 moderator and
	 * depth-1 topic values set just above.
	 */
	public static MyProgramStyleColor getCompositionBLU() {
		MyProgramStyleColor styleColor = new MyProgramStyleColor();

		styleColor.group_Depth_0_Topic_Color = Color.parseColor("#2b64b0");
		styleColor.group_Depth_0_Moderators_Color = Color.parseColor("#4d86d4");

		styleColor.group_Depth_1_Topic_Color = Color.parseColor("#4377bd");
		styleColor.group_Depth_1_Moderators_Color = Color.parseColor("#6aa0e8");

		styleColor.group_Depth_2_Topic_Color = Color.parseColor("#618fcf");
		styleColor.group_Depth_2_Moderators_Color = Color.parseColor("#7faeef");

		styleColor.meeting_Topic_Color = Color.BLACK;
		styleColor.meeting_Relators_Color = Color.DKGRAY;
		styleColor.meeting_Time_Color = Color.DKGRAY;
		styleColor.meeting_Room_Color = Color.LTGRAY;
		styleColor.background_Color = Color.parseColor("#2b64b0");

		styleColor.section_Start_Color = Color.parseColor("#7faeef");
		styleColor.section_End_Color = Color.parseColor("#4377bd");

		return styleColor;
	}

}
