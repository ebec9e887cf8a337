package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.TYSpecialColumnActivity_;
import com.bradatra.tangyoubang.ui.TangYouCategoryActivity_;
import com.bradatra.tangyoubang.ui.TangYouCategoryDetailActivity_;
import com.bradatra.tangyoubang.ui.TangYouInfoActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArticleJobTest extends AppTestCase {

	static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void subscribeAColumnAndReadItsArticle() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerInfoTake) != null);
		main.findViewById(R.id.layerInfoTake).performClick();
		TYSpecialColumnActivity_ columns = next(main, TYSpecialColumnActivity_.class);
		ListView list = columns.findViewById(R.id.list);
		waitFor("columns", () -> list.getAdapter().getCount() > 1);
		row(list, 1).findViewById(R.id.status).performClick();
		waitFor("subscribed", () -> ((TextView) row(list, 1).findViewById(R.id.subscription_number)).getText().toString().equals("订阅数:1"));
		row(list, 2).findViewById(R.id.status).performClick();
		waitFor("subscribed", () -> ((TextView) row(list, 2).findViewById(R.id.subscription_number)).getText().toString().equals("订阅数:1"));
		columns.finish();
		main.tabHost.setCurrentTab(0);
		waitFor("study item", () -> withText(main.getWindow().getDecorView(), "每日一课") != null);
		((View) withText(main.getWindow().getDecorView(), "每日一课").getParent()).performClick();
		TangYouInfoActivity_ info = next(main, TangYouInfoActivity_.class);
		ListView infoList = info.findViewById(R.id.list);
		waitFor("subscribed columns", () -> infoList.getAdapter().getCount() > 2);
		System.out.println("COUNT " + infoList.getAdapter().getCount() + " " + infoList.getHeaderViewsCount());
		infoList.performItemClick(row(infoList, 1), 1, 1);
		TangYouCategoryActivity_ category = next(info, TangYouCategoryActivity_.class);
		ListView articles = category.findViewById(R.id.list);
		waitFor("articles", () -> articles.getAdapter().getCount() > 1);
		System.out.println("COUNT " + articles.getAdapter().getCount() + " " + articles.getHeaderViewsCount());
		articles.performItemClick(row(articles, 1), 1, 1);
		TangYouCategoryDetailActivity_ detail = next(category, TangYouCategoryDetailActivity_.class);
		detail.findViewById(R.id.collection_img).performClick();
		waitFor("favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		String token = app.settingsPrefs.getAccessToken().get();
		String favourites = "favorites/favorites?favorite_type=article&cursor=0&count=20";
		System.out.println("FAV " + call("GET", favourites, token, null));
		detail.findViewById(R.id.collection_img).performClick();
		waitFor("unfavourite", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		System.out.println("FAV " + call("GET", favourites, token, null));
	}
}
