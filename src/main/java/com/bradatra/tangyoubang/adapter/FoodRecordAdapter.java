/*
 * List adapter that shows each food record as a row with the food's image, name, weight in grams
 * and calorie figure in kilocalories. addRecords appends records and clearRecords empties them,
 * and both notify the list. getView reuses rows through a ViewHolder stored in the view's tag, and
 * loads images through one BitmapUtils created per adapter.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

import java.util.ArrayList;
import java.util.List;

public class FoodRecordAdapter extends BaseAdapter {

    private Context context;

    private List<FitnessToolRecord> records;

    private LayoutInflater inflater;

    private BitmapUtils bitmapUtils;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public FoodRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapUtils = new BitmapUtils(context);
        this.records = new ArrayList<FitnessToolRecord>();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Unlike getCount, this does no null check and throws for a position outside the list.
     */
    public FitnessToolRecord getRecord(int pos) {
        return records.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView name;
        public TextView weight;
        public TextView heat;
        public ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.limit_breakfast_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.heat = (TextView) convertView.findViewById(R.id.heat);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FitnessToolRecord record = records.get(position);
        // The default loading and failure images are set again on every row bind, before display,
        // so the placeholder applies while this row's image loads or if it fails.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon);
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_icon);
        bitmapUtils.display(holder.image, record.food.image_url);
        holder.name.setText(record.food.name);
        // Values are shown as stored with a unit suffix: food_cost 150 gives "150克" and
        // calorie_goal 200 gives "200千卡".
        holder.weight.setText(record.food_cost + "克");
        holder.heat.setText(record.calorie_goal + "千卡");
        return convertView;
    }

    public void addRecords(List<FitnessToolRecord> records) {
        if (records != null) {
            // Appends rather than replaces, so repeated calls add up; call clearRecords first to
            // reload from scratch.
            this.records.addAll(records);
            notifyDataSetChanged();
        }
    }

    public void clearRecords() {
        if (records != null) {
            this.records.clear();
            notifyDataSetChanged();
        }
    }

}
