/*
 * Opens the circle detail screen for the bound circle when a row is tapped, passing the circle
 * object as the "circle" extra.
 */
package app.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 * 跳转到圈子详情
 */

public class CircleInfoClickListener implements View.OnClickListener {
    public final MyCircleAdapter adapter;
    public final MyCircleVo      circle;

    public CircleInfoClickListener(MyCircleAdapter adapter, MyCircleVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        // When RowClicks.passToList returns true for the tapped view, the click is dropped and no
        // screen opens.
        if (RowClicks.passToList(v)) {
            return;
        }
        Intent intent2CircleInfo = new Intent(MyCircleAdapter.getContext(adapter), CircleCircleInfoActivity.class);
        intent2CircleInfo.putExtra("circle", circle);
        MyCircleAdapter.getContext(adapter).startActivity(intent2CircleInfo);
    }
}
