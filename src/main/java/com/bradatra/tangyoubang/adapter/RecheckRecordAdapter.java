/*
 * Lists recheck records as rows showing the date, the hospital and a marker for attached pictures.
 * addRecords appends pages of FitnessToolRecord and clearRecords empties the list, and each
 * refreshes the view. getView binds one record per row into a reused holder.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class RecheckRecordAdapter extends BaseAdapter
{
	private List<FitnessToolRecord> records;
	
	private Context context;
	private LayoutInflater inflater;
	
	public RecheckRecordAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		records = new ArrayList<FitnessToolRecord>();
	}
	
	@Override
	public int getCount()
	{
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getRecord(position);
	}
	
	public FitnessToolRecord getRecord(int position)
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Local class, but one class across calls, so the tag cast on reused rows works.
		class RecordViewHolder
		{
			public TextView time;
			public TextView place;
			public ImageView picture;
		}
		
		RecordViewHolder holder = null;
		
		if(convertView == null)
		{
			holder = new RecordViewHolder();
			
			convertView = inflater.inflate(R.layout.recheck_list_item_layout, null);
			holder.time = (TextView) convertView.findViewById(R.id.recheck_time);
			holder.place = (TextView) convertView.findViewById(R.id.recheck_place);
			holder.picture = (ImageView) convertView.findViewById(R.id.picture);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (RecordViewHolder) convertView.getTag();
		}
		
		FitnessToolRecord record = getRecord(position);
		
		holder.place.setText(record.hospital);
		// record_time holds seconds as text; the product is taken as a double and then cast, so
		// "1400000000" yields 1400000000000 milliseconds, which is formatted as a yyyy-MM-dd date.
		long milliseconds = (long)(Double.valueOf(record.record_time) * 1000);
		String timeText = DateUtils2.formatDate(milliseconds, "yyyy-MM-dd");
		holder.time.setText(timeText);
		
		// The picture marker is only a flag: it shows when at least one file meta exists and is
		// hidden otherwise. It is set on every bind, so reused rows do not carry it over.
		if(record.file_metas != null && record.file_metas.size() > 0)
		{
			holder.picture.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.picture.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public void addRecords(List<FitnessToolRecord> tempRecords)
	{
		// Null is ignored without a refresh.
		if(tempRecords != null)
		{
			records.addAll(tempRecords);
			notifyDataSetChanged();
		}
	}
	
	public void clearRecords()
	{
		if(records != null)
		{
			records.clear();
			notifyDataSetChanged();
		}
	}
}
