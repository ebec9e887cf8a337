/*
 * Forwards each click on its view to MeAndItAttentionFansActivity_.onBackClicked, ignoring which
 * view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MeAttentionClickListener
  implements View.OnClickListener
{
  final MeAndItAttentionFansActivity_ activity;

  MeAttentionClickListener(MeAndItAttentionFansActivity_ paramMeAndItAttentionFansActivity_)
  {
    this.activity = paramMeAndItAttentionFansActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onBackClicked();
  }
}
