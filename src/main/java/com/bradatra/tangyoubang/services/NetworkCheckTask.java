/*
 * Timer task run on the update service's timer thread; whenever no network is available, it
 * reports the download as failed and passes the service's current target file.
 */
package com.bradatra.tangyoubang.services;

import com.bradatra.tangyoubang.util.AndroidUtils;

import java.util.TimerTask;

class NetworkCheckTask extends TimerTask {
    final UpdateAppService service;

    NetworkCheckTask(UpdateAppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!AndroidUtils.isNetworkAvailable(service.context)) {
            service.onDownloadFinished(false, service.apkFile);
        }
    }
}
