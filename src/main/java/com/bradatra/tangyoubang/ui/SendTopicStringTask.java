package com.bradatra.tangyoubang.ui;

/**
 * Runnable that passes the held text to handleText unchanged when run.
 */
class SendTopicStringTask
  implements Runnable
{
  final SendTopicActivity_ activity;
  final String text;

  SendTopicStringTask(SendTopicActivity_ activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run()
  {
    this.activity.handleText(this.text);
  }
}
