/*
 * Typed access to the app's default SharedPreferences, built on AndroidAnnotations helpers. Each
 * getter returns a field bound to one key and its default, for reading; editor() returns a chained
 * editor whose methods bind keys for writing, and nothing is stored until that editor's apply()
 * runs. A getter and an editor method reach the same value only if their key strings match
 * exactly, as "version_update_data" does in both.
 */
package com.bradatra.tangyoubang.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AccountPrefs extends SharedPreferencesHelper {
    private Context context;

    public AccountPrefs(Context context) {
        // Uses the default preference file, so these keys share one namespace with any other code
        // that reads the default preferences.
        super(PreferenceManager.getDefaultSharedPreferences(context));
        this.context = context;
    }

    public AccountPrefsEditor editor() {
        // Returns a new editor on each call; chain field puts on it and finish with apply(), as
        // UpdateChecker does.
        return new AccountPrefsEditor(getSharedPreferences());
    }

    public StringPrefField getActorId() {
        return stringField("actor_id", "");
    }

    public StringPrefField getRefreshToken() {
        return stringField("refresh_token", "");
    }

    public StringPrefField getAccessToken() {
        return stringField("access_token", "");
    }

    public StringPrefField getClientId() {
        return stringField("client_id", "YOUR_CLIENT_ID");
    }

    public StringPrefField getClientSecret() {
        return stringField("client_secret", "YOUR_CLIENT_SECRET");
    }

    public IntPrefField getPersonalBackgroundSelectedIndex() {
        // Reads 0 when the index has never been written.
        return intField("personal_background_selected_index", 0);
    }

    public StringPrefField getAccount() {
        return stringField("account", "");
    }

    public StringPrefField getPassword() {
        return stringField("password", "");
    }

    public StringPrefField getVersionUpdateData() {
        // Reads "" when unset; UpdateChecker treats an empty value as no stored date, so an update
        // check is due.
        return stringField("version_update_data", "");
    }

    public static final class AccountPrefsEditor extends EditorHelper<AccountPrefsEditor> {
        AccountPrefsEditor(SharedPreferences preferences) {
            super(preferences);
        }

        public StringPrefEditorField<AccountPrefsEditor> actorId() {
            return stringField("actor_id");
        }

        public StringPrefEditorField<AccountPrefsEditor> actorType() {
            return stringField("actor_type");
        }

        public StringPrefEditorField<AccountPrefsEditor> expiresIn() {
            return stringField("expires_in");
        }

        public StringPrefEditorField<AccountPrefsEditor> refreshToken() {
            return stringField("refresh_token");
        }

        public StringPrefEditorField<AccountPrefsEditor> accessToken() {
            return stringField("access_token");
        }

        public IntPrefEditorField<AccountPrefsEditor> personalBackgroundSelectedIndex() {
            return intField("personal_background_selected_index");
        }

        public StringPrefEditorField<AccountPrefsEditor> registrationId() {
            return stringField("registration_id");
        }

        public StringPrefEditorField<AccountPrefsEditor> versionUpdateData() {
            return stringField("version_update_data");
        }
    }
}
