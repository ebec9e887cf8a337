/*
 * Typed reads and writes for a second, separately named preference file, in the same getter and
 * editor pattern as AccountPrefs: getters give a keyed field with its default, and editor() gives
 * chained puts that are stored on apply(). Each getter and its editor method must use the same key
 * string, including "sameUserId", whose style differs from the other keys.
 */
package com.bradatra.tangyoubang.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Preferences kept in the "TybKeepSharePrefs" file.
 */
public final class KeepSharePrefs extends SharedPreferencesHelper {
    private Context context;

    public KeepSharePrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        super(context.getSharedPreferences("TybKeepSharePrefs", 0));
        this.context = context;
    }

    public KeepSharePrefsEditor editor() {
        return new KeepSharePrefsEditor(getSharedPreferences());
    }

    public BooleanPrefField getShowDisclaimer() {
        // An unset flag reads false.
        return booleanField("show_disclaimer", false);
    }

    public StringPrefField getShowJpushArticleTime() {
        return stringField("show_jpush_article_time", "");
    }

    public IntPrefField getSameUserId() {
        // Both user-id fields read 0 when never written, so a stored 0 cannot be told apart from
        // an absent value.
        return intField("sameUserId", 0);
    }

    public IntPrefField getLastRemindUserId() {
        return intField("last_remind_user_id", 0);
    }

    public StringPrefField getLastRemindDate() {
        // Reads "" until a date string is stored; its format is whatever the writer puts.
        return stringField("last_remind_date", "");
    }

    public static final class KeepSharePrefsEditor extends EditorHelper<KeepSharePrefsEditor> {
        KeepSharePrefsEditor(SharedPreferences preferences) {
            super(preferences);
        }

        public BooleanPrefEditorField<KeepSharePrefsEditor> showDisclaimer() {
            return booleanField("show_disclaimer");
        }

        public StringPrefEditorField<KeepSharePrefsEditor> showJpushArticleTime() {
            return stringField("show_jpush_article_time");
        }

        public IntPrefEditorField<KeepSharePrefsEditor> sameUserId() {
            return intField("sameUserId");
        }

        public IntPrefEditorField<KeepSharePrefsEditor> lastRemindUserId() {
            return intField("last_remind_user_id");
        }

        public StringPrefEditorField<KeepSharePrefsEditor> lastRemindDate() {
            return stringField("last_remind_date");
        }
    }
}
