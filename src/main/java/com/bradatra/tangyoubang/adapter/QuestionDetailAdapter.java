/*
 * Shows a question thread in a list: the owner's post uses the question layout and every other
 * post uses the answer layout. addAnswers appends posts and clearAnswers empties the list, but
 * neither refreshes the view, so the caller calls notifyDataSetChanged afterwards. getItemViewType
 * decides the layout for each position, and getView inflates or reuses the matching holder, then
 * fills the avatar, name, text and date.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseAdapter
{
	/**
	 * Order of insertion is display order; getAnswer indexes it directly, so positions must lie in
	 * 0..size-1.
	 */
	private List<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
	private Context context;
	private BitmapUtils bitmapUtils;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private LayoutInflater inflater;
	public QuestionDetailAdapter(Context context)
	{
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void addAnswers(List<QuestionAnswer> answers)
	{
		// Null or empty input adds nothing.
		if(answers != null && answers.size() > 0)
		{
			for(QuestionAnswer answer : answers)
			{
				this.answers.add(answer);
			}
		}
	}
	
	public void clearAnswers()
	{
		this.answers.clear();
	}
	
	@Override
	public int getCount()
	{
		return answers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getAnswer(position);
	}
	
	public QuestionAnswer getAnswer(int index)
	{
		return answers.get(index);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		// Two types let the list recycle a row only into a position of the same type, which is
		// what keeps the holder casts in getView valid.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		QuestionAnswer answer = getAnswer(position);
		// Boolean.parseBoolean gives true only for the text true, in any case; null, "1" or "yes"
		// all give type 1, the answer layout.
		if(Boolean.parseBoolean(answer.is_building_owner))
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		QuestionAnswer answer = getAnswer(position);
		if(getItemViewType(position) == 0)
		{
			QuestionViewHolder holder = null;
			if(convertView == null)
			{
				holder = new QuestionViewHolder();
				convertView = inflater.inflate(R.layout.adapter_detail_question, null);
				holder.avatar = (ImageView)convertView.findViewById(R.id.imgAvatar);
				holder.name = (TextView)convertView.findViewById(R.id.txtName);
				holder.question = (TextView)convertView.findViewById(R.id.txtQuestion);
				holder.date = (TextView)convertView.findViewById(R.id.txtDate);
				convertView.setTag(holder);
			}
			else
			{
				holder = (QuestionViewHolder)convertView.getTag();
			}
			// The avatar is loaded only when the whole chain down to a non-empty middle URL
			// exists.
			if (answer.post_actor != null && answer.post_actor.avatar != null)
            {
                if (answer.post_actor.avatar.download_urls != null)
                {
                    if(!TextUtils.isEmpty(answer.post_actor.avatar.download_urls.middle))
                    {
                    	bitmapUtils.display(holder.avatar, answer.post_actor.avatar.download_urls.middle);
                    }
                }
            }
			holder.name.setText(answer.post_actor_display_name);
			holder.question.setText(answer.message);
			if(!TextUtils.isEmpty(answer.post_time))
			{
			    // post_time is in seconds; multiplying as a double before the cast keeps
			    // fractions, so "1400000000.5" gives 1400000000500 milliseconds.
			    holder.date.setText(DateUtils2.formatDateTime((long) (Double.valueOf(answer.post_time) * 1000.0)));
			}
		}
		else if(getItemViewType(position) == 1)
		{
			AnswerViewHolder holder = null;
			if(convertView == null)
			{
				holder = new AnswerViewHolder();
				convertView = inflater.inflate(R.layout.adapter_detail_answer, null);
				holder.avatar = (ImageView)convertView.findViewById(R.id.imgAvatar);
				holder.name = (TextView)convertView.findViewById(R.id.txtName);
				holder.answer = (TextView)convertView.findViewById(R.id.txtAnswer);
				holder.date = (TextView)convertView.findViewById(R.id.txtDate);
				convertView.setTag(holder);
			}
			else
			{
				holder = (AnswerViewHolder)convertView.getTag();
			}
			// Name, text, date and avatar are cleared first, so a recycled row never keeps
			// another post's values.
			holder.name.setText("");
			holder.answer.setText("");
			holder.date.setText("");
			holder.avatar.setImageDrawable(null);
			// Without a post_actor the row stays blank, since the name, text, avatar and date are
			// filled only inside this branch.
			if(answer.post_actor != null)
			{
				// Answer rows show the actor's real_name, while the question row uses
				// post_actor_display_name.
				holder.name.setText(answer.post_actor.real_name);
				if (answer.post_actor.avatar != null)
				{
					if(answer.post_actor.avatar.download_urls != null)
					{
						if(!TextUtils.isEmpty(answer.post_actor.avatar.download_urls.middle))
						{
							bitmapUtils.display(holder.avatar,
								answer.post_actor.avatar.download_urls.middle);
						}
					}
				}
				if(!TextUtils.isEmpty(answer.message))
	            {
	                holder.answer.setText(answer.message);
	            }
				if(!TextUtils.isEmpty(answer.post_time))
				{
				    holder.date.setText(DateUtils2.formatDateTime((long) (Double.valueOf(answer.post_time) * 1000.0)));
				}
			}
		}
		return convertView;
	}

	private class QuestionViewHolder
	{
		ImageView avatar;
		TextView name;
		TextView question;
		TextView date;
	}
	
	private class AnswerViewHolder
	{
		ImageView avatar;
		TextView name;
		TextView answer;
		TextView date;
	}
}
