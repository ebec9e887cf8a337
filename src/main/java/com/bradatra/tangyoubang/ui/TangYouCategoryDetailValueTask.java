package com.bradatra.tangyoubang.ui;

/**
 * The value is a boxed Integer, so it may be null. It reaches superOnEvent unchanged.
 */
final class TangYouCategoryDetailValueTask implements Runnable {
  final TangYouCategoryDetailActivity_ activity;
  final Integer value;

  TangYouCategoryDetailValueTask(TangYouCategoryDetailActivity_ activity, Integer value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run() {
    activity.superOnEvent(value);
  }
}
