/*
 * Handles pull-to-refresh by setting refreshing and fetching from cursor rather than from
 * nextCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class FoodSearchRefreshListener implements Pull2RefreshListView.OnRefreshListener {
	private final FoodSearchActivity activity;

	FoodSearchRefreshListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		// Mode 0 reloads categories and every other mode reloads the food list, using the same
		// pageSize as load-more.
		if (activity.searchMode == 0) {
			activity.apiService
				.fetchFoodCategories(
					activity.cursor,
					activity.pageSize);
		} else {
			activity.apiService
				.fetchFoodList(
					activity.cursor,
					activity.pageSize);
		}
	}
}
