/*
 * Shows how users voted on one question. The question comes from the static QUESTION field, which
 * must be set before the screen starts, and its answers are fetched from the network adapter on
 * create and on each press of the update button. A successful fetch stores the answers and posts
 * reloadData to the main thread, which fills one table row per answer slot and then the pie chart.
 * Rows and chart both count votes by testing each answer's value for a slot letter, so they agree.
 * A failed fetch leaves the last results on screen and shows a toast.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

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
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQConstants;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_ANSWER;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkManager;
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

public class MyIQQuestionResults extends MyBaseActivity {

	/**
	 * Read by refresh and reloadData but assigned nowhere in this class, so it has to be non-null
	 * before onCreate runs.
	 */
	public static BK_INSTA_QUESTIONS QUESTION;
	
	private TextView labelQuestion;
	protected Button updateButton;
	private PieChart chart;
	
	/**
	 * Null until the first successful fetch, then replaced whole by each later one; the counting
	 * methods read it and only run after it is set.
	 */
	private BK_INSTA_ANSWER[] allAnswers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_iq_question_result);		
		setTitle(getString(R.string.strlocIQAnswersTitle));

		// The view lookups come before refresh because the posted reloadData uses labelQuestion
		// and chart.
		initialize();
		initPieChart();
		refresh();
	}

	protected void initialize() {
		labelQuestion = (TextView)findViewById(R.id.my_iq_question_question);
		updateButton = (Button) findViewById(R.id.my_confirm_button);
		// Each press fetches again from scratch; the button is not disabled meanwhile, so each
		// press starts its own request.
		updateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refresh();
			}
		});
	}
	
	private void refresh() {
		// Both callbacks hide the indicator before any UI work is posted.
		showActivityIndicator("Carico Risultati...");
		MyIQNetworkManager.getInstance();
		MyIQNetworkManager.adapter.getAllAnswersForQuestion(QUESTION, new CompletionListenerWithDataAndError<BK_INSTA_ANSWER[], String>() {
			@Override
			public void onDone(BK_INSTA_ANSWER[] arrAnswers) {
				hideActivityIndicator();
				allAnswers = arrAnswers;

				// send this part to main thread to update UI
				refreshOnMainThread();

			}
			@Override
			public void onDoneWithError(BK_INSTA_ANSWER[] arrAnswers, String s) {
				hideActivityIndicator();
				// On error the previous answers and table stay as they were. The toast is shown on
				// the main thread, like the redraw.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MySystem.context, getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}
	
	/**
	 * Sums the per-letter counts over all ten letters, whatever the number of filled slots. An
	 * answer whose value contains two letters adds one to each, so the total counts matches rather
	 * than answers: one answer holding letter 01 and one holding letters 01 and 02 give 2 + 1 = 3.
	 */
	private int getTotalVotes() {
		int total = 0;
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_01);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_02);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_03);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_04);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_05);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_06);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_07);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_08);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_09);
		total += getTotalAnswer(MyIQConstants.QUESTION_ANSWER_10);
		return total;
	}
	
	/**
	 * This is a substring test, not equality, so any answer whose value contains the letter counts
	 * once. It calls getAnswerValue on every element, so allAnswers must be set and hold no nulls;
	 * an empty array gives 0.
	 */
	private int getTotalAnswer(String letter) {
		int count = 0;
		for (int i=0; i<allAnswers.length; i++){
			if (allAnswers[i].getAnswerValue().contains(letter)){
				count++;
			}
		}
		return count;
	}

	/*
	 * Rebuilds the result rows and the chart from the loaded answers.
	 */
	protected void reloadData() {
		labelQuestion.setText(QUESTION.getQuestion());
		labelQuestion.setVisibility(View.VISIBLE);
		
		LinearLayout container = findViewById(R.id.my_table_container);
		// Cleared first so that a repeated refresh replaces the table instead of stacking a new
		// one under it.
		container.removeAllViews();

		MyTableSection myTableSection = new MyTableSection(mContext);

		// One row per filled slot, starting at slot 01.
		for (int i=0; i<getTotalAnswerNumber(); i++){
			String letter = getAnswerValueByIndex(i);
			String text = getAnswerTextByIndex(i);
			int count = getTotalAnswer(letter);
			// This is a share of all matched votes, guarded against zero. Counts 3 and 1 give a
			// total of 4, so the rows show 3 / 4 * 100 = 75 and 25. With no answers every row
			// shows 0.
			float percent = getTotalVotes() > 0 ? (float)count / (float)getTotalVotes() * 100 : 0;
			MyTableRow_IQ_Result tableRow = new MyTableRow_IQ_Result(mContext);
			tableRow.setResult(letter, text, count, percent);
			myTableSection.addRow(tableRow);
		}
		container.addView(myTableSection.getMainContainer());
		
		//Chart
		setChartData();
	}

	/**
	 * reloadData touches views, so it goes through the main looper; if the callback is already on
	 * the main thread it simply runs one message later.
	 */
	private void refreshOnMainThread() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				reloadData();
			}
		});
	}

	/**
	 * Counts the non-empty answer texts among the ten slots. Callers use the count as the bound
	 * for indexes 0 to n-1, so it picks the leading slots: with slots 01, 02 and 04 filled it
	 * returns 3, and the loops read slots 01 to 03.
	 */
	private int getTotalAnswerNumber() {
		int counter = 0;
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_01())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_02())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_03())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_04())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_05())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_06())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_07())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_08())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_09())){
			counter++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_10())){
			counter++;
		}
		return counter;
	}
	
	/**
	 * Maps a zero-based index to its slot text, 0 to slot 01 through 9 to slot 10; any other index
	 * gives an empty string.
	 */
	private String getAnswerTextByIndex(int i) {
		if (i==0){
			return QUESTION.getAnswer_01();
		}
		if (i==1){
			return QUESTION.getAnswer_02();
		}
		if (i==2){
			return QUESTION.getAnswer_03();
		}
		if (i==3){
			return QUESTION.getAnswer_04();
		}
		if (i==4){
			return QUESTION.getAnswer_05();
		}
		if (i==5){
			return QUESTION.getAnswer_06();
		}
		if (i==6){
			return QUESTION.getAnswer_07();
		}
		if (i==7){
			return QUESTION.getAnswer_08();
		}
		if (i==8){
			return QUESTION.getAnswer_09();
		}
		if (i==9){
			return QUESTION.getAnswer_10();
		}
		return "";
	}

	private void initPieChart() {
		chart = (PieChart) findViewById(R.id.chart_view);

		// Slices are drawn as shares of the total, and the PercentFormatter set in setChartData
		// labels those values as percentages.
		chart.setUsePercentValues(true);		
		chart.getDescription().setEnabled(false);
		chart.setDragDecelerationFrictionCoef(0.95f);		
		chart.setDrawHoleEnabled(true);
		chart.setHoleColor(Color.TRANSPARENT);
		chart.setTransparentCircleColor(Color.TRANSPARENT);
		chart.setTransparentCircleAlpha(255);
		// The hole has a 20 percent radius and a transparent colour, and the ring around it gets
		// zero radius, so only a plain hole shows.
		chart.setHoleRadius(20f);
		chart.setTransparentCircleRadius(0f);
		chart.setDrawCenterText(false);
		chart.setRotationAngle(0);
		
		chart.animateY(1400, Easing.EaseInOutQuad);
		chart.setEntryLabelColor(Color.WHITE);
		chart.setEntryLabelTextSize(14f);

		Legend legend = chart.getLegend();
		legend.setEnabled(false);
	}
	
	private void setChartData() {
		chart.setVisibility(View.VISIBLE);		
		ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
		for (int i=0; i<getTotalAnswerNumber(); i++){
			String letter = getAnswerValueByIndex(i);
			int count = getTotalAnswer(letter);
			// Letters with no votes get no entry, so they draw no slice and no zero label.
			if (count>0) {
				entries.add(new PieEntry(count, letter));
			}
		}
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setDrawIcons(false);
		// Colours go to entries by position, not by letter: if letter 02 has no votes, letter 03
		// takes the second colour.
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
		dataSet.setColors(colors);
		PieData data = new PieData(dataSet);
		data.setValueFormatter(new PercentFormatter(chart));
		data.setValueTextSize(14f);
		data.setValueTextColor(Color.WHITE);
		chart.setData(data);
		// Clears any slice the user had selected, since its index may not match the new data.
		chart.highlightValues(null);
		chart.invalidate();
	}
	
	/**
	 * Uses the same index mapping as getAnswerTextByIndex but returns the letter constant that
	 * answer values are matched against; out-of-range indexes give an empty string.
	 */
	private String getAnswerValueByIndex(int i) {
		if (i==0){
			return MyIQConstants.QUESTION_ANSWER_01;
		}
		if (i==1){
			return MyIQConstants.QUESTION_ANSWER_02;
		}
		if (i==2){
			return MyIQConstants.QUESTION_ANSWER_03;
		}
		if (i==3){
			return MyIQConstants.QUESTION_ANSWER_04;
		}
		if (i==4){
			return MyIQConstants.QUESTION_ANSWER_05;
		}
		if (i==5){
			return MyIQConstants.QUESTION_ANSWER_06;
		}
		if (i==6){
			return MyIQConstants.QUESTION_ANSWER_07;
		}
		if (i==7){
			return MyIQConstants.QUESTION_ANSWER_08;
		}
		if (i==8){
			return MyIQConstants.QUESTION_ANSWER_09;
		}
		if (i==9){
			return MyIQConstants.QUESTION_ANSWER_10;
		}
		return "";
	}
}
