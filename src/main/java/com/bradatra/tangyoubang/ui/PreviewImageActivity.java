/*
 * Full-screen pager for zoomable images. setupViews reads the "images" URL list and the starting
 * "CheckIndex" from the intent and opens the pager at that page. Each page is a PhotoView loaded
 * through ImageLoader; the view itself is the page key, so adding it, recognising it and removing
 * it all rely on that same object.
 */
package com.bradatra.tangyoubang.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.view.HackyViewPager;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_preview_image)
public class PreviewImageActivity extends BaseActivity {
    @ViewById(R.id.viewpager)
    HackyViewPager viewPager;

    @Override
    public void setupViews() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // With no "CheckIndex" extra the pager starts at the first page.
        int currentIndex = getIntent().getIntExtra("CheckIndex", 0);
        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
    }

    /////////////////////
    //// Image view pager adapter
    class ImagePagerAdapter extends PagerAdapter {

        private List<String> images;

        public ImagePagerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A missing "images" extra gives a null list, which is treated as zero pages rather
            // than throwing.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The created view is returned as the page key; isViewFromObject compares by identity
            // against it.
            View imageLayout = createPageView(container, position);

            return imageLayout;
        }

        public View createPageView(ViewGroup container, int position) {
            // A PhotoView is used for each page so that each image supports zooming.
            uk.co.senab.photoview.PhotoView imageView = new uk.co.senab.photoview.PhotoView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.display(PreviewImageActivity.this, imageView, images.get(position));
            // The page must be added to the container here; the pager does not add it itself.
            container.addView(imageView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
