/*
 * Handler for QQ authorization outcomes: message code 0 starts the server login with the QQ token,
 * code 1 shows a short failure toast, and any other code is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.connect.auth.QQToken;

class LoginQqHandler
  extends Handler
{
  final LoginActivity activity;

  LoginQqHandler(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      QQToken localQQToken = LoginActivity.qqAuth.getQQToken();
      this.activity.loadingDialog.show();
      // The token is read from the static LoginActivity.qqAuth when the message is handled, the
      // loading dialog is shown first, and the expiry seconds become text because they are passed
      // as a String.
      this.activity.apiService.loginQq(this.activity.userName, this.activity.userPassword, localQQToken.getOpenId(), localQQToken.getAccessToken(), String.valueOf(localQQToken.getExpireTimeInSecond()));
    }
    else if (paramMessage.what == 1)
    {
      Toast.makeText(this.activity, "授权失败", Toast.LENGTH_SHORT).show();
    }
  }
}
