/*
 * Pages through a fixed set of four help images. On the last page it can show an end button whose
 * click reaches the OnHelpEndListener through HelpEndClickListener. The showEndButton flag and the
 * listener are set once at construction, and each position serves as both the item and its id.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bradatra.tangyoubang.R;

public class HelpImageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Static, so one array is shared by every instance; the constructor assigns it again each time
	 * an adapter is built.
	 */
	private static int[] imageIds = { R.drawable.help1, 
		R.drawable.help2,
		R.drawable.help3,
		R.drawable.help4};
	/**
	 * Package-private so HelpEndClickListener can read it when a click arrives; it may be null, in
	 * which case the click is ignored.
	 */
	OnHelpEndListener listener;
	
	private boolean showEndButton;

	public HelpImageAdapter(Context context, boolean showEndButton, 
			OnHelpEndListener listener) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showEndButton = showEndButton;
		this.listener = listener;
		if(this.showEndButton){
			imageIds = new int[] { R.drawable.help1, 
									R.drawable.help2,
									R.drawable.help3,
									R.drawable.help4};
		}else{
			imageIds = new int[] {R.drawable.help1, 
					R.drawable.help2,
					R.drawable.help3,
					R.drawable.help4};
		}
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HelpImageViewHolder holder;
		if (convertView == null) {
			holder = new HelpImageViewHolder();
			convertView = inflater.inflate(R.layout.adapter_help_image, null);
			holder.image = (ImageView)convertView.findViewById(R.id.imgView);
			holder.endButton = convertView.findViewById(R.id.linearLayoutEndButton); 
			convertView.setTag(holder);
		} else {
			holder = (HelpImageViewHolder) convertView.getTag();
		}
		
		// 设置图片
		holder.image.setImageResource(imageIds[position]);
		
		// 显示末尾按钮
		View endButton = holder.endButton;
		// Only the last index, 3 of the four images, shows the button, and only when showEndButton
		// is set. Every other page uses INVISIBLE, which hides the button but keeps its space in
		// the layout.
		if (showEndButton && (position == imageIds.length - 1)) {
			endButton.setVisibility(View.VISIBLE);

			Button button = (Button)convertView.findViewById(R.id.helpEndButton);
			// A new click listener is attached each time the last page is bound, replacing the
			// previous one on that button.
			button.setOnClickListener(new HelpEndClickListener(this));
		}else {
			endButton.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	public interface OnHelpEndListener {
		void onHelpEndClick();
	}
	
	class HelpImageViewHolder {
		ImageView image;
		View endButton;
	}
}
