// Stand-in for MPAndroidChart's PieChart: keeps the data and options given and draws the slices
// with Canvas.drawArc, each labelled with its value or percentage. No animation or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private String description = "";
    private boolean drawXValues = true;
    private boolean drawLegend = true;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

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

    public void setValueTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Does nothing here, so slices never highlight when tapped; MPAndroidChart's PieChart turns
     * tap highlighting on or off with this call.
     */
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setDrawXValues(boolean enabled) {
        this.drawXValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        this.drawLegend = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    /**
     * Ignored: the pie never turns by touch here, whereas MPAndroidChart lets the user rotate it
     * when this is on.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Shows the data at once: this stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float legendHeight = drawLegend ? textPaint.getTextSize() * 2 : 0;
        float size = Math.min(getWidth(), getHeight() - legendHeight) - 8 * density;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total > 0 ? e.getVal() / total * 360f : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = size * (drawHoleEnabled ? 0.38f : 0.3f);
                String text = usePercentValues ? String.format("%.1f %%", e.getVal() / total * 100) : String.valueOf(e.getVal());
                if (drawXValues && data.getXVals() != null && e.getXIndex() < data.getXVals().size()) {
                    text = data.getXVals().get(e.getXIndex()) + " " + text;
                }
                textPaint.setColor(Color.WHITE);
                canvas.drawText(text, cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, textPaint);
            }
            angle += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, size / 4, paint);
        }
        textPaint.setColor(Color.DKGRAY);
        if (drawLegend && data.getXVals() != null) {
            StringBuilder legend = new StringBuilder();
            for (int i = 0; i < data.getXVals().size(); i++) {
                legend.append(i == 0 ? "" : "   ").append(data.getXVals().get(i));
            }
            canvas.drawText(legend.toString(), cx, getHeight() - textPaint.getTextSize() / 2, textPaint);
        }
        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, textPaint);
        }
    }
}
