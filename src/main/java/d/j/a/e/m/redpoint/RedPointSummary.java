package d.j.a.e.m.redpoint;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

/**
 * Posted on the default EventBus when red points change: type 1 = points whose locations were
 * reset (RedPointManager.updateRedPoint), 2 = points dismissed (RedPointManager.dismissRedPoints).
 */
public class RedPointSummary {

    public final int type;
    public final List<RedPointVo> points;

    public RedPointSummary(int type, List<RedPointVo> points) {
        this.type = type;
        this.points = points;
    }
}
