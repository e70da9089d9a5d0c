/*
 * List adapter for circle rows that fills in the icon, a highlighted title, a topic and member
 * summary line and, when enabled, a join button or a join-status label. Tapping a row opens the
 * circle detail. Tapping the join button goes through requestJoin to sendJoinRequest, whose
 * JoinCallback changes the circle's join status and refreshes this adapter, so the next bind shows
 * the new label. The static getContext and requestJoin let the listener classes reach the adapter.
 */
package app.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;
import app.client.core.modules.base.BaseListAdapter2;

import java.util.List;

/**
 * 圈子列表，可显示“加入”按钮及加入状态
 */

public class MyCircleAdapter extends BaseListAdapter2<MyCircleVo> {
    /**
     * Off by default; when off, bindItem hides both the join button and the status label.
     */
    public boolean showJoinButton = false;
    /**
     * Passed to CollectionUtils.highlight for each title; a change takes effect on the next bind.
     */
    public String  keyword;

    public MyCircleAdapter(Context context, List<MyCircleVo> datas) {
        super(context, datas, R.layout.circle_fragment_item);

    }

    public static Context getContext(MyCircleAdapter adapter) {
        return adapter.context;
    }

    public static void requestJoin(MyCircleAdapter adapter, MyCircleVo circle) {
        adapter.sendJoinRequest(circle);
    }

    public void setShowJoinButton(boolean show) {
        showJoinButton = show;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bindItem(BaseListAdapter2<MyCircleVo>.ViewHolder vh, MyCircleVo circle, int position) {
        ImageLoader.loadImage((ImageView) vh.getView(R.id.mIvIcon), circle.getIconURL(), R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
        // Only the first row shows the top divider.
        vh.setVisible(R.id.mViewDividerAtFirst, position == 0);

        TextView tvTitle = (TextView) vh.getView(R.id.mTvTitle);
        tvTitle.setText(circle.getName());
        CollectionUtils.highlight(tvTitle, keyword);

        // Example: 5 topics and 12 members give the 001 text, "5", a full-width space, then the
        // 003 text and "12"; for group type "AT00" the member part is replaced by the 002 text.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.circle_list_adapter_001))
          .append(circle.getSubjectsCount())
          .append("\u3000"); // 直接使用全角空格
        if ("AT00".equals(circle.getGroupType()))
        {
            sb.append(context.getString(R.string.circle_list_adapter_002));
        } else {
            sb.append(context.getString(R.string.circle_list_adapter_003)).append(circle.getMembersCount());
        }
        vh.setText(R.id.mTvDesc, sb.toString());

        // A new listener is set on each bind so a recycled row opens the circle it now shows.
        vh.getConvertView().setOnClickListener(new CircleInfoClickListener(this, circle));

        ColorTextView ctvJoin = (ColorTextView) vh.getView(R.id.mTvJoin);
        TextView      tvState = (TextView) vh.getView(R.id.mTvState);
        ctvJoin.setBackgroundColorAll(ThemeUtils.getThemeColor());

        if (showJoinButton) {
            // Status 0 shows the join button; statuses 1, 2 and 3 hide it and show the status
            // label, each with its own text; any other value leaves both views as the recycled row
            // had them.
            int status = circle.getJoinStatus();
            if (status == 0) {
                ctvJoin.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                ctvJoin.setOnClickListener(new JoinClickListener(this, circle));
            }
            else if (status == 1) {
                ctvJoin.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(context.getString(R.string.circle_list_adapter_004));
            }
            else if (status == 2) {
                ctvJoin.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(context.getString(R.string.circle_list_adapter_005));
            }
            else if (status == 3) {
                ctvJoin.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(context.getString(R.string.circle_list_adapter_006));
            }
        }
        else {
            tvState.setVisibility(View.GONE);
            ctvJoin.setVisibility(View.GONE);
        }
    }

    public final void sendJoinRequest(MyCircleVo circle) {
        ApiClient.joinCircle(circle.getGroupId(), new JoinCallback(this, circle));
    }
}
