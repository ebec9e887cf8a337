/*
 * Caps the body text of an AbsCreateMsgActivity at 600 characters, warning with a long toast and
 * trimming the excess after each edit.
 */
package com.bradatra.tangyoubang.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;

class ContentLengthLimitWatcher
  implements TextWatcher
{
  final AbsCreateMsgActivity activity;

  ContentLengthLimitWatcher(AbsCreateMsgActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // Cut the content back to 600 characters
    if (editable.length() > 600)
    {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.toast_send_content_not_more_600_chars), Toast.LENGTH_LONG).show();
      // For 605 characters this removes indices 600 to 604; the edit fires this watcher again, but
      // at exactly 600 the check fails, so it stops.
      editable.delete(600, editable.length());
      this.activity.contentEdit.setTextKeepState(editable);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
