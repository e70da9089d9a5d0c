/*
 * Opens a CircleDialog showing one member's avatar, nickname, sex and full tag list, built with
 * the dialog's builder and shown on the adapter's context. UserSelectAdapter attaches it to the
 * "more" tag slot when a user has more than four tags.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import app.client.main.modules.user.widget.CircleDialog;

/**
 * 点击“更多”标签，弹出用户信息及全部标签
 */

public class MemberClickListener implements View.OnClickListener {
    public final UserSelectAdapter adapter;
    public final UserInfo3rdVo member;

    public MemberClickListener(UserSelectAdapter adapter, UserInfo3rdVo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        CircleDialog.CircleDialogBuilder builder = new CircleDialog.CircleDialogBuilder();
        builder.setAvatarUrl(member.getAvasterURL());
        builder.setNickname(member.getNickName());
        builder.setSex(member.getSex());
        builder.setUserTags(member.getUserTagList());
        new CircleDialog(UserSelectAdapter.getContext(adapter), builder).show();
    }
}
