/*
 * Shows the position, special skill and description of the TeacherVo passed in its arguments under
 * "teacher". The three text views are bound through @BindView and filled once in initView, so the
 * tab does not update if the teacher changes later.
 */
package core.common.app.module.teacher.fragment;

import android.widget.TextView;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

/** The teacher's info tab: position, special skill and intro of the teacher handed in ("teacher"). */
public class TeacherInfoFragment extends BaseFragment {

    @BindView(id = R.id.mTvPosition)
    public TextView positionText;
    @BindView(id = R.id.mTvSkill)
    public TextView skillText;
    @BindView(id = R.id.mTvDescription)
    public TextView descriptionText;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_info_fragment;
    }

    @Override
    public void initView() {
        // The arguments must hold a TeacherVo under this key.
        TeacherVo teacher = (TeacherVo) getArguments().getSerializable("teacher");
        positionText.setText(teacher.getPosition());
        skillText.setText(teacher.getSpecialSkill());
        descriptionText.setText(teacher.getDescription());
    }
}
