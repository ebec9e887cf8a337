package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

/**
 * Carries a DiabetesProfile to the superclass onEvent, which runs on the thread executing this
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
        NativeLoginActivity_.access$3400(activity, profile);
    }

}
