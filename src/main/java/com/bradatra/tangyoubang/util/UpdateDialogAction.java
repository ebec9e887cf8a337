/*
 * Button handler that starts the app update download. It checks StorageUtils.hasFreeSpace, and if
 * that fails it shows a short toast and stops; otherwise it starts UpdateAppService with the
 * version's url under the extra key "url".
 */
package com.bradatra.tangyoubang.util;

import android.content.Intent;
import android.widget.Toast;

import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Version;
import com.bradatra.tangyoubang.services.UpdateAppService;
import com.bradatra.tangyoubang.util.DialogUtils.DialogButton;
import com.bradatra.tangyoubang.util.DialogUtils.OnButtonClickListener;

final class UpdateDialogAction implements OnButtonClickListener {
    final Version version;

    UpdateDialogAction(Version version) {
        this.version = version;
    }

    @Override
    public void onButtonClick(DialogButton btn) {
        if (!StorageUtils.hasFreeSpace()) {
            Toast.makeText(TybApplication.getInstance().getApplicationContext(), "请检查或插入存储设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // The service is started from the application object, so the call does not depend on any
        // activity being alive.
        Intent intent = new Intent(TybApplication.getInstance(), UpdateAppService.class);
        intent.putExtra("url", version.url);
        TybApplication.getInstance().startService(intent);
    }
}
