// Stand-in for the WeChat SDK's WXAPIFactory. No WeChat client is reached: it counts as
// installed, and each request succeeds at once; the answer comes back on the main looper as an
// intent handed to handleIntent with the caller, when the caller is an IWXAPIEventHandler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "wechat_stand_in.err_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                final Intent result = new Intent();
                result.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                if (context instanceof IWXAPIEventHandler) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handleIntent(result, (IWXAPIEventHandler) context);
                        }
                    });
                }
                return true;
            }
        };
    }
}
