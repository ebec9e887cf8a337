/*
 * Defers a handleMessage call: the text is fixed at construction and passed on unchanged, with no
 * check, when run.
 */
package com.bradatra.tangyoubang.ui;

final class SystemSettingMessageTask implements Runnable {
  final SystemSettingActivity_ activity;
  final String text;

  SystemSettingMessageTask(SystemSettingActivity_ activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.handleMessage(text);
  }
}
