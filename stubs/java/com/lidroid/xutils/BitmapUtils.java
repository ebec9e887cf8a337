// Stand-in for xUtils' BitmapUtils: loads the image at an http(s) URL or a file path on a
// background thread and shows it on the view on the main thread, with loading and failure art.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BitmapUtils loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Memory-only cache of 64 entries; xUtils' BitmapUtils also keeps a disk cache, so here an
     * image not in memory is always fetched or read again.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(64);
    /** The last uri asked for each view, so a recycled list row shows only its latest image. */
    private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultConfig.loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.loadFailedImage = resId;
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, defaultConfig);
    }

    public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig config) {
        if (container == null) {
            return;
        }
        if (config == null) {
            config = defaultConfig;
        }
        final int loading = config.loadingImage != 0 ? config.loadingImage : defaultConfig.loadingImage;
        final int failed = config.loadFailedImage != 0 ? config.loadFailedImage : defaultConfig.loadFailedImage;
        final BitmapSize maxSize = config.getBitmapMaxSize();
        synchronized (PENDING) {
            PENDING.put(container, uri);
        }
        Bitmap cached = uri == null ? null : CACHE.get(uri);
        if (cached != null) {
            show(container, new BitmapDrawable(context.getResources(), cached));
            return;
        }
        if (uri == null || uri.length() == 0) {
            showRes(container, failed);
            return;
        }
        showRes(container, loading);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, maxSize);
                if (bitmap != null) {
                    CACHE.put(uri, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (!uri.equals(PENDING.get(container))) {
                                return;
                            }
                        }
                        if (bitmap != null) {
                            show(container, new BitmapDrawable(context.getResources(), bitmap));
                        } else {
                            showRes(container, failed);
                        }
                    }
                });
            }
        });
    }

    private void showRes(View view, int resId) {
        if (resId != 0) {
            show(view, context.getResources().getDrawable(resId));
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /** Reads the bytes at the uri and decodes them, scaled down to fit maxSize if one is given. */
    private static Bitmap load(String uri, BitmapSize maxSize) {
        try {
            InputStream in;
            HttpURLConnection connection = null;
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() >= 400) {
                    return null;
                }
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (connection != null) {
                    connection.disconnect();
                }
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxSize != null && maxSize.getWidth() > 0 && maxSize.getHeight() > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sample = 1;
                while (options.outWidth / (sample * 2) >= maxSize.getWidth()
                        && options.outHeight / (sample * 2) >= maxSize.getHeight()) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }
}
