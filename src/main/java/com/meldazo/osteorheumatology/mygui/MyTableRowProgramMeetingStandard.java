/*
 * Fills one program row for a meeting: a time label, a topic label and up to two captioned lines
 * of people, colored from an optional style. setMeeting first blanks every text and hides the
 * person rows. It then picks captions and which rows to show from the meeting's type string, and
 * finally applies colors. setMeetingWithDay runs setMeeting and then replaces the time label's
 * text and style with a longer time string. init must have run before either setter, since both
 * write to the views it looks up.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowProgramMeetingStandard extends MyTableRow {

    private TextView
            topicLabel;

    /**
     * row_0 is made visible on every setMeeting call; row_1 and row_2 are shown only when the
     * person string chosen for them has text.
     */
    private LinearLayout
        row_0,
        row_1,
        row_2,
        row_3,
        row_4;



    private TextView
            timeLabel,

            line01Label,
            line02Label,
            line03Label,
            line04Label,

            line01Desc,
            line02Desc,
            line03Desc,
            line04Desc;


    public MyTableRowProgramMeetingStandard(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        // With a null root the XML layout parameters of the root element are not kept; init's
        // lookups then search this detached tree.
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_program_meeting_standard, null);
    }


    @Override
    protected void init() {
        // The lookups below read mainContainer, so inflate must already have set it when this
        // runs.
        super.init();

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

    public void setMeeting(MyMeeting meeting, MyProgramStyleColor colors){
        // Every text is cleared first, so values from an earlier call on this row don't remain
        // where the chosen branch writes nothing.
        timeLabel.setText("");
        topicLabel.setText("");

        line01Label.setText("");
        line02Label.setText("");
        line03Label.setText("");
        line04Label.setText("");

        line01Desc.setText("");
        line02Desc.setText("");
        line03Desc.setText("");
        line04Desc.setText("");


        // Rows 3 and 4 are hidden here and no branch below shows them, so below row 0 only rows 1
        // and 2 can appear.
        row_0.setVisibility(View.VISIBLE);
        row_1.setVisibility(View.GONE);
        row_2.setVisibility(View.GONE);
        row_3.setVisibility(View.GONE);
        row_4.setVisibility(View.GONE);

        // Undoes the italic that the UNDERLINE_SPEAKER branch puts on the first line, in case that
        // branch ran for an earlier meeting on this row.
        line01Desc.setTypeface(null, Typeface.NORMAL);

        // All person strings are read up front although each branch uses only some of them;
        // UNDERLINE_SPEAKER may replace the two extra strings below.
        String topic = meeting.getTopic();
        String timeString = meeting.timeString();
        String roomID=meeting.getRoomID();
        String relatorsString = meeting.allRelatorsString();
        String moderatorsString=meeting.allMeetingModeratorsString();
        String person01String = meeting.allMeetingPersonsExtra01String();
        String person02String = meeting.allPersonsExtra02String();

        // Null, empty or whitespace-only values leave the label empty.
        if ((topic!=null)&&(!StringUtils.isBlank(topic))){ topicLabel.setText(topic);}else{topicLabel.setText("");}
        if ((timeString!=null)&&(!StringUtils.isBlank(timeString))){ timeLabel.setText(timeString );}else{timeLabel.setText("");}
        // With a non-blank room ID the room's name replaces the time text in the time label,
        // whether or not a time exists.
        if ((roomID!=null)&&(!StringUtils.isBlank(roomID))){if ((timeString!=null)&&(!StringUtils.isBlank(timeString))){timeLabel.setText(meeting.roomString());}else{timeLabel.setText(meeting.roomString());}}


        // Types are matched by exact, case-sensitive string; a type not listed below matches no
        // branch, so rows 1 and 2 stay hidden and only time and topic show.
        if (meeting.getMeetingType().equals("STANDARD")){

            // Row 2 shows relators and row 1 moderators. The relators caption on row 2 is set only
            // inside the moderators check, so relators without moderators appear with no caption.
            if ((relatorsString!=null)&&(!StringUtils.isBlank(relatorsString))){
                row_2.setVisibility(View.VISIBLE);
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!StringUtils.isBlank(moderatorsString))){
                row_1.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingRelators));
                line01Label.setText(context.getString(R.string.strlocMeetingModerators));
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("STANDARD_WITH_LABELS")){

            // Unlike STANDARD, each caption is set alongside its own list, so relators keep their
            // caption even when there are no moderators.
            if ((relatorsString!=null)&&(!StringUtils.isBlank(relatorsString))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingRelators));
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!StringUtils.isBlank(moderatorsString))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText(context.getString(R.string.strlocMeetingModerators));
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("COORDINATORS_PARTECIPANTS")){

            // The two lines carry the extra person lists here: list 02 under the participants
            // caption on row 2, list 01 under the coordinators caption on row 1.
            if ((person02String!=null)&&(!StringUtils.isBlank(person02String))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingPartecipants));
                line02Desc.setText(person02String);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((person01String!=null)&&(!StringUtils.isBlank(person01String))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText(context.getString(R.string.strlocMeetingCoordinators));
                line01Desc.setText(person01String);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("ANIMATORS_PARTECIPANTS")){

            // Same layout as the branch above, with the animators caption on row 1.
            if ((person02String!=null)&&(!StringUtils.isBlank(person02String))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingPartecipants));
                line02Desc.setText(person02String);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((person01String!=null)&&(!StringUtils.isBlank(person01String))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText(context.getString(R.string.strlocMeetingAnimators));
                line01Desc.setText(person01String);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("UNDERLINE_SPEAKER")){

            // With a non-empty extra-01 list the strings read at the top are kept; otherwise the
            // raw getPersonsExtra01 and getPersonsExtra02 values take their place.
            if (meeting.allPersonsExtra01()!=null && meeting.allPersonsExtra01().size()>0){
                // usa i links
            }else {
                person01String = meeting.getPersonsExtra01();
                person02String = meeting.getPersonsExtra02();
            }


            // No captions are set in this branch, and the first line is drawn italic when it is
            // shown.
            if ((person02String!=null)&&(!StringUtils.isBlank(person02String))){
                row_2.setVisibility(View.VISIBLE);
                line02Desc.setText(person02String);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((person01String!=null)&&(!StringUtils.isBlank(person01String))){
                row_1.setVisibility(View.VISIBLE);
                line01Desc.setText(person01String);
                line01Desc.setTypeface(null, Typeface.ITALIC);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("NO_TIME")){

            // The time label is cleared after being filled above, so this type shows neither time
            // nor room; the rest follows STANDARD, including its caption behaviour.
            timeLabel.setText("");

            if ((relatorsString!=null)&&(!StringUtils.isBlank(relatorsString))){
                row_2.setVisibility(View.VISIBLE);
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!StringUtils.isBlank(moderatorsString))){
                row_1.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingRelators));
                line01Label.setText(context.getString(R.string.strlocMeetingModerators));
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("WITH_PRESENTER")) {

            // Relators go on row 1 with no caption and presenters on row 2, the reverse of the
            // rows used for relators in the branches above.
            if ((relatorsString != null) && (!StringUtils.isBlank(relatorsString))) {
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText("");
                line01Desc.setText(relatorsString);
            } else {
                row_1.setVisibility(View.GONE);
            }

            if ((person01String!=null)&&(!StringUtils.isBlank(person01String))){
                row_2.setVisibility(View.VISIBLE);
                // The caption is plural when the extra-01 list has more than one entry: two
                // presenters give "Presentano", one gives "Presenta".
                if (meeting.allPersonsExtra01().size()>1){
                    line02Label.setText("Presentano");
                } else {
                    line02Label.setText("Presenta");
                }
                line02Desc.setText(person01String);
            }else{
                row_2.setVisibility(View.GONE);
            }
        }else if (meeting.getMeetingType().equals("CONDUCONO_INTERVENGONO")) {

            // Same singular or plural choice by list size, for relators on row 2 and extra-01
            // persons on row 1.
            if ((relatorsString!=null)&&(!StringUtils.isBlank(relatorsString))){
                row_2.setVisibility(View.VISIBLE);
                if (meeting.allRelators().size()>1) {
                    line02Label.setText("Intervengono");
                } else {
                    line02Label.setText("Interviene");
                }
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((person01String!=null)&&(!StringUtils.isBlank(person01String))){
                row_1.setVisibility(View.VISIBLE);
                if (meeting.allPersonsExtra01().size()>1) {
                    line01Label.setText("Conducono");
                } else {
                    line01Label.setText("Conduce");
                }
                line01Desc.setText(person01String);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }




        // With null colors, every text color and the time label's typeface keep whatever an
        // earlier call set.
        if (colors != null){
            timeLabel.setTextColor(colors.meeting_Time_Color);

            // When both a room and a time exist, the label, which now shows the room, is drawn red
            // and italic. Otherwise the typeface goes back to normal.
            if ((roomID!=null)&&(!StringUtils.isBlank(roomID))){
                if ((timeString!=null)&&(!StringUtils.isBlank(timeString))){
                    timeLabel.setTextColor(Color.RED);
                    timeLabel.setTypeface(null, Typeface.ITALIC);
                }else{
                    timeLabel.setTypeface(null, Typeface.NORMAL);
                }

            }else{
                timeLabel.setTypeface(null, Typeface.NORMAL);
            }

            // All eight line views share the relators color, captions and the rows 3 and 4 views
            // included.
            topicLabel.setTextColor(colors.meeting_Topic_Color);

            line01Label.setTextColor(colors.meeting_Relators_Color);
            line02Label.setTextColor(colors.meeting_Relators_Color);
            line03Label.setTextColor(colors.meeting_Relators_Color);
            line04Label.setTextColor(colors.meeting_Relators_Color);
            line01Desc.setTextColor(colors.meeting_Relators_Color);
            line02Desc.setTextColor(colors.meeting_Relators_Color);
            line03Desc.setTextColor(colors.meeting_Relators_Color);
            line04Desc.setTextColor(colors.meeting_Relators_Color);
        }

    }

    /**
     * Shows the same content as setMeeting, but with a longer time string in the time label.
     */
    public void setMeetingWithDay(MyMeeting meeting, MyProgramStyleColor colors){

        setMeeting(meeting,colors);

        // This overwrites whatever setMeeting put in the time label, including the room name and
        // the NO_TIME clearing.
        String longTimeString= meeting.longTimeStringperPersonLinks();

        if ((longTimeString!=null)&&(!StringUtils.isBlank(longTimeString))){
            timeLabel.setText(longTimeString);
        }else{timeLabel.setText("");}

        // Resets the color and the red italic that setMeeting may have applied; colors is
        // dereferenced here, so a non-null style is required.
        timeLabel.setTextColor(colors.meeting_Time_Color);

        timeLabel.setTypeface(null, Typeface.NORMAL);
    }


}
