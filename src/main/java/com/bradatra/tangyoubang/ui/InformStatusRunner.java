/*
 * Captures a ResultStatus with its InformActivity_ and, when run, hands that same status to the
 * activity's onEvent method that takes a ResultStatus.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

class InformStatusRunner
  implements Runnable
{
  final InformActivity_ activity;
  final ResultStatus status;

  InformStatusRunner(InformActivity_ paramInformActivity_, ResultStatus paramResultStatus)
  {
    this.activity = paramInformActivity_;
    this.status = paramResultStatus;
  }

  public void run()
  {
    this.activity.onEvent(this.status);
  }
}
