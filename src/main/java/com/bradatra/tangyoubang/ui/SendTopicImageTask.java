package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ImageEvent;

/**
 * Runnable that forwards an ImageEvent to handleImage on the held activity.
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
    this.activity.handleImage(this.event);
  }
}
