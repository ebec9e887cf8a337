// Stand-in for MPAndroidChart's ColorTemplate: a set of slice colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] DEFAULT_COLORS = {
            0xFF5CB85C, 0xFFF0AD4E, 0xFF5BC0DE, 0xFFD9534F, 0xFF8E7CC3
    };
}
