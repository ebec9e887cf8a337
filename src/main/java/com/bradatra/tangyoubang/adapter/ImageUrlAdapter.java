/*
 * Backs a grid of images loaded from URL strings: addUrl appends to an in-memory list, getView
 * inflates or reuses a row holding the image and the cross icon, and BitmapUtils loads each URL
 * into the image. Rows here offer no delete action, because the cross icon is hidden on each bind.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only image grid built from URL strings. It shares the adapter_image layout with
 * RecheckImageAdapter.
 */
public class ImageUrlAdapter extends BaseAdapter
{
    /**
     * Only grows, through addUrl; positions given to getUrl must lie in 0..size-1 or List.get
     * throws.
     */
    private List<String> urls = new ArrayList<String>();
    private Context context;
    private BitmapUtils bitmapUtils;

    public ImageUrlAdapter(Context context)
    {
        this.context = context;
        this.bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount()
    {
        return urls.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getUrl(position);
    }

    public String getUrl(int index)
    {
        return urls.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageUrlViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ImageUrlViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgCross);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageUrlViewHolder) convertView.getTag();
        }
        String url = getUrl(position);
        bitmapUtils.display(holder.image, url);
        // Hidden on every bind, reused rows included, so the cross never shows in this grid.
        holder.deleteButton.setVisibility(View.GONE);
        return convertView;
    }

    public void addUrl(String url)
    {
        if (url != null)
        {
            urls.add(url);
        }
        // Runs even when url is null, so a null call only triggers a redraw without changing the
        // count.
        notifyDataSetChanged();
    }

    private class ImageUrlViewHolder
    {
        ImageView image;
        ImageView deleteButton;
    }
}
