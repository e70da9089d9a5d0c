/*
 * Shows user library search results by who made them: each row is one work, drawn as its
 * contributor's avatar and nickname, with the work's title below. The keyword is read from the
 * search screen each time a row is bound, so a new search marks names once the list draws its rows
 * again. Tapping a row starts StudentInfoActivity from that screen, with the work's celebrity
 * under the "user" extra.
 */
package app.core.main.module.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import java.util.List;

import app.client.core.util.ImageLoader;
import app.mobile.core.util.CollectionUtils;
import app.saas.core.modules.base.BaseListAdapter;
import app.saas.core.modules.base.ViewHolder;

/**
 * The user library as its contributors: avatar, name (the keyword marked) and the work found; a tap
 * opens the contributor (StudentInfoActivity, "user" extra).
 */
public class UserSearchAdapter extends BaseListAdapter<UserLibraryVo> {

    /**
     * The owning search screen. It supplies the current keyword and is also the context that
     * starts the contributor screen.
     */
    private final SearchDataActivity activity;

    public UserSearchAdapter(Context context, List<UserLibraryVo> list, SearchDataActivity activity) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_search, parent, false);
        }
        final UserLibraryVo work = getItem(position);
        // Each work needs a celebrity with a user, because the avatar, sex and nickname all come
        // from that user.
        User user = work.getCelebrity().getUser();
        ImageLoader.loadAvatar(ViewHolder.<ImageView>get(convertView, R.id.mIvAvatar), user.getAvasterURL(), user.getSex());
        TextView name = ViewHolder.get(convertView, R.id.mTvName);
        name.setText(user.getNickName());
        // Marking runs after setText, on this row's name, with whatever keyword the screen holds
        // at that moment.
        CollectionUtils.highlight(name, activity.keyword);
        ViewHolder.<TextView>get(convertView, R.id.mTvDesc).setText(work.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is the celebrity object, not the User whose name the row shows.
                activity.startActivity(new Intent(activity, StudentInfoActivity.class).putExtra("user", work.getCelebrity()));
            }
        });
        return convertView;
    }
}
