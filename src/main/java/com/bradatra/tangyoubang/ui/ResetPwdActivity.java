/*
 * Lets the user choose a new password after phone verification. setupViews sets the title and
 * reads the phone and validation code passed in the intent. submitNewPassword checks both inputs
 * and sends them to apiService. onEvent(String) reports success and opens the native login screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.StringUtils2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_reset_pwd)
public class ResetPwdActivity extends BaseActivity {
    @ViewById
    TextView titleView;

    @ViewById
    EditText newPwdInput;

    @ViewById
    EditText confirmPwdInput;

    @ViewById
    Button finishButton;

    @StringRes
    String titleText;

    /**
     * Both come from the starting intent's "phone" and "validate_code" extras and are null if the
     * caller did not put them there.
     */
    private String phone, validateCode;

    @Override
    public void setupViews() {
        titleView.setText(titleText);

        phone = getIntent().getStringExtra("phone");
        validateCode = getIntent().getStringExtra("validate_code");
    }

    @UiThread
    public void onEvent(String pwd) {
        Toast.makeText(ResetPwdActivity.this, getResources().getString(R.string.find_pwd_success), Toast.LENGTH_LONG).show();


        Intent intent = new Intent(this, NativeLoginActivity_.class);
        startActivity(intent);

        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Click(R.id.finish_btn)
    public void submitNewPassword() {

        // Both values are trimmed, so leading or trailing spaces never count toward the length or
        // the comparison.
        String newPwd = newPwdInput.getText().toString().trim();
        String newPwd1 = confirmPwdInput.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd) || newPwd.toLowerCase().length() <= 0) {
            Toast.makeText(ResetPwdActivity.this, R.string.input_new_pws_please, Toast.LENGTH_SHORT).show();
            return;
        }

        // The length bounds are inclusive: 6 and 20 characters pass, while 5 or 21 show a toast
        // and return.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            Toast.makeText(ResetPwdActivity.this, "请输入6-20位字符", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first entry goes through isValidText; the equality check below means an
        // accepted confirmation has the same characters.
        if(!StringUtils2.isValidText(newPwd)){
            Toast.makeText(ResetPwdActivity.this, "密码只允许输入字母、数字和英文特殊字符，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(newPwd1) || newPwd1.toLowerCase().length() <= 0) {
            Toast.makeText(ResetPwdActivity.this, R.string.input_confirm_pwd_please, Toast.LENGTH_SHORT).show();
            return;
        }

        if (newPwd1.length() < 6 || newPwd1.length() > 20) {
            Toast.makeText(ResetPwdActivity.this, "请输入6-20位字符", Toast.LENGTH_SHORT).show();
            return;
        }


        // The comparison is case-sensitive, so "Abc123" and "abc123" differ. The confirmation value
        // newPwd1 is the one sent.
        if (!newPwd.equals(newPwd1)) {
            Toast.makeText(ResetPwdActivity.this, R.string.pwd_not_equal, Toast.LENGTH_SHORT).show();
            return;
        }

        // Passes the phone, the confirmed password and the validation code to
        // apiService.fetchDeviceToken.
        apiService.fetchDeviceToken(phone, newPwd1, validateCode);
    }

}
