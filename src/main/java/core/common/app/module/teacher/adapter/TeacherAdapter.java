/*
 * Binds teacher rows from a list and re-binds them all when the search keyword changes. bindItem
 * sets the fields, highlights the stored keyword in the name, and attaches a click that opens the
 * teacher's detail screen with that row's teacher.
 */
package core.common.app.module.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import java.util.List;

import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.util.ImageLoader;
import app.mobile.core.util.CollectionUtils;

/**
 * The teacher rows: photo, name (the search keyword highlighted), position, tags and intro. A tap
 * opens the teacher's page.
 */
public class TeacherAdapter extends BaseListAdapter2<TeacherVo> {

    public String keyword;

    public TeacherAdapter(Context context, List<TeacherVo> teachers) {
        super(context, teachers, R.layout.teacher_list_item);
    }

    /** Highlights the keyword in the names from now on. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // notifyDataSetChanged redraws every row, so names already on screen get the new
        // highlight.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewHolder holder, final TeacherVo teacher, int position) {
        ImageLoader.loadAvatar(holder.getView(R.id.mIvAvatar), teacher.getUserhead(), teacher.getSex());
        TextView name = holder.getView(R.id.mTvName);
        name.setText(teacher.getName());
        // Runs after setText, because setText replaces the text and would drop any highlight made
        // before it.
        CollectionUtils.highlight(name, keyword);
        holder.setText(R.id.mTvPosition, teacher.getPosition());
        boolean tagged = !CollectionUtils.isEmpty(teacher.getLabel());
        // Comma-separated labels are shown with two spaces between them, so "Stocks,Funds" becomes
        // "Stocks  Funds". An empty label hides the view.
        holder.setText(R.id.mTvLabel, tagged ? teacher.getLabel().replace(",", "  ") : "");
        holder.setVisible(R.id.mTvLabel, tagged);
        holder.setText(R.id.mTvDescription, teacher.getDescription());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherDetailInfoActivity.start(context, teacher);
            }
        });
    }
}
