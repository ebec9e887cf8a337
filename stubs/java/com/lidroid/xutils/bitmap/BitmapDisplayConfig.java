// Stand-in for xUtils' BitmapDisplayConfig: the art shown while an image loads or when it fails,
// and the size it is decoded at.
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {
    /** Drawable resource ids; 0 means none. */
    public int loadingImage;
    public int loadFailedImage;
    private BitmapSize bitmapMaxSize;

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }
}
