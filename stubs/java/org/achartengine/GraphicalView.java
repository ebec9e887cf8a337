// Stand-in for AChartEngine's GraphicalView: a view that keeps the series given to it and draws
// each as a polyline with its points, scaled to fit the view. No axes, zoom or touch.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicalView extends View {
    private final List<double[]> xSeries = new ArrayList<double[]>();
    private final List<double[]> ySeries = new ArrayList<double[]>();
    private final List<Integer> colors = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Takes only a context in this stub; AChartEngine's GraphicalView is built with the chart it
     * draws, usually through ChartFactory, and has no addSeries.
     */
    public GraphicalView(Context context) {
        super(context);
    }

    /** Adds one series: xs[i] and ys[i] make point i. */
    public void addSeries(double[] xs, double[] ys, int color) {
        xSeries.add(xs);
        ySeries.add(ys);
        colors.add(color);
        // Redraws at once here; AChartEngine's view picks up dataset changes only when repaint()
        // is called.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < xSeries.size(); s++) {
            for (int i = 0; i < Math.min(xSeries.get(s).length, ySeries.get(s).length); i++) {
                minX = Math.min(minX, xSeries.get(s)[i]);
                maxX = Math.max(maxX, xSeries.get(s)[i]);
                minY = Math.min(minY, ySeries.get(s)[i]);
                maxY = Math.max(maxY, ySeries.get(s)[i]);
            }
        }
        if (minX > maxX) {
            return;
        }
        float pad = 8 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int s = 0; s < xSeries.size(); s++) {
            paint.setColor(colors.get(s));
            float lastX = 0, lastY = 0;
            for (int i = 0; i < Math.min(xSeries.get(s).length, ySeries.get(s).length); i++) {
                float x = pad + (float) ((xSeries.get(s)[i] - minX) / spanX * w);
                float y = pad + h - (float) ((ySeries.get(s)[i] - minY) / spanY * h);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, 3 * getResources().getDisplayMetrics().density, paint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
