/*
 * Fills one program row for a session: a topic and up to two person lines, with moderators on row
 * 1 and relators on row 2. setSession clears the texts and hides both person rows, then picks
 * captions from the session's type string and shows a row only when its string is not blank. When
 * a style is given, colors come from the group set for the session's depth, and depth 2 and deeper
 * share one set. init must have run first, because setSession writes to the views it looks up.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.utils.MyProgramStyleColor;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowProgramSessionStandard extends MyTableRow {

    private TextView
            topicLabel;

    /**
     * row_0 is made visible on every setSession call; row_1 and row_2 are shown only when their
     * person string has text.
     */
    private LinearLayout
            row_0,
            row_1,
            row_2;


    private TextView
            line01Label,
            line02Label,

            line01Desc,
            line02Desc;


    public MyTableRowProgramSessionStandard(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_program_session_standard, null);
    }


    @Override
    protected void init() {
        super.init();


        topicLabel = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_topic);

        line01Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_1_label);
        line02Label = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_2_label);

        line01Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_1_desc);
        line02Desc = (TextView) mainContainer.findViewById(R.id.my_row_program_meeting_line_2_desc);


        row_0 = (LinearLayout) mainContainer.findViewById(R.id.my_row_0);
        row_1 = (LinearLayout) mainContainer.findViewById(R.id.my_row_1);
        row_2 = (LinearLayout) mainContainer.findViewById(R.id.my_row_2);


    }

    public void setSession(MyMeetingSession session, MyProgramStyleColor colors){
        // Texts are cleared so nothing from an earlier call stays where this call writes nothing.
        topicLabel.setText("");

        line01Label.setText("");
        line02Label.setText("");

        line01Desc.setText("");
        line02Desc.setText("");


        row_0.setVisibility(View.VISIBLE);
        row_1.setVisibility(View.GONE);
        row_2.setVisibility(View.GONE);


        String topic = session.getTopic();
        String relatorsString = session.allRelatorsString();
        String moderatorsString=session.allModeratorsString();

        if ((topic!=null)&&(!StringUtils.isBlank(topic))){ topicLabel.setText(topic);}else{topicLabel.setText("");}


        // Exact, case-sensitive type match; an unlisted type leaves both person rows hidden and
        // shows only the topic.
        if (session.getSessionType().equals("STANDARD")){

            if ((relatorsString!=null)&&(!(StringUtils.isBlank(relatorsString)))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingRelators));
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!(StringUtils.isBlank(moderatorsString)))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText(context.getString(R.string.strlocMeetingModerators));
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (session.getSessionType().equals("COORDINATORS")){

            // Same as STANDARD except that the moderators string is captioned as coordinators.
            if ((relatorsString!=null)&&(!(StringUtils.isBlank(relatorsString)))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText(context.getString(R.string.strlocMeetingRelators));
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!(StringUtils.isBlank(moderatorsString)))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText(context.getString(R.string.strlocMeetingCoordinators));
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (session.getSessionType().equals("NO_LABELS")){

            // Both captions are blanked, so only the names show.
            if ((relatorsString!=null)&&(!(StringUtils.isBlank(relatorsString)))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText("");
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!(StringUtils.isBlank(moderatorsString)))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText("");
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }else if (session.getSessionType().equals("CHAIR_MEN")){

            // Both rows get the same fixed caption, whichever list they hold.
            if ((relatorsString!=null)&&(!(StringUtils.isBlank(relatorsString)))){
                row_2.setVisibility(View.VISIBLE);
                line02Label.setText("Chairmen");
                line02Desc.setText(relatorsString);
            }else{
                row_2.setVisibility(View.GONE);
            }

            if ((moderatorsString!=null)&&(!(StringUtils.isBlank(moderatorsString)))){
                row_1.setVisibility(View.VISIBLE);
                line01Label.setText("Chairmen");
                line01Desc.setText(moderatorsString);
            }else{
                row_1.setVisibility(View.GONE);
            }
        }


        // With null colors, every text keeps the color an earlier call gave it.
        if (colors != null){

            // A negative depth matches none of the three cases and leaves all colors unchanged.
            if (session.depth()==0){
                topicLabel.setTextColor(colors.group_Depth_0_Topic_Color);

                // At every depth the first caption takes the topic color, while the second caption
                // and both name lines take the moderators color.
                line01Label.setTextColor(colors.group_Depth_0_Topic_Color);
                line02Label.setTextColor(colors.group_Depth_0_Moderators_Color);
                line01Desc.setTextColor(colors.group_Depth_0_Moderators_Color);
                line02Desc.setTextColor(colors.group_Depth_0_Moderators_Color);
            } else if (session.depth()==1){
                topicLabel.setTextColor(colors.group_Depth_1_Topic_Color);

                line01Label.setTextColor(colors.group_Depth_1_Topic_Color);
                line02Label.setTextColor(colors.group_Depth_1_Moderators_Color);
                line01Desc.setTextColor(colors.group_Depth_1_Moderators_Color);
                line02Desc.setTextColor(colors.group_Depth_1_Moderators_Color);
            } else if (session.depth()>=2){
                topicLabel.setTextColor(colors.group_Depth_2_Topic_Color);

                line01Label.setTextColor(colors.group_Depth_2_Topic_Color);
                line02Label.setTextColor(colors.group_Depth_2_Moderators_Color);
                line01Desc.setTextColor(colors.group_Depth_2_Moderators_Color);
                line02Desc.setTextColor(colors.group_Depth_2_Moderators_Color);
            }




        }

    }


}
