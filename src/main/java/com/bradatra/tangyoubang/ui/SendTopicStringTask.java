package com.bradatra.tangyoubang.ui;

/**
 * Runnable that passes the held text to callSuperOnEvent unchanged when run.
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
    SendTopicActivity_.callSuperOnEvent(this.activity, this.text);
  }
}
