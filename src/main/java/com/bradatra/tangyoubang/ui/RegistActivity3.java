/*
 * Collects a nickname and password, checks them locally, then registers them together with the
 * phone number and code handed over in the launching intent. setupViews reads those two extras;
 * submitRegistration validates the input, shows loadingDialog and calls
 * apiService.registerWithPhone. The reply arrives as a RegisterEvent on the UI thread, where the
 * returned tokens are stored in settings and CreateInfoActivity_ replaces this screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.util.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 填写昵称或者密码的注册
 */
@EActivity(R.layout.activity_regist_3)
public class RegistActivity3 extends BaseActivity {
    @ViewById
    TextView titleView;
    @ViewById
    ImageView leftPartView;
    @ViewById
    FormEditText nickNameInput;
    @ViewById
    FormEditText passwordInput;
    @ViewById
    Button finishRegistButton;
 
    /**
     * Both stay null if the activity was started without an intent or without these extras; they
     * are passed unchanged to registerWithPhone.
     */
    private String phone;
    private String code;
    @Override
    public void setupViews() {
    	titleView.setText(getResources().getString(R.string.regist));
    	Intent intent = getIntent();
    	if(intent != null){
    		phone = intent.getStringExtra("phone");
    		code = intent.getStringExtra("code");
    	}
    }
    
    @UiThread
    public void onEvent(RegisterEvent event){
    	// Closes the dialog opened by submitRegistration before the credentials are stored.
    	loadingDialog.dismiss();
    	// All five values are written through one editor and saved by a single apply() call.
    	app.settingsPrefs.editor()
    	.actorId().put(event.actor_id)
    	.actorType().put(event.actor_type)
    	.expiresIn().put(event.expires_in)
    	.refreshToken().put(event.refresh_token)
    	.accessToken().put(event.access_token).apply();
    	
    	Intent intent = new Intent(this, CreateInfoActivity_.class);
    	startActivity(intent);
    	// finish() drops this form so back does not return to it; the transition override has to
    	// follow startActivity and finish to take effect.
    	finish();
    	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    @Click(R.id.finish_regist_btn)
    public void submitRegistration(){
    	String nickName = nickNameInput.getText().toString();
    	// Error strings are set on the validators before any check, so the testValidity calls
    	// below can report them.
    	setEmptyError(nickNameInput, getString(R.string.input_your_nickname_please));
    	String pwd = passwordInput.getText().toString();
    	setEmptyError(passwordInput, getString(R.string.input_code_please));
    	if(TextUtils.isEmpty(nickName)){
    		Toast.makeText(RegistActivity3.this, "昵称不能为空", Toast.LENGTH_LONG).show();
    		return;
    	}
    	// Only the nickname is trimmed, and only after the emptiness check: "   " passes that
    	// check, becomes "", and is then rejected by isValidNickname's one-or-more rule.
    	nickName = nickName.trim().toString();
    	// length() counts UTF-16 units, so 15 Chinese characters pass and 16 are rejected.
    	if(nickName.length() > 15){
    		Toast.makeText(this, "你输入的字符过长，请限制在15个字符之内", Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	if(!isValidNickname(nickName)){
    		Toast.makeText(RegistActivity3.this, "昵称只允许是汉字、字母、数字、-和_，请重新输入", Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	if(TextUtils.isEmpty(pwd)){
    		Toast.makeText(RegistActivity3.this, R.string.input_pwd_please, Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	// Checks stop at the first failure, so a 5-character password is rejected here before its
    	// characters are examined.
    	if(pwd.length() < 6 || pwd.length() > 20) {
			Toast.makeText(this, "请输入6-20位字符", Toast.LENGTH_SHORT).show();
			return;
		}
    	
    	if(!StringUtils2.isValidText(pwd)){
			Toast.makeText(RegistActivity3.this, "密码只允许输入字母、数字和英文特殊字符，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
    	
    	// The request goes out only if both FormEditText validators also pass; a failure here
    	// shows no toast.
    	if(nickNameInput.testValidity() && passwordInput.testValidity())
    	{
    		loadingDialog.show();
    		// The client id comes from stored settings, and the fifth argument is always null.
    		apiService.registerWithPhone(app.settingsPrefs.getClientId().get(), nickName, phone, pwd, null, code);
    	}
    }
    
    public static boolean isValidNickname(String nickname){
		// Accepts one or more characters from U+4E00 to U+9FA5, digits, ASCII letters, underscore
		// and hyphen: "糖_a-1" matches, "a b" fails on the space. The pattern is recompiled on
		// every call.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{1,}$");
		Matcher m = p.matcher(nickname);
		return m.matches();
	}
    
    @Click(R.id.left_part)
    public void goBack(){
    	finish();
    	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    private void setEmptyError(FormEditText editText, String msg){
          ((DefaultEditTextValidator)editText.getEditTextValidator()).setEmptyErrorString(this, msg);
    }
}
