/*
 * First registration step: the user enters a phone number, which is checked for length before
 * apiService.checkQuota is called. An Integer event in reply opens RegistActivity2_ with the phone
 * number. An ErrorMessage is handed to the base handler on the UI thread. The agreement link opens
 * a web view screen with a title and page address.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {
    @ViewById
    Button submitButton;
    @ViewById
    FormEditText phoneInput;
    @ViewById
    TextView agreementText;
    @ViewById
    TextView titleText;
    @ViewById
    ImageView leftPart;
    private String phone;

    @Override
    public void setupViews() {
        titleText.setText(getResources().getString(R.string.regist));
    }

    /**
     * The submit click is bound through a raw resource id number. RegistActivity2's confirm
     * handler uses the same number.
     */
    @Click(2131361898)
    public void onSubmitClick() {
        // Only the trimmed length is checked. For example, " 12345678901 " trims to 11 characters
        // and is accepted, while 10 or 12 characters show the toast.
        phone = phoneInput.getText().toString().trim();
        if (phone.length() == 11) {
            // The loading dialog stays up until onEvent(Integer) dismisses it.
            loadingDialog.show();
            apiService.checkQuota(phone);

        }else {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7\u7801!", Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.agreement_text)
    public void onAgreementClick() {
        // The web view screen gets its title and page address through the "title" and "html_url"
        // extras.
        Intent i = new Intent();
        i.setClass(this, WebViewActivity_.class);
        i.putExtra("title", getResources().getString(R.string.regist_agreement_1));
        i.putExtra("html_url", "http://files.example/htmls/user_agreement.html");
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Any Integer event opens the next step, carrying the phone number saved at submit time.
     */
    @UiThread
    public void onEvent(Integer obj) {
        loadingDialog.dismiss();
        Intent i = new Intent();
        i.setClass(this, RegistActivity2_.class);
        i.putExtra("phone", phone);
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * The override only moves the base error handling onto the UI thread.
     */
    @UiThread
    @Override
    public void onEvent(ErrorMessage errorMessage) {
        super.onEvent(errorMessage);
    }
}
