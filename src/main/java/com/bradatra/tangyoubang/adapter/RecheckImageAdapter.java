/*
 * Keeps a list of ImageEvent uploads and shows each as a thumbnail with a delete cross. getView
 * loads the middle-size URL and binds new click listeners. A click on the cross reaches
 * removeEvent, which drops the event, redraws the grid and reports the event's file_id to the
 * ImageDeleteCallback given at construction.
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

public class RecheckImageAdapter extends BaseAdapter
{
    private List<ImageEvent> events = new ArrayList<ImageEvent>();
    private Context context;
    private ImageDeleteCallback callback;
    private BitmapUtils bitmapUtils;

    public RecheckImageAdapter(Context context, ImageDeleteCallback callback)
    {
        this.context = context;
        this.callback = callback;
        this.bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount()
    {
        return events.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getEvent(position);
    }

    public ImageEvent getEvent(int index)
    {
        return events.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageEventViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ImageEventViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgCross);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageEventViewHolder) convertView.getTag();
        }
        ImageEvent event = getEvent(position);
        bitmapUtils.display(holder.image, event.download_urls.middle);
        holder.image.setOnClickListener(new ImageViewClickListener(this));
        // A new listener per bind captures the event at this position, so a recycled row's cross
        // deletes the image that row shows now, not an earlier one.
        holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, event));
        return convertView;
    }

    public void addEvent(ImageEvent event)
    {
        if (event != null)
        {
            // A null event is not added, yet the redraw below still runs.
            events.add(event);
        }
        notifyDataSetChanged();
    }

    public void removeEvent(ImageEvent event)
    {
        if (event != null)
        {
            // List.remove drops the first element equal to the event, so an event added twice
            // needs two deletions.
            events.remove(event);
        }
        notifyDataSetChanged();
        // The callback runs after the redraw, so the listener sees a grid that already lacks the
        // image.
        callback.onImageDeleted(event.file_id);
    }

    public interface ImageDeleteCallback
    {
        void onImageDeleted(String fileId);
    }

    private class ImageEventViewHolder
    {
        ImageView image;
        ImageView deleteButton;
    }
}
