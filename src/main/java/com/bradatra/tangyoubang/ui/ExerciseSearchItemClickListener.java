/*
 * Passes the tapped row's position to ExerciseSearchActivity_.onListItemClick; the adapter, row
 * view and row id are all ignored here.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class ExerciseSearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ExerciseSearchActivity_ activity;

  ExerciseSearchItemClickListener(ExerciseSearchActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onListItemClick(position);
  }
}
