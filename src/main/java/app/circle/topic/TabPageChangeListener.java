/*
 * Forwards each page selection of the topic ViewPager to CircleTopicFragment.selectTab. Scroll
 * progress and scroll-state changes are ignored.
 */
package app.circle.topic;

import android.support.v4.view.ViewPager;

/**
 * 话题Tab的ViewPager页面切换回调
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CircleTopicFragment fragment;

    public TabPageChangeListener(CircleTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CircleTopicFragment.selectTab(fragment, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
