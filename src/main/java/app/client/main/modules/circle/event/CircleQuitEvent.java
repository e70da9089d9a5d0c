package app.client.main.modules.circle.event;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

/**
 * Posted when the signed-in user has quit a circle.
 */
public class CircleQuitEvent {

    public final MyCircleVo circle;

    public CircleQuitEvent(MyCircleVo circle) {
        this.circle = circle;
    }

    public MyCircleVo getCircle() {
        return circle;
    }
}
