/*
 * Caps the activity's patient name input at 15 characters: after each edit, any text beyond that
 * limit is cut off and a toast tells the user.
 */
package com.bradatra.tangyoubang.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;

class CreateInfoNameWatcher
    implements TextWatcher
{

    final CreateInfoActivity activity;

    CreateInfoNameWatcher(CreateInfoActivity createinfoactivity)
    {
        activity = createinfoactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Example: an edit that makes 18 characters deletes positions 15 to 17, leaving 15; at
        // exactly 15 nothing happens.
        if (editable.length() > 15)
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_name_max_size_chars), Toast.LENGTH_LONG).show();
            editable.delete(15, editable.length());
            // Changing the Editable makes watchers fire again, but that pass sees length 15 and
            // stops, so there is no loop.
            activity.patientNameInput.setTextKeepState(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
