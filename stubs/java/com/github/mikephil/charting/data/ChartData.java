// Stand-in for MPAndroidChart's ChartData: the x labels every kind of chart data has.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData {
    private final List<String> xVals;

    protected ChartData(List<String> xVals) {
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }
}
