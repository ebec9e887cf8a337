// Stand-in for the Tencent QQ SDK's QQToken: the open id, access token and expiry of the QQ
// session of one app id.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeInSecond;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Expiry time in seconds since the epoch. */
    public long getExpireTimeInSecond() {
        return expireTimeInSecond;
    }

    void set(String openId, String accessToken, long expireTimeInSecond) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expireTimeInSecond = expireTimeInSecond;
    }
}
