/*
 * Builds a CommHeaders without annotation processing by setting its two injected fields by hand:
 * the application singleton and a SnappyCache for the given context. The constructor is private,
 * so instances come only from create.
 */
package com.bradatra.tangyoubang.Rest;

import android.content.Context;

import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;

public final class CommHeadersFactory extends CommHeaders {
    private Context context;

    private CommHeadersFactory(Context context) {
        this.context = context;
        this.initFields();
    }

    private void initFields() {
        this.app = TybApplication_.getInstance();
        this.sessionStore = SnappyCache.getInstance(this.context);
    }

    public static CommHeadersFactory create(Context context) {
        return new CommHeadersFactory(context);
    }
	
}
