/*
 * Shows the tallied answers to the one survey question held in the static QUESTION, as a summary
 * table and a pie chart. onCreate finds the views and styles the chart, then refresh asks
 * MySurveyManager for every user answer to that question. On success the array is stored in
 * allAnswers, and reloadData is posted to the main looper to rebuild the tables and chart from it.
 * Every count comes from getTotalAnswer, which counts answers whose Value string contains a given
 * answer ID, so one user can count toward several options. The confirm button repeats the whole
 * fetch.
 */
package com.meldazo.osteorheumatology.module_survey.UI;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.UI.MyTableRow_IQ_Result;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveyConstants;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageQuestion;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class MySurverResults extends MyBaseActivity {

    /**
     * Question whose results are shown; refresh, reloadData and setChartData all read it, so it
     * must be assigned before the activity is created.
     */
    public static MySurveyPageQuestion QUESTION;

    /**
     * Answers from the latest successful fetch; null until the first onDone, which is the only
     * path that leads to reloadData and the counting methods.
     */
    private MySurveyAnswerUser[] allAnswers;

    private TextView labelTitle;
    private TextView labelQuestion;
    protected Button updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_survey_results);
        setTitle(getString(R.string.strlocIQAnswersTitle));

        // Views must be found before refresh runs, and the chart styled before setChartData fills
        // it.
        initialize();
        initPieChart();
        refresh();
    }


    protected void initialize(){
        labelTitle = findViewById(R.id.my_survey_page_title);
        labelQuestion = findViewById(R.id.my_survey_page_question);
        updateButton = (Button) findViewById(R.id.my_confirm_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }



    private void refresh(){
        // Both callbacks below hide this indicator, so it never stays on screen after the request
        // ends.
        showActivityIndicator("Carico Risultati...");

        MySurveyManager.getInstance().getAllAnswersForQuestion(MySurverResults.QUESTION.questionID, new CompletionListenerWithDataAndError<MySurveyAnswerUser[], String>() {
            @Override
            public void onDone(MySurveyAnswerUser[] answers) {
                hideActivityIndicator();
                allAnswers = answers;
                // Posting to the main looper keeps view updates on the UI thread, whichever thread
                // delivers this callback.
                refreshOnMainThread();
            }

            @Override
            public void onDoneWithError(MySurveyAnswerUser[] answers, String error) {
                // On failure allAnswers keeps its previous value and the screen is not redrawn.
                hideActivityIndicator();
                Toast.makeText(MySystem.context, getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Sums the counts for the ten fixed answer constants; an answer whose Value contains two of
     * these IDs adds 2, so the total can exceed the number of users.
     */
    private int getTotalVotes(){
        int total = 0;
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_01);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_02);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_03);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_04);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_05);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_06);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_07);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_08);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_09);
        total = total + getTotalAnswer(MySurveyConstants.QUESTION_ANSWER_10);
        return total;
    }

    /**
     * Linear scan using a substring match rather than equality; every item's Value must be
     * non-null.
     */
    private int getTotalAnswer(String ID){
        int total = 0;
        for (int i=0; i<allAnswers.length; i=i+1){
            MySurveyAnswerUser item = allAnswers[i];
            if (item.Value.contains(ID)){
                total = total +1;
            }
        }
        return total;
    }




    protected void reloadData(){


            labelTitle.setText(QUESTION.questionTitle);
            labelTitle.setVisibility(View.VISIBLE);
            labelQuestion.setText(QUESTION.questionText);
            labelQuestion.setVisibility(View.VISIBLE);

            LinearLayout tableContainer = (LinearLayout) findViewById(R.id.my_table_container);
            // Cleared first so repeated refreshes replace the sections instead of stacking them.
            tableContainer.removeAllViews();

            int totalVotes = getTotalVotes();

            MyTableSection generalData = new MyTableSection(mContext);
            MyTableRowAuto userCount = new MyTableRowAuto(mContext);
            // The first row counts answer records; the second counts votes as summed by
            // getTotalVotes.
            userCount.setText(getString(R.string.strlocSurvey_Results_AllUser) + " : " + allAnswers.length);
            MyTableRowAuto answersCount = new MyTableRowAuto(mContext);
            answersCount.setText(getString(R.string.strlocSurvey_Results_AllAnswers) + " : " + totalVotes);
            generalData.addRow(userCount);
            generalData.addRow(answersCount);

            MyTableSection resultSection = new MyTableSection(mContext);
            // Rows follow the order of QUESTION.questionAnswers and are counted by answerID,
            // independent of the ten constants that getTotalVotes uses.
            for (int i=0; i<QUESTION.questionAnswers.length; i++) {
                String itemID = QUESTION.questionAnswers[i].answerID;
                String itemTitle = QUESTION.questionAnswers[i].answerText;

                int itemUsers = getTotalAnswer(itemID);
                // The share is taken over votes, not users. For example, 3 votes out of 12 gives
                // 25%; with no votes yet it is 0%.
                float perc = totalVotes > 0 ? (float) itemUsers / (float) totalVotes * 100f : 0f;

                MyTableRow_IQ_Result row = new MyTableRow_IQ_Result(mContext);
                row.setResult(itemID, itemTitle, itemUsers, perc);
                resultSection.addRow(row);
            }



            // add the containers
            tableContainer.addView(generalData.getMainContainer());
            addSectionSeparator(tableContainer);
            tableContainer.addView(resultSection.getMainContainer());



            // set the chart
            setChartData();

    }



    private void refreshOnMainThread(){
        // Handler bound to the main looper, so the posted runnable runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        });
    }


    // PIE CHART
    private PieChart chart;

    /**
     * Applies styling only, once per activity; the entries are supplied later by setChartData.
     */
    private void initPieChart(){

        // PIE CHART
        chart = (PieChart) findViewById(R.id.chart_view);

        // Slices are labelled as percentages of the sum of all entries rather than as raw counts.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setTransparentCircleColor(Color.TRANSPARENT);
        chart.setTransparentCircleAlpha(255);

        // The hole takes 20 percent of the chart radius, and a zero radius switches off the
        // translucent ring around it.
        chart.setHoleRadius(20f);
        chart.setTransparentCircleRadius(0f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);

        // The 1400 ms entry animation starts when this is called, before any data has arrived.
        chart.animateY(1400, Easing.EaseInOutQuad);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(14f);

        Legend legend = chart.getLegend();
        // With the legend off, the slice labels (answer IDs) are the only key to the colours.
        legend.setEnabled(false);
    }


    /**
     * Builds one slice per answer that has at least one vote, then replaces the chart data and
     * redraws.
     */
    private void setChartData(){

        // View
        chart.setVisibility(View.VISIBLE);


        // Data
        ArrayList<PieEntry> values = new ArrayList<>();
        for (int i=0; i<QUESTION.questionAnswers.length; i=i+1){
            String itemID = QUESTION.questionAnswers[i].answerID;
            int total = getTotalAnswer(itemID);
            // Zero-count answers are skipped so they leave no empty slices or labels; with no
            // votes at all the data set is empty.
            if (total > 0){
                // The slice label is the answer ID, not the answer text shown in the table.
                PieEntry entry = new PieEntry(total, itemID);
                values.add(entry);
            }
        }

        // Data Set
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawIcons(false);

        // Set Colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_01));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_02));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_03));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_04));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_05));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_06));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_07));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_08));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_09));
        colors.add(MyUtils.getColor(mContext, R.color.chart_color_10));
        // MPAndroidChart picks the colour for entry i as index i modulo the list size, so an
        // eleventh slice reuses the first colour.
        dataSet.setColors(colors);

        // Data
        PieData data = new PieData(dataSet);
        // Because the chart uses percent values, this formatter appends a percent sign; entries of
        // 3 and 9 show as 25% and 75%.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);

        // Data Set
        chart.setData(data);

        // Refresh
        chart.highlightValues(null);
        chart.invalidate();


    }

}
