/*
 * Click handler bound to one image's delete button; a click hands the ImageEvent captured at
 * construction to RecheckImageAdapter.removeEvent, which drops and reports it.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.ImageEvent;

/* package */ class ImageDeleteClickListener implements View.OnClickListener
{
	private final RecheckImageAdapter adapter;
	private final ImageEvent event;

	/* package */ ImageDeleteClickListener(RecheckImageAdapter adapter, ImageEvent event)
	{
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(View v)
	{
		adapter.removeEvent(event);
	}
}
