/*
 * Binds one sign-in row per person for both sign-in list fragments. The session name is hidden
 * when empty, and the state or time is left blank when not known.
 */
package app.client.core.modules.project.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignUserVo;

import java.util.List;

import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.util.TimeUtils;

/**
 * A person's sign-in: name, the session (when the row names one), sign state and time.
 */
public class SignUserAdapter extends BaseListAdapter2<ClassSignUserVo> {

    /**
     * Labels indexed by sign state minus one: state 1 reads the first entry and state 3 the third.
     */
    private static final int[] STATES = {R.string.sign_in_person_list_fragment_001,
            R.string.sign_in_person_list_fragment_002, R.string.sign_in_person_list_fragment_003};

    public SignUserAdapter(Context context, List<ClassSignUserVo> list) {
        super(context, list, R.layout.sign_in_user_item);
    }

    @Override
    public void bindItem(ViewHolder holder, ClassSignUserVo item, int position) {
        holder.setText(R.id.mTvName, item.getUserName());
        holder.setText(R.id.mTvSignName, item.getSignName());
        holder.setVisible(R.id.mTvSignName, !TextUtils.isEmpty(item.getSignName()));
        // States outside 1 to 3, such as 0, show an empty label instead of indexing past the
        // array.
        holder.setText(R.id.mTvState, item.getSignState() >= 1 && item.getSignState() <= 3
                ? context.getString(STATES[item.getSignState() - 1]) : "");
        // A sign time of 0 or less leaves the time blank.
        holder.setText(R.id.mTvTime, item.getSignTime() > 0 ? TimeUtils.formatDateTime(item.getSignTime()) : "");
    }
}
