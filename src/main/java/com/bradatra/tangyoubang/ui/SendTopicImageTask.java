package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ImageEvent;

/**
 * Runnable that forwards an ImageEvent to callSuperOnEvent on the held activity.
 */
class SendTopicImageTask
  implements Runnable
{
  final SendTopicActivity_ activity;
  final ImageEvent event;

  SendTopicImageTask(SendTopicActivity_ activity, ImageEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    SendTopicActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
