/*
 * Applies the join reply for one circle to the list: the response body is parsed as an integer
 * flag that decides the circle's new join status.
 */
package app.circle.adapter;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.client.main.modules.circle.event.CircleJoinEvent;
import de.greenrobot.event.EventBus;

/**
 * "加入"圈子，或"申请加入"圈子
 */

public class JoinCallback extends HttpCallback {
    public final MyCircleAdapter adapter;
    public final MyCircleVo      circle;

    public JoinCallback(MyCircleAdapter adapter, MyCircleVo circle) {
        super();
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onSuccess(String responseBody, int code, String errorMessage) {
        int flag = Integer.parseInt(responseBody);
        // Flag 2 sets status 2, adds one to the member count and posts a CircleJoinEvent; flag 1
        // only sets status 1; any other flag keeps the status and shows a toast.
        if (flag == 2) { // 已经入群成功
            circle.setJoinStatus(2);
            circle.setMembersCount(circle.getMembersCount() + 1);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CircleJoinEvent(circle));
        }
        else if (flag == 1) { // 申请入群成功
            circle.setJoinStatus(1);
            adapter.notifyDataSetChanged();
        }
        else {
            // 入群/申请失败
            ToastUtils.show(MyCircleAdapter.getContext(adapter).getString(R.string.circle_list_adapter_007));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // On failure the message handed to the callback is shown as the toast.
        ToastUtils.show(strMsg);
    }
}
