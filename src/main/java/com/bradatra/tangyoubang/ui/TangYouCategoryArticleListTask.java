/*
 * Runnable that passes an ArticleListEvent to the activity's superOnEvent, so article list results
 * can be delivered from a queued task.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ArticleListEvent;

final class TangYouCategoryArticleListTask implements Runnable {
  final TangYouCategoryActivity_ activity;
  final ArticleListEvent event;

  TangYouCategoryArticleListTask(TangYouCategoryActivity_ activity, ArticleListEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.superOnEvent(event);
  }
}
