package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.QuestionAnswerEvent;

/**
 * Holds the question-answer event until run, then hands it to DoctorMainActivity_.superOnEvent
 * on that thread.
 */
class DoctorMainQuestionAnswerTask
  implements Runnable
{
  final DoctorMainActivity_ activity;
  final QuestionAnswerEvent event;

  DoctorMainQuestionAnswerTask(DoctorMainActivity_ activity, QuestionAnswerEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.event);
  }
}
