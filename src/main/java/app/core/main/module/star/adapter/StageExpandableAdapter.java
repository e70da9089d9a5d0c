/*
 * Feeds a column's stages to an ExpandableListView: each stage is a group showing its name, and
 * its children are the stage's loaded courses. While a stage has at least one course and is not
 * marked fully loaded, one extra child follows the courses. Tapping that child passes the stage's
 * position to the listener so the screen can fetch more. The adapter reads the list it was given
 * directly, so changes the screen makes to that list and its stages show up only when the list
 * view asks the adapter again.
 */
package app.core.main.module.star.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnStageVo;

import java.util.List;

import app.core.main.module.star.listener.OnStageMoreCoursesListener;

/**
 * A column's stages, each expanding to the courses loaded for it; a stage not fully loaded ends with
 * a "more courses" row that asks the listener for the next page.
 */
public class StageExpandableAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    /**
     * This is the screen's own list, not a copy; group and child positions index straight into it.
     */
    private final List<MaterialColumnStageVo> stages;
    private final OnStageMoreCoursesListener listener;

    public StageExpandableAdapter(Activity activity, List<MaterialColumnStageVo> stages, OnStageMoreCoursesListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.stages = stages;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return stages.size();
    }

    /** The courses, plus the "more" row while the stage has courses and may have more. */
    @Override
    public int getChildrenCount(int groupPosition) {
        MaterialColumnStageVo stage = stages.get(groupPosition);
        int count = stage.getCourseLs().size();
        // A stage with no courses gets no "more" row, even when it is not fully loaded. A stage
        // with 5 courses and more to come reports 6 children, the sixth being the "more" row.
        return count > 0 && !stage.is_isAllDataLoaded() ? count + 1 : count;
    }

    @Override
    public MaterialColumnStageVo getGroup(int groupPosition) {
        return stages.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return stages.get(groupPosition).getCourseLs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds says so, so the list view does not use them to
        // track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_stage_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mTvStageName)).setText(getGroup(groupPosition).getStageName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_stage_course, parent, false);
        }
        TextView text = convertView.findViewById(R.id.mTvCourseName);
        List<?> courses = getGroup(groupPosition).getCourseLs();
        // Positions below the course count are courses. The only position past them is the "more"
        // row counted by getChildrenCount.
        if (childPosition < courses.size()) {
            text.setText(getGroup(groupPosition).getCourseLs().get(childPosition).getCourseName());
            // A recycled view may have been the "more" row, so its listener is removed.
            // setOnClickListener(null) still leaves the view clickable, so setClickable(false)
            // follows to let taps pass through to the list.
            text.setOnClickListener(null);
            text.setClickable(false);
        } else {
            text.setText(R.string.grassroots_more_courses);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // groupPosition is final and captured, so the tap reports the stage this row
                    // was bound for.
                    listener.onLoadMore(groupPosition);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child can be selected; the "more" row responds only through its own click listener.
        return false;
    }
}
