/*
 * Forwards every click on its view to LinkifyWapActivity_.onBackClicked, whichever view was
 * clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LinkifyWapClickListener
  implements View.OnClickListener
{
  final LinkifyWapActivity_ activity;

  LinkifyWapClickListener(LinkifyWapActivity_ paramLinkifyWapActivity_)
  {
    this.activity = paramLinkifyWapActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onBackClicked();
  }
}
