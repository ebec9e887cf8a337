package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Only the generated MedicineItemView_ inflates this layout and binds the fields. Built through
 * this constructor alone, iconView and titleView stay null.
 */
@EViewGroup(R.layout.medicine_item_layout)
public class MedicineItemView extends RelativeLayout{

	public MedicineItemView(Context context) {
		super(context);
	}

    @ViewById(R.id.select_img) public ImageView iconView;
    @ViewById(R.id.medicine) public TextView titleView; 
    
    /**
     * Runs once iconView and titleView have been bound.
     */
    @AfterViews
    public void initViews(){

    }

}
