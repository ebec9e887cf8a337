/*
 * Backs a list or grid of attached images, each row inflating the image layout and loading the
 * image's middle-size download URL through one shared xUtils BitmapUtils. Callers change the
 * public images list through addImage, removeImage or clear. None of these notify the view, so
 * notifyDataSetChanged has to be called afterwards for the change to appear on screen.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.ImageEvent;

import java.util.ArrayList;
import java.util.List;

public class AskDoctorImageAdapter extends BaseAdapter {
	
	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * Public, and read directly by getCount, getItem and getView; each position is an index into
	 * this list.
	 */
	public List<ImageEvent> images = new ArrayList<ImageEvent>();
	
	public AskDoctorImageAdapter(Context context) {
		super();
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Null is ignored; duplicates are kept, so the same image can appear in two rows.
	 */
	public void addImage(final ImageEvent image) {
		if (image != null) {
			images.add(image);
		}
	}
	
	public void removeImage(ImageEvent image) {
		if (image != null) {
			// Removes only the first element equal to image by equals, leaving any later
			// duplicates in place.
			images.remove(image);
		}
	}

	public void clear() {
		images.clear();
	}
	
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageEventViewHolder holder;
		
		if (convertView == null) {
			holder = new ImageEventViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = layoutInflater.inflate(R.layout.adapter_image, null);
	        holder.image = (ImageView) convertView.findViewById(R.id.imageView);
	        holder.crossImage = (ImageView) convertView.findViewById(R.id.imgCross);
			convertView.setTag(holder);
		} else {
			holder = (ImageEventViewHolder) convertView.getTag();
		}
		
		ImageEvent image = (ImageEvent) getItem(position);
		// BitmapUtils loads asynchronously into the ImageView, so a recycled row is pointed at the
		// new URL each time it is bound.
		bitmapUtils.display(holder.image, image.download_urls.middle);
        
        return convertView;
	}
	
	private class ImageEventViewHolder {
		ImageView image;
		ImageView crossImage;
	}
}
