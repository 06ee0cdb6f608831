/*
 * Builds the home page. On view creation it calls HomeFragment.showTab with PROFILE and selects
 * the home item in the activity's bottom navigation. It then requests banner data for the
 * auto-scrolling slider and sets up a two-page content pager, news list then updates, whose tabs
 * get custom SegmentTabView views. The banner response arrives later through BannerLoadListener,
 * which reads the package-visible bannerPager field. Tab titles are bold for the selected tab and
 * regular for the others.
 */
package app.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cms.model.response.CmsItemListResponse;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.FontType;
import app.ui.segment.SegmentTabView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import www.dteknoloji.com.tr.components.navigation.BottomNavigation;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

import tr.com.dteknoloji.www.dmobiledaily.R;

public class HomePageFragment extends HomeFragment {
    private ViewPager contentPager;
    private TabLayout tabLayout;
    private BottomNavigation bottomNavigation;
    /**
     * Package-visible so BannerLoadListener can attach the slider adapter once the banner response
     * arrives.
     */
    AutoScrollViewPager bannerPager;
    /**
     * Number of content pages, returned by HomePagerAdapter.getCount; it must not exceed the two
     * entries in the adapter's titles array.
     */
    private int pageCount = 2;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();
        // Without an attached activity there is nothing to look up views in or send requests
        // through, so the base view is returned and none of the setup below runs.
        if (activity == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.layout_fragment_home, container, false);

        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);

        // The bottom navigation lives in the activity layout, not in this fragment's inflated
        // root, so it is looked up through the activity.
        bottomNavigation = (BottomNavigation) activity.findViewById(R.id.bottom_navigation);
        bottomNavigation.selectHomePageTab();

        // Assigned before the banner request is sent because BannerLoadListener writes the adapter
        // into this field when the response comes back.
        bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.homepage_image_slider);

        activity.cancelRequests();
        BaseActivity.RequestBuilder<CmsItemListResponse> bannerRequest = activity.new RequestBuilder<>("DailyCMS/GetBanner", CmsItemListResponse.class);
        // The banner request uses OverlayMode.NONE, whereas UpdatesFragment sends its list request
        // with CONTENT_NOT_READY.
        bannerRequest.setMode(OverlayMode.NONE);
        bannerRequest.setCallback(new BannerLoadListener(this, activity));
        bannerRequest.setContainer(rootView);
        bannerRequest.sendGet();

        contentPager = (ViewPager) rootView.findViewById(R.id.homepage_view_pager);
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        contentPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive; with two pages, both stay created
        // while the user swipes between them.
        contentPager.setOffscreenPageLimit(1);

        tabLayout = (TabLayout) rootView.findViewById(R.id.homepage_tab_layout);
        // setupWithViewPager creates one tab per adapter page, titled through getPageTitle, so the
        // loop below visits pageCount tabs.
        tabLayout.setupWithViewPager(contentPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            setupTab(tabLayout.getTabAt(i));
        }

        // onTabSelected makes the title bold and onTabUnselected makes it regular, matching the
        // fonts setupTab picks for selected and unselected tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SegmentTabView tabView = getTabView(tab);
                if (tabView != null) {
                    tabView.getTabTitle().setFont(FontType.OpensansBold);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SegmentTabView tabView = getTabView(tab);
                if (tabView != null) {
                    tabView.getTabTitle().setFont(FontType.OpenSansRegular);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        return rootView;
    }

    private SegmentTabView getTabView(TabLayout.Tab tab) {
        // Tabs whose custom view is missing or of another type yield null, and the tab listener
        // then leaves their font unchanged.
        if (tab.getCustomView() != null && tab.getCustomView() instanceof SegmentTabView) {
            return (SegmentTabView) tab.getCustomView();
        }
        return null;
    }

    private void setupTab(TabLayout.Tab tab) {
        SegmentTabView view = new SegmentTabView(tabLayout.getContext(), null);
        tab.setCustomView(view);
        // Copies the title that setupWithViewPager gave the tab into the custom view, since the
        // custom view replaces the default text.
        view.getTabTitle().setText(tab.getText());
        // The initial font follows the selection state at setup time; after that the tab-selected
        // listener keeps it in sync.
        if (tab.isSelected()) {
            view.getTabTitle().setFont(FontType.OpensansBold);
        } else {
            view.getTabTitle().setFont(FontType.OpenSansRegular);
        }
    }

    /**
     * Inner class so it can read pageCount and resolve string resources through the fragment; the
     * titles are resolved when the adapter is created in onCreateView, while the fragment is
     * attached.
     */
    protected class HomePagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {getString(R.string.home_fragment_news_title),
                getString(R.string.home_fragment_updates_title)};

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int index) {
            // Valid indexes are 0 and 1, matching the two titles.
            return titles[index];
        }

        @Override
        public Fragment getItem(int page) {
            // Page 0 is the news list and page 1 the updates list; any other index falls back to a
            // news list. FragmentPagerAdapter calls this only when no fragment is stored for that
            // position yet.
            switch (page) {
                case 0:
                    return NewsListFragment.newInstance();
                case 1:
                    return UpdatesFragment.newInstance();
                default:
                    return NewsListFragment.newInstance();
            }
        }
    }
}
