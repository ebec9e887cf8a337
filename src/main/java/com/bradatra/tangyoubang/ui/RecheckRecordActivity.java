/*
 * Shows one recheck record passed in through the "bean" extra. The screen shows a dated title, the
 * remark, hospital, blood sugar readings, HbA1c and thumbnails of attached files in a horizontal
 * list. setupViews fills the views from the record alone and sends no server request. Leaving the
 * screen uses a slide-left animation.
 */
package com.bradatra.tangyoubang.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.ImageUrlAdapter;
import com.bradatra.tangyoubang.model.protocol.FileMeta;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.DateUtils2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recheck_record)
public class RecheckRecordActivity extends BaseActivity {
    @ViewById(R.id.input_fbg)
    TextView fbgText;
    @Extra("bean")
    FitnessToolRecord record;
    @ViewById
    TextView selectTimeText;
    @ViewById(R.id.horiListView)
    HorizontalListView imageList;
    @ViewById
    TextView commentText;
    @ViewById
    TextView titleText;
    @ViewById
    TextView placeText;
    @ViewById
    TextView hba1cText;
    @ViewById
    ImageView leftPart;
    @ViewById
    TextView addReportText;
    @ViewById(R.id.input_after_1)
    TextView afterMeal1Text;
    @ViewById(R.id.input_after_2)
    TextView afterMeal2Text;
    @ViewById
    TextView oralDrugsText;
    @ViewById(R.id.tv_inject_drugs_data)
    TextView injectDrugsText;
    @ViewById(R.id.tv_complication_data)
    TextView complicationText;
    private ImageUrlAdapter imageAdapter;

    @Override
    public void setupViews() {
        // record_time is in seconds
        String date = DateUtils2.formatDate((long) (Double.valueOf(record.record_time)
                * 1000), "yyyy-MM-dd");
        // The title is the formatted date followed directly by the recheck-record label, with no
        // separator.
        titleText.setText(date + getResources().getString(R.string.recheck_record));
        selectTimeText.setText(date);

        // isEmpty treats both null and "" as missing, and either shows the no-data text.
        if (TextUtils.isEmpty(record.remark)) {
            commentText.setText(R.string.no_data);
        } else {
            commentText.setText(record.remark);
        }
        placeText.setText(record.hospital);
        fbgText.setText(record.blood_sugar_limosis_vien);
        afterMeal1Text.setText(record.blood_sugar_after_meal_1);
        afterMeal2Text.setText(record.blood_sugar_after_meal_2);
        hba1cText.setText(record.hba1c);
        imageAdapter = new ImageUrlAdapter(this);
        imageList.setAdapter(imageAdapter);
        // With no file list at all, the report text shows no data. With an empty list nothing
        // changes, and imageList keeps the visibility set in the layout.
        if(record.file_metas!=null){
        for (FileMeta item : record.file_metas) {
            // Each file adds its middle-size download URL. The list is made visible on every pass,
            // so it shows once at least one file exists.
            imageAdapter.addUrl(item.download_urls.middle);
            imageList.setVisibility(View.VISIBLE);
        }
        }else{
            addReportText.setText(R.string.no_data);
        }
    }


    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
