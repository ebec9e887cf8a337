package com.bradatra.tangyoubang.more;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

/** Helpers of the more-tab job tests: the tab's entries, list rows and texts on screen. */
abstract class MoreTestCase extends AppTestCase {

	/** Opens the More tab of the main screen, taps the entry and brings up the screen it starts. */
	static <T extends Activity> T openFromMore(MainActivity_ main, int entryId, Class<T> cls) {
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(entryId) != null);
		main.findViewById(entryId).performClick();
		return next(main, cls);
	}

	/** The view under root that shows exactly this text, or null. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The row the list shows at this position (the pull-to-refresh header is position 0). */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list's own items, without the pull-to-refresh header and footer. */
	static ListAdapter items(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}
}
