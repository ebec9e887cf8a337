package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fragment tab host of the attention and fans screen; it works as XFragmentTabHost.
 */
public class YFragmentTabHost extends XFragmentTabHost {

    public YFragmentTabHost(Context context) {
        super(context);
    }

    public YFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
