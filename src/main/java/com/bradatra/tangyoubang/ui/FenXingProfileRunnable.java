/*
 * Runnable that holds a FenXingTiZhengActivity_ and a DiabetesProfile and, when run, passes both
 * unchanged to FenXingTiZhengActivity_.access$3200.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

class FenXingProfileRunnable implements Runnable {
    final FenXingTiZhengActivity_ activity;
    final DiabetesProfile profile;

    FenXingProfileRunnable(FenXingTiZhengActivity_ activity, DiabetesProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        FenXingTiZhengActivity_.access$3200(this.activity, this.profile);
    }
}
