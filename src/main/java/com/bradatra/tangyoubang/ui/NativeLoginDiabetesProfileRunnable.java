package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

/**
 * Carries a DiabetesProfile to onDiabetesProfile, which runs on the thread executing this
 * runnable.
 */
final class NativeLoginDiabetesProfileRunnable
        implements Runnable {

    final NativeLoginActivity_ activity;
    final DiabetesProfile profile;

    NativeLoginDiabetesProfileRunnable(NativeLoginActivity_ activity, DiabetesProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        activity.onDiabetesProfile(profile);
    }

}
