/*
 * On click, shows the loading dialog and requests accused sugar results using the activity's
 * source, sourceId, actorId and filterType. It does nothing when any of the three ids is empty.
 */
package com.bradatra.tangyoubang.ui;

import android.text.TextUtils;
import android.view.View;

class AccusedSugarResultSubmitClickListener
  implements View.OnClickListener
{
  final AccusedSugarResultActivity activity;

  AccusedSugarResultSubmitClickListener(AccusedSugarResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if ((TextUtils.isEmpty(this.activity.source)) || (TextUtils.isEmpty(this.activity.sourceId)) || (TextUtils.isEmpty(this.activity.actorId)))
      return;
    this.activity.loadingDialog.show();
    // sourceId and actorId are parsed as decimal ints. A non-numeric value throws
    // NumberFormatException after the dialog is already shown.
    this.activity.apiService.loadAccusedSugarResults(this.activity.source, Integer.parseInt(this.activity.sourceId), Integer.parseInt(this.activity.actorId), 0, 1, 0, this.activity.filterType);
  }
}
