// Stand-in for the MPAndroidChart chart library (not served here): a pie chart view that draws the slices of
// its PieData (arcs in proportion to the values, in the data set's colours, with value and label texts and an
// optional hole). No touch, no animation, no legend or description drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outerBox = new RectF();
    private final RectF holeBox = new RectF();

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;         // percent of the pie's radius
    private float rotationAngle;            // degrees, clockwise from 3 o'clock
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f; // dp

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    /** The pie cannot be spun by touch here, so there is no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** The translucent ring around the hole is not drawn by this stand-in. */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /** No centre text is drawn by this stand-in. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Slices cannot be selected here; null (clear the selection) leaves nothing to do. */
    public void highlightValues(PieEntry[] highs) {
    }

    /** Draws the final state at once instead of animating. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (set.getEntryCount() == 0 || total <= 0f) {
            return;
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        outerBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        holeBox.set(cx - hole, cy - hole, cx + hole, cy + hole);
        float density = getResources().getDisplayMetrics().density;

        // Slices: a ring segment (or a wedge without hole) per entry, its sweep in proportion to its value.
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            Path path = new Path();
            if (sweep >= 359.99f) {
                path.addCircle(cx, cy, radius, Path.Direction.CW);
                if (hole > 0f) {
                    path.addCircle(cx, cy, hole, Path.Direction.CCW);
                }
            } else {
                path.arcTo(outerBox, angle, sweep, true);
                if (hole > 0f) {
                    path.arcTo(holeBox, angle + sweep, -sweep);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
            }
            paint.setColor(set.getColor(i));
            canvas.drawPath(path, paint);
            angle += sweep;
        }

        if (hole > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        // Texts: value (percent of the total when asked) and the entry's label below it, in the middle of each slice.
        float valueSize = data.getValueTextSize() * density;
        float labelSize = entryLabelTextSize * density;
        float textRadius = hole > 0f ? (radius + hole) / 2f : radius * 0.65f;
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();

            paint.setColor(data.getValueTextColor());
            paint.setTextSize(valueSize);
            canvas.drawText(data.getFormattedValue(value), x, y, paint);
            if (entry.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(labelSize);
                canvas.drawText(entry.getLabel(), x, y + labelSize * 1.2f, paint);
            }
            angle += sweep;
        }
    }
}
