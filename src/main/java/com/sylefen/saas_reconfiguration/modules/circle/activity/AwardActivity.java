/*
 * Shows the person being rewarded (avatar, nickname, remark) above a grid of six fixed reward
 * amounts, "1" to "6", and sends the chosen amount to the server. awardAmounts is the shared
 * state: setupViews fills it through fillUserInfo, the grid adapter renders it, and confirmAward
 * reads it by the same index the grid reported. Tapping a cell opens a confirmation dialog whose
 * AwardItemListener carries the position. The "other" button instead forwards the same intent
 * extras to OtherGoldActivity and closes this screen.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.core.main.data.session.UserSession;
import app.core.main.modules.base.BaseActivity;
import app.client.core.modules.base.BaseListAdapter2;
import app.client.main.modules.base.util.ToastUtils;
import app.core.main.modules.circle.listener.AwardDialogListener;
import app.core.main.modules.circle.listener.AwardHeaderListener;
import app.core.main.modules.circle.listener.AwardItemListener;
import app.core.main.modules.circle.listener.AwardResultCallback;
import app.core.main.modules.reward.util.IconHelper;
import app.client.core.util.ImageLoader;
import api.urls.ApiClient;
import app.core.main.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖赏
 *
 */
public class AwardActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	// init
	public User user;
	/**
	 * The person receiving the reward comes from the "user" extra; objId, objName and objType
	 * identify what the reward is for and go unchanged into the request and into
	 * OtherGoldActivity's extras.
	 */
	public String objId;
	public String objType;
	public String objName;
	public String currentUserName;
	/**
	 * Amounts as strings, in grid order: index i holds the amount for grid position i, so index 2
	 * is "3".
	 */
	public List<String> awardAmounts = new ArrayList<String>();

	// dom
	@BindView(id = R.id.ll_header)
	public V4_HeaderViewDark mHeadView;
	@BindView(id = R.id.ds_user_header)
	public ImageView userHeader;
	@BindView(id = R.id.ds_name)
	public TextView userName;
	@BindView(id = R.id.ds_signature)
	public TextView signature;
	@BindView(id = R.id.ds_other_btn)
	public LinearLayout otherGold;
	@BindView(id = R.id.award_icon)
	public ImageView goldIcon;
	@BindView(id = R.id.ds_gridview)
	public GridView gridView;

	// data
	public AwardAdapter adapter;

	@Override
	public void initData() {
		super.initData();
		currentUserName = UserSession.getCurrentUserName();
		user = (User) getIntent().getSerializableExtra("user");
		objId = getIntent().getStringExtra("objId");
		objName = getIntent().getStringExtra("objName");
		objType = getIntent().getStringExtra("objType");
	}

	@Override
	public void initView() {
		super.initView();
		setupViews();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.act_award_main);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ds_other_btn:
			startOtherGold();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// GridView has no header rows, so position is directly the index into awardAmounts that
		// confirmAward later uses.
		showConfirmDialog(position);
	}

	/**
	 * 开启自定义打赏页面
	 */
	protected void startOtherGold() {
		// Copies the four received values into the new activity's extras under the same keys, so
		// the custom-amount screen targets the same object.
		Intent intent = new Intent(AwardActivity.this, OtherGoldActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("user", user);
		b.putString("objId", objId);
		b.putString("objName", objName);
		b.putString("objType", objType);
		intent.putExtras(b);
		startActivity(intent);
		// Finishing here means backing out of the custom-amount screen does not return to this
		// grid.
		finish();
	}

	/**
	 * 点击条目，弹框提示
	 *
	 * @param position
	 */
	public final void showConfirmDialog(final int position) {
		// The message is built from the recipient's nickname and the current user's name; the
		// listener keeps position so that confirming can pass it to confirmAward.
		new MessageDialog(this, getString(R.string.award_activity_003, user.getNickName(), currentUserName),
				new AwardItemListener(this, position)).show();
	}

	/**
	 * set up views
	 */
	public final void setupViews() {
		mHeadView.init(getString(R.string.award_activity_002) + user.getNickName(), new AwardHeaderListener(this));

		gridView.setOnItemClickListener(this);

		otherGold.setOnClickListener(this);

		ImageLoader.loadImage(goldIcon, IconHelper.getGoldIconUrl(),
				R.drawable.v4_pic_course_icon_gold,
				R.drawable.v4_pic_course_icon_gold);

		// Fills awardAmounts before the adapter below is built on that same list.
		fillUserInfo();

		adapter = new AwardAdapter(this, awardAmounts);
		gridView.setAdapter(adapter);
	}

	/**
	 * fill user info
	 */
	public final void fillUserInfo() {
		// This loop appends rather than replaces, so each call adds another six entries; in this
		// file fillUserInfo runs once, from setupViews, before the adapter is built.
		for (int i = 1; i <= 6; i++) {
			awardAmounts.add(String.valueOf(i));
		}

		if (user != null) {
			ImageLoader.loadAvatar(userHeader, user.getAvasterURL(),
					user.getSex());
			userName.setText("" + user.getNickName());
			if (!TextUtils.isEmpty(user.getRemark())) {
				signature.setText("" + user.getRemark());
			} else {
				// An empty or missing remark hides the signature line instead of leaving a blank
				// row.
				signature.setVisibility(View.GONE);
			}
		}
	}

	public final void showAwardDialog() {
		MessageDialog messageDialog = new MessageDialog(this, getString(R.string.award_activity_004, currentUserName),
				new AwardDialogListener(this));
		// A single-button notice: the text uses only the current user's name, and the cancel
		// button is hidden.
		messageDialog.hideCancelButton();
		messageDialog.show();
	}

	private class AwardAdapter extends BaseListAdapter2<String> {

		public AwardAdapter(Context context, List<String> list) {
			// Each cell is inflated from lv_ds_detail_item; its label is formatted from the amount
			// and the current user's name.
			super(context, list, R.layout.lv_ds_detail_item);
		}

		@Override
		public void bindItem(ViewHolder holder, String item, int position) {
			// Reads awardAmounts by position rather than using item. Both come from the same list,
			// so they match.
			holder.setText(
					R.id.item_ds_title,
					getString(R.string.award_activity_008, awardAmounts.get(position), UserSession.getCurrentUserName()));
		}
	}

	/**
	 * 提交打赏
	 */
	public final void confirmAward(int awardIndex) {
		ToastUtils.show(this);

		// The amount sent is the string at awardIndex, so index 0 sends "1"; the callback receives
		// this activity and awardIndex together.
		ApiClient.sendAward(objType, objId, objName, awardAmounts.get(awardIndex),
				new AwardResultCallback(this, awardIndex));
	}
}
