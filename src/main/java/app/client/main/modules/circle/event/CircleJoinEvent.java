package app.client.main.modules.circle.event;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 * Posted when the signed-in user has joined a circle.
 */
public class CircleJoinEvent {

    public final MyCircleVo circle;

    public CircleJoinEvent(MyCircleVo circle) {
        this.circle = circle;
    }

    public MyCircleVo getCircle() {
        return circle;
    }
}
