/*
 * Hosts two child fragments in one container and switches between them with the two tab views.
 * initData restores or creates both parts under the tags "topic" and "circle" and works out which
 * one is shown. show() swaps visibility in a transaction, tells the old part it was hidden and
 * recolours the tabs. The shown field drives the search extra, scrollToTop and the tab colours, so
 * it must be set before any tap.
 */
package app.core.main.modules.main.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

import com.client.core.module.base.BaseFragment;
import app.circle.topic.CircleTopicFragment;
import app.circle.topic.MyCircleFragment;

/**
 * The circle home: the topic tabs (CircleTopicFragment) and "my circles" (MyCircleFragment) as two
 * parts under one bar, with a back button when the "showBack" argument asks for it and a search
 * button (topics, or circles while "my circles" shows). Tapping the shown part's tab again scrolls
 * that part to the top.
 */
public class CircleMainFragment extends BaseFragment implements View.OnClickListener {

    public TextView topicTab;
    public TextView circleTab;
    public CircleTopicFragment topicFragment;
    public MyCircleFragment circleFragment;
    /**
     * The visible part; once initData has run, it is always one of the two fields above.
     */
    public BaseFragment shown;

    @Override
    public int getLayoutId() {
        return R.layout.circle_main_fragment;
    }

    @Override
    public void initView() {
        View back = findView(R.id.mIvCircleBack);
        // Without arguments, the back button stays hidden.
        boolean showBack = getArguments() != null && getArguments().getBoolean("showBack");
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
        topicTab = findView(R.id.mTvCircleTopics);
        circleTab = findView(R.id.mTvMyCircles);
        topicTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        findView(R.id.mIvCircleSearch).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A recreated fragment gets its parts back from the saved state.
        topicFragment = (CircleTopicFragment) getChildFragmentManager().findFragmentByTag("topic");
        // Both parts were added together in one transaction, so the topic tag alone decides
        // whether to create them.
        circleFragment = (MyCircleFragment) getChildFragmentManager().findFragmentByTag("circle");
        if (topicFragment == null) {
            topicFragment = new CircleTopicFragment();
            circleFragment = new MyCircleFragment();
            getChildFragmentManager().beginTransaction().add(R.id.mLayoutCircleContent, topicFragment, "topic")
                    .add(R.id.mLayoutCircleContent, circleFragment, "circle").hide(circleFragment).commit();
        }
        // A restored fragment keeps its hidden state, so this picks whichever part was visible
        // before.
        shown = topicFragment.isHidden() ? circleFragment : topicFragment;
        updateTabs();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvCircleBack) {
            activity.finish();
        } else if (v.getId() == R.id.mTvCircleTopics) {
            show(topicFragment);
        } else if (v.getId() == R.id.mTvMyCircles) {
            show(circleFragment);
        } else if (v.getId() == R.id.mIvCircleSearch) {
            startActivity(new Intent(activity, CircleSearchActivity.class)
                    .putExtra("search", shown == topicFragment ? "subject" : "group"));
        }
    }

    @Override
    public void scrollToTop() {
        shown.scrollToTop();
    }

    private void show(BaseFragment part) {
        // No transaction is committed when nothing changes.
        if (part == shown) {
            part.scrollToTop();
            return;
        }
        getChildFragmentManager().beginTransaction().hide(shown).show(part).commit();
        // Called on the outgoing part before shown is reassigned, so it reaches the part being
        // hidden.
        shown.onHide();
        shown = part;
        updateTabs();
    }

    private void updateTabs() {
        // The shown tab gets the selected colour and the other tab the normal colour.
        int selected = ContextCompat.getColor(activity, R.color.v4_white_ffffff);
        int normal = ContextCompat.getColor(activity, R.color.circle_main_tab_normal);
        topicTab.setTextColor(shown == topicFragment ? selected : normal);
        circleTab.setTextColor(shown == circleFragment ? selected : normal);
    }
}
