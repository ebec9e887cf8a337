/*
 * Runnable that passes an ArticleList2Event to the other-category activity's superOnEvent, so list
 * results can be delivered from a queued task.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ArticleList2Event;

final class TangYouCategoryOtherArticleListTask implements Runnable {
  final TangYouCategoryOtherActivity_ activity;
  final ArticleList2Event event;

  TangYouCategoryOtherArticleListTask(TangYouCategoryOtherActivity_ activity, ArticleList2Event event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.superOnEvent(event);
  }
}
