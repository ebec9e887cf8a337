/*
 * Maps the checked radio id to the activity's relationIndex: self 0, parent 1, child 2, spouse 3,
 * friend 4, other 5.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;

class CreateInfoRadioListener
    implements MyRadioGroup.RadioCheckedListener
{

    final CreateInfoActivity activity;

    CreateInfoRadioListener(CreateInfoActivity createinfoactivity)
    {
        activity = createinfoactivity;
    }

    @Override
    public void onRadioChecked(MyRadioGroup myradiogroup, int i)
    {
        switch (i)
        {
        // Any other id leaves relationIndex at its previous value. Putting default first has no
        // effect, since a switch jumps to the matching label, not by position.
        default:
            return;

        case R.id.self: 
            activity.relationIndex = 0;
            return;

        case R.id.parent: 
            activity.relationIndex = 1;
            return;

        case R.id.child: 
            activity.relationIndex = 2;
            return;

        case R.id.spouse: 
            activity.relationIndex = 3;
            return;

        case R.id.friend: 
            activity.relationIndex = 4;
            return;

        case R.id.other: 
            activity.relationIndex = 5;
            break;
        }
    }
}
