/*
 * Turns a banner response into slider pages. Each CMS item becomes an ImageItem built from its
 * image name, title and description. The list is wrapped in an ImageSliderAdapter and set on the
 * fragment's bannerPager, which then scrolls on its own.
 */
package app.home.fragment;

import java.util.ArrayList;
import java.util.List;

import app.cms.model.CmsItem;
import app.cms.model.response.CmsItemListResponse;
import app.home.ui.Callbacks.ResultCallback;

import ui.slider.ImageSliderAdapter;

import www.dteknoloji.com.tr.components.imageviews.model.ImageItem;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class BannerLoadListener implements ResultCallback<CmsItemListResponse> {
    final SecureHomeActivity activity;
    final HomePageFragment fragment;

    BannerLoadListener(HomePageFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(CmsItemListResponse response) {
        List<ImageItem> slider = new ArrayList<>();

        // Items keep the response order, so the first CMS item becomes the first slider page; an
        // empty list gives an adapter whose getCount is zero.
        for (CmsItem item : response.getCmsResponseList()) {
            slider.add(new ImageItem(item.getImageName(), item.getTitle(), item.getDescription()));
        }

        ImageSliderAdapter adapter = new ImageSliderAdapter(activity, slider);
        fragment.bannerPager.setAdapter(adapter);

        // The first automatic scroll is scheduled after 3000 milliseconds, and the interval
        // between later scrolls is also set to 3000 milliseconds.
        fragment.bannerPager.startAutoScroll(3000);
        fragment.bannerPager.setInterval(3000);
    }
}
