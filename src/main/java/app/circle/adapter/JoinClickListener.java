/*
 * Sends the join request for the bound circle through the adapter when the join button is tapped;
 * JoinCallback then updates the row.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 * 圈子没有加入前，点击“加入”为圈子申请入群
 */

public class JoinClickListener implements View.OnClickListener {
    public final MyCircleAdapter adapter;
    public final MyCircleVo      circle;

    public JoinClickListener(MyCircleAdapter adapter, MyCircleVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        MyCircleAdapter.requestJoin(adapter, circle);
    }
}
