/*
 * Launch screen that picks the first real screen. onStart shows the help screen, or else runs
 * navigateNext on a background thread. navigateNext chooses login when no token or patient id is
 * stored, one of three tutorial screens by the profile's tutorial value, or the main screen. It
 * hands the intent to openActivity, which switches on the UI thread after a delay.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_start)
public class StartActivity extends BaseActivity {

    /**
     * Profile read from the cache in navigateNext.
     */
    DiabetesProfile diabetesProfile;

    @Override
    public void setupViews() {

    }

    /**
     * Runs on the UI thread after a 400 ms delay. The bus is unregistered first so a later
     * MissionsEvent does not reach this finishing activity; a call that was already on its way
     * when the first one finished does nothing.
     */
    @UiThread(delay = 400)
    public void openActivity(Intent intent) {
        if (isFinishing()) {
            return;
        }
        unregisterEventBus();
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    @Background
    protected void navigateNext() {
        Intent intent = null;
        // A null or empty access token sends the user to login.
        if (app.settingsPrefs.getAccessToken().get() == null || TextUtils.isEmpty(app.settingsPrefs.getAccessToken().get().toString())) {
            intent = new Intent(this, NativeLoginActivity_.class);
        } else {
            diabetesProfile = dataStore.getObject(this, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class);
            // A missing profile, or a null or empty patient id, also leads to login.
            if (diabetesProfile == null || diabetesProfile.patient_id == null || TextUtils.isEmpty(diabetesProfile.patient_id)) {
                intent = new Intent(this, NativeLoginActivity_.class);
            } else {
                // Tutorial "1", "2" or "3" opens the matching setup screen with patient id and
                // relation type. Any other value goes to the main screen.
                if (diabetesProfile.tutorial.equals("1")) {
                    intent = new Intent(this, FenXingTiZhengActivity_.class);
                    intent.putExtra("patient_id", diabetesProfile.patient_id);
                    intent.putExtra("relation_ship", diabetesProfile.relation_type);
                } else if (diabetesProfile.tutorial.equals("2")) {
                    intent = new Intent(this, MedicineUseActivity_.class);
                    intent.putExtra("patient_id", diabetesProfile.patient_id);
                    intent.putExtra("relation_ship", diabetesProfile.relation_type);
                } else if (diabetesProfile.tutorial.equals("3")) {
                    intent = new Intent(this, HabitHistoryActivity_.class);
                    intent.putExtra("patient_id", diabetesProfile.patient_id);
                    intent.putExtra("relation_ship", diabetesProfile.relation_type);
                } else {
                    // The main screen opens without waiting for the missions reply. The
                    // MissionsEvent handler may then call openActivity a second time.
                    apiService.loadMissions(diabetesProfile.patient_id);
                    intent = new Intent(this, MainActivity_.class);
                    openActivity(intent);
                    return;
                }
            }
        }

        openActivity(intent);
    }

    /**
     * Opens the main screen when missions arrive.
     */
    @UiThread
    public void onEvent(MissionsEvent eventBus) {
        try {
            openActivity(new Intent(this, MainActivity_.class));
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    /**
     * onStart runs again when the help screen (request 100) closes, so the help check and
     * navigation are retried then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (HelpActivity.isNeverShowed(this)) {
            startActivityForResult(new Intent(this, HelpActivity_.class), 100);
        } else {
            navigateNext();
        }
    }
}
