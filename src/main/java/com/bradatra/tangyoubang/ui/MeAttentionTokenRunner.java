/*
 * Defers a RefreshAccessTokenEvent for MeAndItAttentionFansActivity_; when run it calls the static
 * callSuperOnEvent with the activity and the stored event, passing the reference unchanged.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class MeAttentionTokenRunner
  implements Runnable
{
  final MeAndItAttentionFansActivity_ activity;
  final RefreshAccessTokenEvent event;

  MeAttentionTokenRunner(MeAndItAttentionFansActivity_ paramMeAndItAttentionFansActivity_, RefreshAccessTokenEvent paramRefreshAccessTokenEvent)
  {
    this.activity = paramMeAndItAttentionFansActivity_;
    this.event = paramRefreshAccessTokenEvent;
  }

  public void run()
  {
    MeAndItAttentionFansActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
