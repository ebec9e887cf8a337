// Stand-in for MPAndroidChart's PieData: one pie data set and its slice labels.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData {
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals);
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
