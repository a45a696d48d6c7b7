// Stand-in for the MPAndroidChart chart library (not served here): writes slice values with one decimal and " %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    /** "12.5 %" when the chart shows percent values, else just "12.5". */
    public String getFormattedValue(float value) {
        String text = format.format(value);
        if (chart != null && chart.isUsePercentValuesEnabled()) {
            return text + " %";
        }
        return text;
    }
}
