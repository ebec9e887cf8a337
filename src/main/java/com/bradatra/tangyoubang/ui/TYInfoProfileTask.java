/*
 * Carries a DiabetesProfile to the activity: when run, it calls the static
 * callSuperOnDiabetesProfile helper with the activity and profile captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

final class TYInfoProfileTask implements Runnable {
  final TYInfoActivity_ activity;
  final DiabetesProfile profile;

  TYInfoProfileTask(TYInfoActivity_ activity, DiabetesProfile profile) {
    this.activity = activity;
    this.profile = profile;
  }

  @Override
  public void run() {
    TYInfoActivity_.callSuperOnDiabetesProfile(activity, profile);
  }
}
