/*
 * Receives the result of a QQ share started by QQShareTask and shows it as a toast on that task's
 * host activity.
 */
package com.bradatra.tangyoubang.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bradatra.tangyoubang.util.ToastUtils;

class QQShareUiListener implements IUiListener {
    final QQShareTask task;

    QQShareUiListener(QQShareTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // A cancel toast is shown only when the share activity's request type is not 5.
        if (task.activity.requestType != 5) {
            ToastUtils.showToast(task.hostActivity, "取消分享");
        }
    }

    @Override
    public void onComplete(Object response) {
        // Shows the raw response text as returned.
        ToastUtils.showToast(task.hostActivity, response.toString());
    }

    @Override
    public void onError(UiError uiError) {
        // Shows the error message carried by the UiError.
        ToastUtils.showToast(task.hostActivity, uiError.errorMessage);
    }
}
