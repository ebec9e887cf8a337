/*
 * Button handler for a version-update dialog that acts on Version.type: type 1 is an optional
 * update, type 2 a forced one, and any other type does nothing.
 */
package com.bradatra.tangyoubang.util;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Version;
import com.bradatra.tangyoubang.storage.AccountPrefs;
import com.bradatra.tangyoubang.util.DialogUtils.DialogButton;
import com.bradatra.tangyoubang.util.DialogUtils.OnButtonClickListener;

final class ForceUpdateAction implements OnButtonClickListener {
    final Version version;
    final boolean enableOnSuccess;

    ForceUpdateAction(Version version,
                      boolean enableOnSuccess) {
        this.version = version;
        this.enableOnSuccess = enableOnSuccess;
    }

    @Override
    public void onButtonClick(DialogButton btn) {
        if (version.type == 1) {
            // 推荐升级
            if (enableOnSuccess) {
                AccountPrefs settingsPrefs = TybApplication.getInstance().settingsPrefs;
                // When enabled, the date three days ahead, in yyyy-MM-dd form, is stored as
                // versionUpdateData.
                settingsPrefs.editor().versionUpdateData().put(DateUtils2.getDateAfterDays(3)).apply();
            }
        } else if (version.type == 2) {
            // 强制更新
            ActivityStack.getInstance().finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
