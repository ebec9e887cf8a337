/*
 * Keeps a process-wide record of open activities in a static stack, reached through a lazily
 * created single instance. Activities are pushed as they open and dropped through finishActivity
 * or removeActivity, while the bulk methods finish activities matched by exact class, so subclass
 * instances never match.
 */
package com.bradatra.tangyoubang;

import android.app.Activity;

import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack
{
	private static ActivityStack instance;
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private ActivityStack()
	{}

	public static ActivityStack getInstance()
	{
		if (instance == null)
		{
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Appends to the top; an activity pushed twice appears twice, and each remove drops only its
	 * first occurrence.
	 */
	public void push(Activity activity)
	{
		if (activityStack == null)
		{
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity)
	{
		if (activity != null)
		{
			activityStack.remove(activity);
			activity.finish();
			// MainActivity_ finishes with the default transition instead of the left slide.
			if (!(activity instanceof MainActivity_))
			{
			    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}

	public boolean hasActivity(Class<?> cls)
	{
		if (cls != null)
		{
			Iterator<Activity> iterator = activityStack.iterator();
			while (iterator.hasNext())
			{
				Activity activity = iterator.next();
				if (activity.getClass().equals(cls))
				{
					return true;
				}
			}
		}
		return false;
	}

	public void removeActivity(Activity activity)
	{
		if (activity != null)
		{
			activityStack.remove(activity);
		}
	}

	public void finishActivitiesOfClass(Class<?> cls)
	{
		// Locks on the Class object, so concurrent calls for the same class run one at a time.
		synchronized (cls)
		{
			// iterate over a copy, finishActivity removes from the stack
			Iterator<Activity> iterator = new ArrayList<Activity>(activityStack).iterator();
			while (iterator.hasNext())
			{
				Activity activity = iterator.next();
				if (activity.getClass().equals(cls))
				{
					finishActivity(activity);
				}
			}
		}
	}

	public void finishAll()
	{
		int i = 0;
		// Size is read once; plain finish() leaves the stack untouched, so indexes stay valid
		// until clear.
		for (int j = activityStack.size(); i < j; i++)
        {
			if (activityStack.get(i) != null)
			{
			    activityStack.get(i).finish();
			}
        }
		activityStack.clear();
	}

	public void finishAllExcept(Class<?>... excludedClasses)
	{
		int i = activityStack.size();
		int j = 0;
		do
		{
			// Only finish() is called here, so finished activities stay on the stack.
			if (j >= i)
			{
				return;
			}
			if (activityStack.get(j) != null)
			{
				// finish the activity unless its class is one of the excluded ones
				int k = excludedClasses.length;
				int l = 0;
				do
				{
					// With no excluded classes k is 0, so every non-null activity is finished.
					if (l >= k)
					{
						activityStack.get(j).finish();
						break;
					}
					if (activityStack.get(j).getClass().equals(excludedClasses[l]))
					{
						break;
					}
					l++;
				} while (true);
			}
			j++;
		}
		while (true);
	}

}
