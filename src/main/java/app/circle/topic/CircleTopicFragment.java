/*
 * Hosts a three-page topic screen (hot, new, mine) in a ViewPager, with a text tab for each page
 * and a button that opens a post-type chooser. initView wires the views and registers with
 * EventBus. initData then builds the three child fragments, so the child fields stay null until it
 * has run. Page changes come back through TabPageChangeListener into updateTabs, which recolours
 * the tabs, logs a stat event, calls refreshAdapter on every child and records currentTab. onClick
 * reads currentTab to decide whether a tab tap switches pages, scrolls, or opens the mine filter
 * popup, and a successful SendEvent jumps to the new page and reloads it after a short delay.
 */
package app.circle.topic;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorRelativeLayout;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import com.client.core.module.base.BaseFragment;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import com.client.core.module.circle.dialog.PostTypeChooserDialog;
import com.client.core.stat.StatUtils;
import com.client.core.util.PopupUtils;
import app.client.core.util.ThemeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Text colours for the active tab and for the two inactive ones, resolved from resources in
     * initView.
     */
    private int selectedColor;
    private int unselectedColor;
    private View tabLayout;
    private TextView hotTab;
    private TextView newTab;
    private TextView mineTab;

    private ViewPager viewPager;
    private HotTopicListFragment hotFragment;
    private NewTopicListFragment newFragment;
    private MyTopicListFragment mineFragment;
    private PopupWindow popupWindow;
    /**
     * Index of the page last reported by the pager (0 hot, 1 new, 2 mine). It starts at 0 to match
     * the pager's first page and is written only by updateTabs.
     */
    private int currentTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.frg_circle_topic_tab;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives SendEvent
        // posts while the fragment lives.
        EventBus.getDefault().register(this);

        selectedColor = ContextCompat.getColor(getContext(), R.color.v4_text_111111);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.v4_text_999999);

        ColorRelativeLayout postTopicLayout = (ColorRelativeLayout) findView(R.id.mLayoutPostTopic);
        postTopicLayout.setBackgroundColorAll(ThemeUtils.getThemeColor());
        postTopicLayout.setOnClickListener(this);

        tabLayout = findView(R.id.mLayoutTab);
        hotTab = (TextView) findView(R.id.mTvHot);
        newTab = (TextView) findView(R.id.mTvNew);
        mineTab = (TextView) findView(R.id.mTvMine);
        viewPager = (ViewPager) findView(R.id.mViewPager);

        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
        // The mine tab listens on its enclosing layout rather than on mineTab, so onClick sees
        // R.id.mLayoutMine for it.
        findView(R.id.mLayoutMine).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // List order fixes the page indexes (hot 0, new 1, mine 2), which currentTab, updateTabs,
        // scrollToTop and onClick all assume.
        List<Fragment> fragments = new ArrayList<>();
        hotFragment = new HotTopicListFragment();
        fragments.add(hotFragment);
        newFragment = new NewTopicListFragment();
        fragments.add(newFragment);
        mineFragment = new MyTopicListFragment();
        fragments.add(mineFragment);
        // The child fragment manager makes the three pages children of this fragment rather than
        // of the activity.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps all of them retained, so none is torn down as
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Logs the same event that updateTabs logs for position 0, covering the page the pager
        // opens on.
        StatUtils.onEvent(getContext(), "圈子_热门话题");
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (currentTab == 0 && hotFragment != null) {
            hotFragment.scrollToTop();
        } else if (currentTab == 1 && newFragment != null) {
            newFragment.scrollToTop();
        } else if (currentTab == 2 && mineFragment != null) {
            mineFragment.scrollToTop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutPostTopic: {
                showPostTypeChooser();
                break;
            }
            case R.id.mTvHot: {
                // Tapping a tab that is not current switches page with animation. Tapping the
                // current tab scrolls its list to the top instead.
                if (currentTab != 0) {
                    viewPager.setCurrentItem(0, true);
                } else {
                    scrollToTop();
                }
                break;
            }
            case R.id.mTvNew: {
                if (currentTab != 1) {
                    viewPager.setCurrentItem(1, true);
                } else {
                    scrollToTop();
                }
                break;
            }
            case R.id.mLayoutMine: {
                // Unlike the other tabs, tapping the mine tab while it is already current opens
                // the filter popup under the tab bar.
                if (currentTab != 2) {
                    viewPager.setCurrentItem(2, true);
                } else {
                    showMinePopup();
                }
                break;
            }
            // The four rb_ ids belong to the popup's views, which only get this listener in
            // showMinePopup, so popupWindow is already built when they arrive. Each one closes the
            // popup, relabels the mine tab, passes filter type 1 to 4 to mineFragment and logs a
            // stat event.
            case R.id.rb_my_atten: {
                popupWindow.dismiss();
                mineTab.setText(getString(R.string.topic_fragment_001));
                mineFragment.setFilterType(1);
                StatUtils.onEvent(getContext(), "圈子_我参与的");
                break;
            }
            case R.id.rb_my_call: {
                popupWindow.dismiss();
                mineTab.setText(getString(R.string.topic_fragment_002));
                mineFragment.setFilterType(2);
                StatUtils.onEvent(getContext(), "圈子_我发起的");
                break;
            }
            case R.id.rb_call_me: {
                popupWindow.dismiss();
                mineTab.setText(getString(R.string.topic_fragment_003));
                mineFragment.setFilterType(3);
                StatUtils.onEvent(getContext(), "圈子_我回复的");
                break;
            }
            case R.id.rb_at_me: {
                popupWindow.dismiss();
                mineTab.setText(getString(R.string.topic_fragment_004));
                mineFragment.setFilterType(4);
                StatUtils.onEvent(getContext(), "圈子_@我的");
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a successful SendEvent it jumps to page 1 without animation. It then posts
     * NewTopicRefreshRunnable on the pager to run 200 ms later, which reloads the new-topics page.
     * A failed event changes nothing.
     */
    public void onEventMainThread(SendEvent event) {
        if (event.isSucceed()) {
            viewPager.setCurrentItem(1, false);
            if (newFragment != null) {
                viewPager.postDelayed(new NewTopicRefreshRunnable(this), 200);
            }
        }
    }

    /**
     * ViewPager页面切换
     * @param position The current page index
     */
    static void selectTab(CircleTopicFragment fragment, int position) {
        // Static package-level entry point, so TabPageChangeListener can reach the private
        // updateTabs.
        fragment.updateTabs(position);
    }

    /**
     * Example: position 1 colours newTab as selected and the other two as unselected, logs the
     * new-topics event and sets currentTab to 1. A position outside 0 to 2 changes no colours but
     * still refreshes the children and is stored in currentTab.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            hotTab.setTextColor(selectedColor);
            newTab.setTextColor(unselectedColor);
            mineTab.setTextColor(unselectedColor);
            StatUtils.onEvent(getContext(), "圈子_热门话题");
        } else if (position == 1) {
            hotTab.setTextColor(unselectedColor);
            newTab.setTextColor(selectedColor);
            mineTab.setTextColor(unselectedColor);
            StatUtils.onEvent(getContext(), "圈子_最新话题");
        } else if (position == 2) {
            hotTab.setTextColor(unselectedColor);
            newTab.setTextColor(unselectedColor);
            mineTab.setTextColor(selectedColor);
            StatUtils.onEvent(getContext(), "圈子_我的话题");
        }
        // Every child's refreshAdapter runs on each page change, not just the page being left. In
        // HotTopicListFragment this stops the adapter's playback.
        if (hotFragment != null) {
            hotFragment.refreshAdapter();
        }
        if (newFragment != null) {
            newFragment.refreshAdapter();
        }
        if (mineFragment != null) {
            mineFragment.refreshAdapter();
        }
        // Set last, so the comparisons in onClick see the page now shown.
        currentTab = position;
    }

    private void showMinePopup() {
        // The popup and its content are built once, on first use, and reused on later taps.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_topic, null);
            contentView.findViewById(R.id.rb_my_atten).setOnClickListener(this);
            contentView.findViewById(R.id.rb_my_call).setOnClickListener(this);
            contentView.findViewById(R.id.rb_call_me).setOnClickListener(this);
            contentView.findViewById(R.id.rb_at_me).setOnClickListener(this);
            // The popup spans the full width and is as tall as its content.
            popupWindow = PopupUtils.createPopupWindow(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PopupUtils.showPopupWindow(activity, popupWindow, tabLayout);
    }

    private void showPostTypeChooser() {
        new PostTypeChooserDialog(activity, new PostTypeChooserListener(this)).show();
    }

    /**
     * Package-level accessor used by NewTopicRefreshRunnable. It returns null before initData has
     * run.
     */
    static NewTopicListFragment getNewFragment(CircleTopicFragment fragment) {
        return fragment.newFragment;
    }
}
