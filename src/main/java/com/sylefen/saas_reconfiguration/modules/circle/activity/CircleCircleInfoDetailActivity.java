/*
 * Read-only intro page for the MyCircleVo passed as "myCircle". It shows the group's name, icon
 * and a post/member count line, the notice taken from remark and the intro taken from desc. The
 * notice and the intro each fall back to a default string when empty.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.core.main.modules.base.BaseActivity;
import app.circle.ui.listener.CircleInfoDetailBackListener;
import app.client.core.util.ImageLoader;

/**
 * 小组简介/公告
 */
public class CircleCircleInfoDetailActivity extends BaseActivity {
	// dom
	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark mHeaderView;
	@BindView(id = R.id.mIvIcon)
	public ImageView mIvIcon;
	@BindView(id = R.id.mTvTitle)
	public TextView mTvTitle;
	@BindView(id = R.id.mTvDesc)
	public TextView mTvDesc;
	
	@BindView(id = R.id.mTvNotice)
	public TextView mTvNotice;
	@BindView(id = R.id.mTvInfo)
	public TextView mTvInfo;
	
	
	
	
	
	@Override
	public void initLayout() {
		setContentView(R.layout.act_circle_circle_info_detail);
	}

	@Override
	public void initView() {
		// The header is set before the extra is checked, so it still appears when the circle is
		// missing.
		mHeaderView.init(getString(R.string.circle_circle_info_detail_activity_001), new CircleInfoDetailBackListener(this));
		MyCircleVo circle = (MyCircleVo) getIntent().getSerializableExtra("myCircle");
		if (circle == null) {
			// With no circle, the remaining views keep what the layout gives them.
			return;
		}
		mTvTitle.setText(circle.getName());
		ImageLoader.loadImage(mIvIcon, circle.getIconURL(),
				R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
		StringBuilder sb = new StringBuilder();
		// 帖子数；AT00 类型的小组不显示成员数
		sb.append(getString(R.string.circle_circle_info_detail_activity_002) + " ");
		sb.append(circle.getSubjectsCount());
		sb.append("　");
		// Same counts line as the group info screen: an "AT00" group shows label 003 instead of a
		// member count.
		if ("AT00".equals(circle.getGroupType())) {
			sb.append(getString(R.string.circle_circle_info_detail_activity_003));
		} else {
			sb.append(getString(R.string.circle_circle_info_detail_activity_004) + " ");
			sb.append(circle.getMembersCount());
		}
		mTvDesc.setText(sb.toString());
		// 展示公告和组织介绍，为空时显示默认文字
		String remark = circle.getRemark();
		// The group's remark is shown as the notice; null or "" falls back to string 005, just as
		// desc falls back to 006 below.
		mTvNotice.setText(TextUtils.isEmpty(remark) ? getString(R.string.circle_circle_info_detail_activity_005) : remark);
		
		String desc = circle.getDesc();
		mTvInfo.setText(TextUtils.isEmpty(desc) ? getString(R.string.circle_circle_info_detail_activity_006) : desc);
	}
}
