/*
 * Listener that RecheckImageAdapter sets on each image view; it holds a reference to that adapter.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

/* package */ class ImageViewClickListener implements View.OnClickListener
{
	private final RecheckImageAdapter adapter;

	/* package */ ImageViewClickListener(RecheckImageAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
	}
}
