/*
 * On logResponse, shows the loading dialog and binds QQ using the open id, access token and expiry
 * seconds of qqAuth's current QQToken.
 */
package com.bradatra.tangyoubang.ui;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

class SystemSettingJsonCallback extends SystemSettingActivity.TencentLoginListener
{
  final SystemSettingActivity activity;

  SystemSettingJsonCallback(SystemSettingActivity activity)
  {
    // The superclass is an inner class, so it needs the activity as its enclosing instance.
    activity.super();
    this.activity = activity;
  }

  @Override
  protected void logResponse(JSONObject response)
  {
    this.activity.loadingDialog.show();
    QQToken qqToken = this.activity.qqAuth.getQQToken();
    this.activity.apiService.bindQq(qqToken.getOpenId(), qqToken.getAccessToken(), qqToken.getExpireTimeInSecond());
  }
}
