/*
 * Forwards every click to LikeMeActivity_.onBackClick; the clicked view is not examined, so any
 * view it is attached to behaves the same.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LikeMeRefreshClickListener
  implements View.OnClickListener
{
  final LikeMeActivity_ activity;

  LikeMeRefreshClickListener(LikeMeActivity_ paramLikeMeActivity_)
  {
    this.activity = paramLikeMeActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onBackClick();
  }
}
