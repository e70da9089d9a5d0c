/*
 * RecyclerView adapter that shows each selected member as an avatar plus a name, choosing the
 * nickname or the real name from a flag. The list starts unset and is supplied through setMembers,
 * which also refreshes the view. Each holder looks up its two views once, when the item is
 * inflated.
 */
package app.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import app.client.core.util.ImageLoader;

import java.util.List;

public class MemberSelectedAdapter extends RecyclerView.Adapter<MemberSelectedAdapter.MemberViewHolder> {
    public Context                context;
    public List<UserInfo3rdVo> members;
    public LayoutInflater         inflater;
    /**
     * 展示用户名称时是否展示昵称，
     * 默认使用真实名称
     */
    public boolean useNickname = false;

    public MemberSelectedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.recycleview_member_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        if (useNickname) {
            MemberViewHolder.getNameView(holder).setText(members.get(position).getNickName());
        }
        else {
            MemberViewHolder.getNameView(holder).setText(members.get(position).getRealName());
        }
        ImageLoader.loadAvatar(MemberViewHolder.getAvatarView(holder), members.get(position).getAvasterURL(), members.get(position).getSex());
    }

    @Override
    public int getItemCount() {
        // Zero rows until setMembers is called with a non-null list.
        return members == null ? 0 : members.size();
    }

    /**
     * Takes a raw List and stores the reference as the member list, so later changes to the
     * caller's list show after the next refresh.
     */
    public void setMembers(List members) {
        this.members = members;
        this.notifyDataSetChanged();
    }

    /**
     * 展示用户名称时是否展示昵称，
     * 默认使用真实名称
     */
    public void setUseNickname(boolean useNickname) {
        // Only stores the flag; rows already on screen keep their old name until they are bound
        // again, so call this before setMembers or refresh afterwards.
        this.useNickname = useNickname;
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public TextView  nameTv;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated item and reused each time the holder is rebound.
            avatarIv = (ImageView) itemView.findViewById(R.id.avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name);
        }

        /**
         * getter method
         * @return the avatarIv
         */
        public static ImageView getAvatarView(MemberViewHolder holder) {
            return holder.avatarIv;
        }

        /**
         * getter method
         * @return the nameTv
         */
        public static TextView getNameView(MemberViewHolder holder) {
            return holder.nameTv;
        }

    }

}
