/*
 * Shows photos read from local file paths, one image per PhotoEvent. addPhoto and removePhoto
 * change the public photos list, ignore null and call notifyDataSetChanged; getView loads each
 * photo's path through ImageLoader.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.PhotoEvent;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter{

	private Context context;
	public List<PhotoEvent> photos;
	
	public PhotoAdapter(Context context) {

		this.context = context;
		photos=new ArrayList<PhotoEvent>();
	}
	
	public void addPhoto(PhotoEvent photo){
		if(photo!=null){
			photos.add(photo);
			this.notifyDataSetChanged();
		}
	}
	
	public void removePhoto(PhotoEvent photo){
		if(photo!=null){
			// Removes the first element equal to the argument; if none matches, the list is
			// unchanged but the adapter still notifies.
			photos.remove(photo);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {

		return photos!=null?photos.size():0;
	}

	@Override
	public Object getItem(int position) {

		return getPhoto(position);
	}

	public PhotoEvent getPhoto(int position) {

		return photos!=null?photos.get(position):null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The inflater is fetched from the context's system service only when a row is first
			// created; recycled rows skip this step.
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_image, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			viewHolder.crossView=(ImageView)convertView.findViewById(R.id.imgCross);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final PhotoEvent photo=getPhoto(position);
		
		ImageLoader.display(context, viewHolder.imageView, "file:///"+photo.imgPath);
		
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		ImageView crossView;
	}
}
