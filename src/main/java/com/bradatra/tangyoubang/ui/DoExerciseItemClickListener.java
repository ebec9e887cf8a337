/*
 * Passes the tapped list row's position to DoExerciseActivity_.onRecordClicked; the row view and
 * id from the adapter are not used.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class DoExerciseItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DoExerciseActivity_ activity;

  DoExerciseItemClickListener(DoExerciseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onRecordClicked(position);
  }
}
