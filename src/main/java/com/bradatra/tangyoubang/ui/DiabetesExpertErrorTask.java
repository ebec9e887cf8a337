/*
 * Posted by DiabetesExpertErrorPoster; when run, passes that poster's error message to its
 * activity's superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

class DiabetesExpertErrorTask
  implements Runnable
{
  final DiabetesExpertErrorPoster source;

  DiabetesExpertErrorTask(DiabetesExpertErrorPoster source)
  {
    this.source = source;
  }

  @Override
  public void run()
  {
    this.source.activity.superOnEvent(this.source.message);
  }
}
