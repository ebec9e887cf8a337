package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference file a pull-to-refresh list keeps its last update time in, one file per name.
 */
class LastTimePrefs {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    LastTimePrefs(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    void save() {
        editor.commit();
    }
}
