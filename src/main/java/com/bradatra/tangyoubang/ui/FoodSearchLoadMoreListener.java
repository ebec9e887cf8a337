/*
 * Handles the list's load-more pull by setting loadingMore and requesting the page that starts at
 * nextCursor, with pageSize items.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class FoodSearchLoadMoreListener implements Pull2RefreshListView.OnLoadListener {
	private final FoodSearchActivity activity;

	FoodSearchLoadMoreListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadingMore = true;
		// A searchMode of 0 fetches food categories, and any other value fetches the food list,
		// matching the tab listener's 0 and 1.
		if (activity.searchMode == 0) {
			activity.apiService
				.fetchFoodCategories(
					activity.nextCursor,
					activity.pageSize);
		} else {
			activity.apiService
				.fetchFoodList(
					activity.nextCursor,
					activity.pageSize);
		}
	}
}
