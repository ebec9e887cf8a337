/*
 * Shows a remote image in an ImageView through one shared xUtils BitmapUtils, created on first use
 * from the context of that first call. The loading and failure placeholders are set to
 * default_icon on every call before display.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;

public class ImageLoader {
    public static BitmapUtils bitmapUtils;
    public static void display(Context context, ImageView view, String url){
        if (null == bitmapUtils)
            bitmapUtils = new BitmapUtils(context);

        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon);
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_icon);
        bitmapUtils.display(view, url);
    }
}
