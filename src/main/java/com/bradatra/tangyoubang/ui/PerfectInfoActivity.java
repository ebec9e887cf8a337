/*
 * Collects a nickname for an account that signed in through a social platform and registers it
 * with the server. setupViews reads the login details from the launching Intent into fields and
 * prefills the nickname box. The submit handler checks the nickname and calls registerWeibo or
 * registerQq with those fields plus the client id and secret from settings. A RegisterEvent then
 * arrives at onEvent, which saves the returned tokens and opens CreateInfoActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.storage.AccountPrefs;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_perfect_info)
public class PerfectInfoActivity extends BaseActivity {

    @ViewById(R.id.left_part)
    ImageView leftPart;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.editNickname)
    EditText nicknameEdit;

    @ViewById(R.id.btnPerfect)
    Button perfectButton;

    /**
     * Starts as the "display_name" extra and is replaced by the edited nickname on a valid submit,
     * so the request always carries the text that was checked.
     */
    private String displayName;

    /**
     * Read from the "platform" extra with default 0; only 1 and 2 lead to a register call, so any
     * other value makes the submit button do nothing.
     */
    private int platform;

    private String userId;

    private String accessToken;

    /**
     * Defaults to 0 when the extra is absent and is sent as a decimal string, e.g. 3600 becomes
     * "3600".
     */
    private long expires;

    @Override
    public void setupViews() {
        titleView.setText(R.string.complete_info);

        Intent intent = getIntent();
        displayName = intent.getStringExtra("display_name");
        platform = intent.getIntExtra("platform", 0);
        userId = intent.getStringExtra("id");
        accessToken = intent.getStringExtra("access_token");
        expires = intent.getLongExtra("expires", 0);

        nicknameEdit.setText(displayName);
    }

    @Click(R.id.left_part)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.btnPerfect)
    void onSubmitClicked() {
        // Platform 1 rejects only an empty nickname; platform 2 also rejects one longer than 15
        // characters.
        if (platform == 1) {
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_LONG).show();
            } else {
                displayName = nicknameEdit.getText().toString();
                // The return value is not used; the success path continues in
                // onEvent(RegisterEvent).
                apiService.registerWeibo(
                        app.settingsPrefs.getClientId().get(),
                        app.settingsPrefs.getClientSecret().get(),
                        userId,
                        accessToken,
                        String.valueOf(expires),
                        displayName
                );
            }
        } else if (platform == 2) {
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_LONG).show();
            } else if (nicknameEdit.getText().length() > 15) {
                Toast.makeText(this, "您输入的昵称过长，请限制在15个字符之内", Toast.LENGTH_LONG).show();
            } else {
                displayName = nicknameEdit.getText().toString();
                apiService.registerQq(
                        app.settingsPrefs.getClientId().get(),
                        app.settingsPrefs.getClientSecret().get(),
                        userId,
                        accessToken,
                        String.valueOf(expires),
                        displayName
                );
            }
        }
    }

    @UiThread
    public void onEvent(RegisterEvent event) {
        // A null event shows the "registration failed" toast and writes nothing.
        if (event != null) {
            AccountPrefs.AccountPrefsEditor e = app.settingsPrefs.editor();
            e.accessToken().put(event.access_token);
            e.actorId().put(event.actor_id);
            e.actorType().put(event.actor_type);
            e.expiresIn().put(event.expires_in);
            e.refreshToken().put(event.refresh_token);
            // All five puts go through one editor and are saved together by this apply; without it
            // none of the tokens would be stored.
            e.apply();

            // This activity is not finished here, so it stays on the back stack beneath
            // CreateInfoActivity_.
            Intent intent = new Intent(this, CreateInfoActivity_.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "注册失败", Toast.LENGTH_LONG).show();
        }
    }
}
