/*
 * Shows the photo of the teacher passed in its arguments and opens it in the picture viewer on
 * tap. The teacher read in initView is kept in a field so onClick can reach its photo URL.
 */
package core.common.app.module.teacher.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import app.client.core.util.ImageLoader;

/** The teacher's photo tab: the photo of the teacher handed in ("teacher"); a tap opens the viewer. */
public class TeacherPhotoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * click = true makes taps on the photo reach onClick.
     */
    @BindView(id = R.id.mIvPhoto, click = true)
    public ImageView photoImage;

    public TeacherVo teacher;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_photo_fragment;
    }

    @Override
    public void initView() {
        teacher = (TeacherVo) getArguments().getSerializable("teacher");
        ImageLoader.loadAvatar(photoImage, teacher.getUserhead(), teacher.getSex());
    }

    @Override
    public void onClick(View v) {
        // With no photo URL there is nothing to open, so the tap does nothing.
        if (!TextUtils.isEmpty(teacher.getUserhead())) {
            PictureViewerActivity.start(activity, teacher.getUserhead(), false);
        }
    }
}
