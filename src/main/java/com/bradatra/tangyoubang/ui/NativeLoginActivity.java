/*
 * Runs password login and sends the user to the screen that matches their profile. onLoginClick
 * validates both fields and calls loginWithPassword; a RegisterEvent then saves the tokens and
 * requests the diabetes profile, and the DiabetesProfile handler caches it and picks the next
 * activity from patient_id and the tutorial step. When the tutorial is done it also loads missions
 * and opens MainActivity_, and a later MissionsEvent is ignored once this activity is finishing.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_native_login)
public class NativeLoginActivity extends BaseActivity {

    @ViewById(R.id.input_email_or_phone)
    FormEditText emailOrPhone;
    @ViewById(R.id.input_pwd)
    FormEditText password;
    @ViewById(R.id.login_btn)
    Button loginButton;
    @ViewById(R.id.forgot_pwd)
    TextView forgotPwd;
	@ViewById(R.id.txtRegistNew)
	TextView registerLink;
    /**
     * Last profile received, set by the DiabetesProfile handler.
     */
    DiabetesProfile diabetesProfile;

    @Override
    public void setupViews() {
        // Closes every other activity in ActivityStack so this login screen is left on its own.
        ActivityStack.getInstance().finishAllExcept(NativeLoginActivity_.class);
        forgotPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets a new intent without onCreate, so the old credentials are cleared
        // here.
        emailOrPhone.setText("");
        password.setText("");
    }


    @UiThread
    public void onEvent(RegisterEvent event) {
        // One editor chain stores id, type, expiry and both tokens and applies them together
        // before the profile request goes out.
        app.settingsPrefs.editor().actorId().put(event.actor_id)
                .actorType().put(event.actor_type).expiresIn().put(event.expires_in)
                .refreshToken().put(event.refresh_token).accessToken().put(event.access_token).apply();
        apiService.fetchDiabetesProfile(event.actor_id);
    }

    @UiThread
    public void onEvent(DiabetesProfile diabetesProfile) {
        // Cached before the checks, so the profile is stored even if the routing below throws.
        dataStore.putObject(this, BaseCache.CacheKey.DIABETESPROFILE, diabetesProfile);
        // If tutorial is null, the equals calls below throw inside this try. The exception is
        // reported, the loading dialog closes and no screen opens.
        try {

            Intent intent = null;
            this.diabetesProfile = diabetesProfile;
            // No patient yet, a null or empty id, sends the user to CreateInfoActivity_ with no
            // extras.
            if (diabetesProfile.patient_id == null || diabetesProfile.patient_id.equals("")) {
                intent = new Intent(this, CreateInfoActivity_.class);
            } else {
                dataStore.putObject(this, BaseCache.CacheKey.DIABETESPROFILE, diabetesProfile);
                // The tutorial step decides where an unfinished profile continues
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
                    // Only this branch dismisses the dialog and starts loading missions before
                    // opening the main screen.
                    loadingDialog.dismiss();
                    apiService.loadMissions(diabetesProfile.patient_id);
                    intent = new Intent(this, MainActivity_.class);
                }
            }
            // Start, finish and then the slide animation, so the transition applies to the switch
            // away from this screen.
            if (intent != null) {
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

        } catch (Exception ex) {
            loadingDialog.dismiss();
            ErrorUtility.report(ex);
        }
    }

	/**
	 * The main screen is already open when the missions come back after a finished tutorial.
	 */
	@UiThread
	public void onEvent(MissionsEvent missionsEvent) {
		// Once the DiabetesProfile handler has called finish, this returns, so MainActivity_ is
		// not started a second time.
		if (isFinishing()) {
			return;
		}
		loadingDialog.dismiss();
		Intent intent = new Intent(this, MainActivity_.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}


    @Click(R.id.login_btn)
    public void onLoginClick() {
        String emailOrPhoneVal = emailOrPhone.getText().toString();
        // Each empty-error text is set before testValidity, so an empty field shows its own
        // message.
        showEmptyError(emailOrPhone, getString(R.string.input_account_please));
        String passwordValue = password.getText().toString();
        showEmptyError(password, getString(R.string.input_pwd));
        // The && stops at the first invalid field, so the password is not checked while the
        // account field fails.
        if (emailOrPhone.testValidity() && password.testValidity()) {
            loadingDialog.show();
            apiService.loginWithPassword("password", app.settingsPrefs.getClientId().get(), emailOrPhoneVal, passwordValue);
        }
    }

    @Click(R.id.forgot_pwd)
    public void onForgotPwdClick() {
        startActivity(new Intent(this, FindPwdWayActivity_.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private void showEmptyError(FormEditText editText, String message) {
        // Assumes the field's validator is a DefaultEditTextValidator; any other type throws
        // ClassCastException here.
        DefaultEditTextValidator emailOrPhoneValidator = (DefaultEditTextValidator) editText.getEditTextValidator();
        emailOrPhoneValidator.setEmptyErrorString(this, message);
    }

	@Click(R.id.txtRegistNew)
	public void onRegisterClick() {
		startActivity(new Intent(this, RegistActivity_.class));
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
