/*
 * Binds each user library work into a list row: cover, title, short description, and an info line
 * built from the contributor's nickname and the creation date. WorksAdapter reuses these rows
 * unchanged for one contributor's works. Every call rewrites all four fields, because the list
 * recycles rows.
 */
package app.core.main.module.star.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import java.util.List;

import app.client.core.util.ImageLoader;
import app.client.core.util.TimeUtils;
import app.saas.core.modules.base.BaseListAdapter;
import app.saas.core.modules.base.ViewHolder;

/** Works of the user library: cover, title, short description, contributor and date. */
public class UserLibraryAdapter extends BaseListAdapter<UserLibraryVo> {

    public UserLibraryAdapter(Context context, List<UserLibraryVo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_library, parent, false);
        }
        UserLibraryVo work = getItem(position);
        ImageLoader.loadImage(ViewHolder.<ImageView>get(convertView, R.id.mIvCover), work.getSmallIcon());
        ViewHolder.<TextView>get(convertView, R.id.mTvTitle).setText(work.getTitle());
        ViewHolder.<TextView>get(convertView, R.id.mTvDesc).setText(work.getMinDescription());
        // The grassroots_work_info string takes two arguments: the nickname, then the date in
        // formatDate's "yyyy.MM.dd" pattern. Each work needs a celebrity with a user for this line
        // to be built.
        ViewHolder.<TextView>get(convertView, R.id.mTvInfo).setText(mContext.getString(R.string.grassroots_work_info,
                work.getCelebrity().getUser().getNickName(), TimeUtils.formatDate(work.getCreateTime())));
        return convertView;
    }
}
