/*
 * Turns a tapped list row into an Article and hands it to the activity's onArticleClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.Article;

final class TangYouCategoryItemClickListener implements AdapterView.OnItemClickListener {
  final TangYouCategoryActivity_ activity;

  TangYouCategoryItemClickListener(TangYouCategoryActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is passed to getItem unchanged and the result is cast to Article; an item of
    // any other type throws ClassCastException.
    activity.onArticleClick((Article) parent.getAdapter().getItem(position));
  }
}
