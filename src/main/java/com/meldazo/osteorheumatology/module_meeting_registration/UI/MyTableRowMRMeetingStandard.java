/*
 * Renders one meeting as a table row: time or room, topic, up to two labelled lines of people, a
 * reserved flag and a places-left count. inflate builds mainContainer and init looks up the child
 * views, and both must have run before setMeeting uses those fields. setMeeting clears every text
 * and hides rows 1–4. It then picks, by meeting type, which people go in row_1 and row_2 and what
 * labels they get, applies the style colours, and sets the flag and count. setMeetingWithDay
 * reuses setMeeting and then overwrites only the time label.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowMRMeetingStandard extends MyTableRow {

	// Reservation
	private ImageView reservConfirm;

	// Basic
	private TextView timeLabel;
	private TextView topicLabel;
	
	// Linee
	
	private TextView line01Desc;
	private TextView line01Label;
	
	private TextView line02Desc;
	private TextView line02Label;
	
	private TextView line03Desc;
	private TextView line03Label;
	
	private TextView line04Desc;
	private TextView line04Label;

	private TextView leftPlacesDesc;

	/**
	 * row_0 is made visible on every call. Only row_1 and row_2 are ever turned on, so row_3 and
	 * row_4 always end up hidden.
	 */
	private LinearLayout row_0;
	private LinearLayout row_1;
	private LinearLayout row_2;
	private LinearLayout row_3;
	private LinearLayout row_4;

	public MyTableRowMRMeetingStandard(Context context) {
		super(context);
	}

	@Override
	protected void inflate() {
		// Inflated without a parent, so the table section decides where mainContainer is attached.
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_mr_meeting_standard, null);
	}

	@Override
	protected void init() {
		super.init();

		reservConfirm = (ImageView) mainContainer.findViewById(R.id.my_row_program_meeting_reserved_flag);

		leftPlacesDesc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_leftplacesdesc);

		timeLabel = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_time);
		topicLabel = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_topic);

		line01Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_1_label);
		line02Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_2_label);
		line03Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_3_label);
		line04Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_4_label);

		line01Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_1_desc);
		line02Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_2_desc);
		line03Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_3_desc);
		line04Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_4_desc);

		row_0 = (LinearLayout) mainContainer.findViewById(R.id.my_row_0);
		row_1 = (LinearLayout) mainContainer.findViewById(R.id.my_row_1);
		row_2 = (LinearLayout) mainContainer.findViewById(R.id.my_row_2);
		row_3 = (LinearLayout) mainContainer.findViewById(R.id.my_row_3);
		row_4 = (LinearLayout) mainContainer.findViewById(R.id.my_row_4);
	}

	public void setMeeting(MyMeeting meeting, MyProgramStyleColor styleColor, int leftPlacesNum, boolean reservedByMe) {

		// Resetting every text first means that any field a meeting type does not set stays empty.
		this.timeLabel.setText("");
		this.topicLabel.setText("");
		this.line01Label.setText("");
		this.line02Label.setText("");
		this.line03Label.setText("");
		this.line04Label.setText("");

		this.line01Desc.setText("");
		this.line02Desc.setText("");
		this.line03Desc.setText("");
		this.line04Desc.setText("");

		this.row_0.setVisibility(View.VISIBLE);
		this.row_1.setVisibility(View.GONE);
		this.row_2.setVisibility(View.GONE);
		this.row_3.setVisibility(View.GONE);
		this.row_4.setVisibility(View.GONE);
		
		// Reset here because the UNDERLINE_SPEAKER branch switches this text to italic.
		this.line01Desc.setTypeface(null, Typeface.NORMAL);

		String topic = meeting.getTopic();

		String timeApp = meeting.timeString();
		String room = meeting.getRoomID();
		String relators = meeting.allRelatorsString();
		String moderators = meeting.allMeetingModeratorsString();
		
		String coorAnim01 = meeting.allMeetingPersonsExtra01String();
		String partAnim02 = meeting.allPersonsExtra02String();
		
		if (!StringUtils.isBlank(topic)) {
			this.topicLabel.setText(topic);
		}
		else {
			this.topicLabel.setText("");
		}

		if (!StringUtils.isBlank(timeApp)) {
			this.timeLabel.setText(timeApp);
		}
		else {
			this.timeLabel.setText("");
		}
		
		// Both branches show the room, so a non-blank room always replaces the time. For example,
		// time "09:00" with room "Sala A" displays "Sala A".
		if (!StringUtils.isBlank(room)) {
			if (!StringUtils.isBlank(timeApp)) {
				this.timeLabel.setText(room);
			}
			else {
				this.timeLabel.setText(room);
			}
		}

		// The branches are tested in order against getMeetingType. A type that matches none leaves
		// rows 1 and 2 hidden. Here relators get the "relators" label only when moderators are
		// also present, so relators alone appear without a label.
		if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_STANDARD)) {
			if (!StringUtils.isBlank(relators)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Desc.setText(relators);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(moderators)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line02Label.setText(context.getString(R.string.strlocMeetingRelators));
				this.line01Label.setText(context.getString(R.string.strlocMeetingModerators));
				this.line01Desc.setText(moderators);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_STANDARD_WITH_LABELS)) {
			if (!StringUtils.isBlank(relators)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Label.setText(context.getString(R.string.strlocMeetingRelators));
				this.line02Desc.setText(relators);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(moderators)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line01Label.setText(context.getString(R.string.strlocMeetingModerators));
				this.line01Desc.setText(moderators);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_COORDINATORS_PARTECIPANTS)) {
			if (!StringUtils.isBlank(partAnim02)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Label.setText(context.getString(R.string.strlocMeetingPartecipants));
				this.line02Desc.setText(partAnim02);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(coorAnim01)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line01Label.setText(context.getString(R.string.strlocMeetingCoordinators));
				this.line01Desc.setText(coorAnim01);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_ANIMATORS_PARTECIPANTS)) {
			if (!StringUtils.isBlank(partAnim02)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Label.setText(context.getString(R.string.strlocMeetingPartecipants));
				this.line02Desc.setText(partAnim02);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(coorAnim01)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line01Label.setText(context.getString(R.string.strlocMeetingAnimators));
				this.line01Desc.setText(coorAnim01);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_UNDERLINE_SPEAKER)) {
			// When the persons list is null or empty, the two raw person fields are used instead
			// of the joined strings. Neither row gets a label.
			if (meeting.allPersonsExtra01() == null || meeting.allPersonsExtra01().size() <= 0) {
				// retrocompatibility check
				coorAnim01 = meeting.getPersonsExtra01();
				partAnim02 = meeting.getPersonsExtra02();
			}
			
			// Speaker
			if (!StringUtils.isBlank(partAnim02)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Desc.setText(partAnim02);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			// Relator
			if (!StringUtils.isBlank(coorAnim01)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line01Desc.setText(coorAnim01);
				
				// The italic set here is undone by the NORMAL reset at the top of the next
				// setMeeting call.
				this.line01Desc.setTypeface(null, Typeface.ITALIC);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_NO_TIME)) {
			// Clears the time and also any room text placed there above. The rest matches the
			// standard type.
			this.timeLabel.setText("");

			if (!StringUtils.isBlank(relators)) {
				this.row_2.setVisibility(View.VISIBLE);
				this.line02Desc.setText(relators);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(moderators)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line02Label.setText(context.getString(R.string.strlocMeetingRelators));
				this.line01Label.setText(context.getString(R.string.strlocMeetingModerators));
				this.line01Desc.setText(moderators);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_WITH_PRESENTER)) {
			// Relators go in row_1 with no label, and the extra persons go in row_2.
			if (!StringUtils.isBlank(relators)) {
				this.row_1.setVisibility(View.VISIBLE);
				this.line01Label.setText("");
				this.line01Desc.setText(relators);
			}
			else {
				this.row_1.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(coorAnim01)) {
				this.row_2.setVisibility(View.VISIBLE);
				
				// The label depends on the count: two persons give "Presentano" and one gives
				// "Presenta". It assumes allPersonsExtra01 is non-null whenever its joined string
				// is non-blank.
				if (meeting.allPersonsExtra01().size() > 1){
					this.line02Label.setText("Presentano");
				}
				else {
					this.line02Label.setText("Presenta");
				}
				
				this.line02Desc.setText(coorAnim01);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}
		}
		else if (meeting.getMeetingType().equals(MyAppConstants.BACKEND_MEETING_TYPE_CONDUCONO_INTERVENGONO)) {
			if (!StringUtils.isBlank(relators)) {
				this.row_2.setVisibility(View.VISIBLE);
				// The plural label is used when there is more than one relator, and the singular
				// otherwise.
				if (meeting.allRelators().size() > 1){
					this.line02Label.setText("Intervengono");
				}
				else {
					this.line02Label.setText("Interviene");
				}
				this.line02Desc.setText(relators);
			}
			else {
				this.row_2.setVisibility(View.GONE);
			}

			if (!StringUtils.isBlank(coorAnim01)) {
				this.row_1.setVisibility(View.VISIBLE);
				if (meeting.allPersonsExtra01().size() > 1){
					this.line01Label.setText("Conducono");
				}
				else {
					this.line01Label.setText("Conduce");
				}
				
				this.line01Desc.setText(coorAnim01);

			}
			else {
				this.row_1.setVisibility(View.GONE);
			}
		}


		// Colours change only when a style is given. When both room and time are non-blank the
		// room text is shown red and italic. When the room is blank the typeface goes back to
		// normal. When there is a room but no time, the typeface is left unchanged.
		if (styleColor != null) {
			this.timeLabel.setTextColor(styleColor.meeting_Time_Color);
			
			if (!StringUtils.isBlank(room)) {
				if (!StringUtils.isBlank(timeApp)) {
					this.timeLabel.setTextColor(Color.RED);
					this.timeLabel.setTypeface(null, Typeface.ITALIC);
				}
			}
			else {
				this.timeLabel.setTypeface(null, Typeface.NORMAL);
			}

			this.topicLabel.setTextColor(styleColor.meeting_Topic_Color);

			this.line01Label.setTextColor(styleColor.meeting_Relators_Color);
			this.line02Label.setTextColor(styleColor.meeting_Relators_Color);
			this.line03Label.setTextColor(styleColor.meeting_Relators_Color);
			this.line04Label.setTextColor(styleColor.meeting_Relators_Color);

			this.line01Desc.setTextColor(styleColor.meeting_Relators_Color);
			this.line02Desc.setTextColor(styleColor.meeting_Relators_Color);
			this.line03Desc.setTextColor(styleColor.meeting_Relators_Color);
			this.line04Desc.setTextColor(styleColor.meeting_Relators_Color);
		}
		
		if (reservedByMe){
			reservConfirm.setVisibility(View.VISIBLE);
		}
		else {
			reservConfirm.setVisibility(View.GONE);
		}
		
		// Negative counts from over-booking are shown as 0, e.g. -3 displays "0".
		int leftPlaces = leftPlacesNum < 0 ? 0 : leftPlacesNum;
		leftPlacesDesc.setText("" + leftPlaces);

	}

	/**
	 * Runs setMeeting, then replaces the time text with longTimeStringperPersonLinks(). Color and
	 * typeface are reset, so setMeeting's room text and red italic styling never remain. meeting
	 * must be non-null.
	 */
	public void setMeetingWithDay(MyMeeting meeting, MyProgramStyleColor styleColor, int leftPlacesNum, boolean reservedByMe) {

		setMeeting(meeting, styleColor, leftPlacesNum, reservedByMe);

		String daatApp = meeting.longTimeStringperPersonLinks();

		if (!StringUtils.isBlank(daatApp)) {
			this.timeLabel.setText(daatApp);
		}
		else {
			this.timeLabel.setText("");
		}

		if (styleColor != null) {
			this.timeLabel.setTextColor(styleColor.meeting_Time_Color);
		}
		this.timeLabel.setTypeface(null, Typeface.NORMAL);
	}
}
