/*
 * Shows the loading dialog, then requests the doctor's profile and that doctor's answers, passing
 * fixed "clinics" and "1", the start cursor and page size.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class DoctorMainClickListener
  implements View.OnClickListener
{
  final DoctorMainActivity activity;

  DoctorMainClickListener(DoctorMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.loadingDialog.show();
    this.activity.apiService.fetchDoctorProfile(this.activity.doctorId);
    this.activity.apiService.fetchMyAnswers("clinics", "1", this.activity.doctorId, this.activity.startCursor, 0, this.activity.pageSize);
  }
}
