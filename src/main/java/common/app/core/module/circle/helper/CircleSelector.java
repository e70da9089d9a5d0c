package common.app.core.module.circle.helper;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle to post in, picked from one's circles: a row of choices added to the container.
 * Nothing is picked at first.
 */
public class CircleSelector {

    private final Context context;
    private final RadioGroup group;
    private final List<MyCircleVo> circles = new ArrayList<>();

    public CircleSelector(Context context, LinearLayout container) {
        this.context = context;
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(group);
        container.addView(scroll);
    }

    /** Offers these circles (in place of any offered before). */
    public void setCircles(List<MyCircleVo> list) {
        circles.clear();
        circles.addAll(list);
        group.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(list.get(i).getName());
            group.addView(button);
        }
    }

    /** The picked circle, or null. */
    public MyCircleVo getSelectedCircle() {
        int id = group.getCheckedRadioButtonId();
        return id > 0 ? circles.get(id - 1) : null;
    }
}
