/*
 * Lets the user tip another user's object with the in-app currency. initData reads the target user
 * and object from the intent and picks the maximum amount by object type. initView then builds the
 * header, hint, icon and balance label, wires the pay button and requests the available balance.
 * Listener classes reach the amount input, balance view, currency name, maximum and selected
 * amount through static accessors, along with the dialogs and sendGold. mSend is shared state that
 * those listeners can write through setSelectedAmount.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import api.urls.ApiClient;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.config.store.ConfigUtils;
import common.app.core.store.prefs.CurrencyConfig;
import app.core.main.widget.dialog.MessageDialog;
import app.core.main.modules.base.BaseActivity;
import app.client.main.modules.base.util.ToastUtils;
import common.app.core.module.reward.icon.RewardIcon;
import app.circle.ui.listener.OtherGoldBackListener;
import app.circle.ui.listener.OtherGoldCallback;
import app.circle.ui.listener.OtherGoldCancelListener;
import app.circle.ui.listener.OtherGoldClickListener;
import app.circle.ui.listener.OtherGoldConfirmListener;
import app.circle.ui.listener.OtherGoldPayCallback;

public class OtherGoldActivity extends BaseActivity {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark mHeaderView;
    @BindView(id = R.id.other_edit)
    public EditText mEditView;
    @BindView(id = R.id.other_gold_num)
    public TextView mBalanceView;
    @BindView(id = R.id.other_gold_btn)
    public TextView mGoldBtn;
    @BindView(id = R.id.tv_quwei)
    public TextView mBalanceLabel;
    @BindView(id = R.id.ic_award_other_icon)
    public ImageView mImageView;
    /**
     * These identify the rewarded object and are passed unchanged to rewardGold.
     */
    public String objId, objName;
    /**
     * Stays -1 until setSelectedAmount stores an amount.
     */
    public int mSend = -1;
    /**
     * The initial "DSHT" is replaced in initData by the intent extra, which is null when absent.
     */
    public String mCurrencyName, objType = "DSHT";
    public User mUser;
    /**
     * Set per object type in initData; 10 unless the type selects a configured value.
     */
    public int mRange = 10;

    @Override
    public void initView() {
        super.initView();

        // setView dereferences mUser and mCurrencyName, so it depends on initData having set both. A
        // missing "user" extra throws a NullPointerException at the header title.
        setView();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_award_other);
    }

    /**
     * 获取可用金币
     */
    public final void loadBalance() {
        // The response goes to OtherGoldCallback.
        ApiClient.getAvailableGold(new OtherGoldCallback(OtherGoldActivity.this));
    }

    /**
     * 设置布局试图
     */
    public final void setView() {
        // The title is the string prefix followed by the target's nickname, so mUser must already
        // be set.
        mHeaderView.init(getString(R.string.other_gold_activity_002) + mUser.getNickName(),
                        new OtherGoldBackListener(OtherGoldActivity.this));

        // 输入框设置
        mEditView.setHint(getString(R.string.other_gold_activity_003) + mCurrencyName);
        // 打赏图标
        ImageLoader.loadImage(mImageView, RewardIcon.getIconUrl(),
                R.drawable.v4_pic_circle_icon_reward_nor, R.drawable.v4_pic_circle_icon_reward_nor);
        // 可用金币
        mBalanceLabel.setText(mCurrencyName + getString(R.string.other_gold_activity_004));

        //设置支付按钮点击事件
        mGoldBtn.setOnClickListener(new OtherGoldClickListener(OtherGoldActivity.this));

        // The balance request is issued only after the views and the pay button listener are set
        // up.
        loadBalance();
    }

    /**
     * 支付二次确认
     */
    public final void showNotEnoughDialog() {
        MessageDialog dialog = new MessageDialog(OtherGoldActivity.this,
                getString(R.string.other_gold_activity_012, mCurrencyName), new OtherGoldCancelListener(OtherGoldActivity.this));

        // With the cancel button hidden, the dialog is shown with OtherGoldCancelListener as its
        // only listener.
        dialog.hideCancelButton();
        dialog.show();
    }

    //方法重写
    @Override
    public void initData() {
        super.initData();

        mCurrencyName = CurrencyConfig.getCurrencyName();
        mUser = (User) getIntent().getSerializableExtra("user");
        objId = getIntent().getStringExtra("objId");
        objName = getIntent().getStringExtra("objName");
        objType = getIntent().getStringExtra("objType");
        // An empty type gives 10, "DSHT" reads V4M034 with default 10, "DSZL" reads V4M089 with
        // default 20, and any other type keeps the initial 10.
        if (CollectionUtils.isEmpty(objType)) {
            mRange = 10;

        } else {
            if (objType.equals("DSHT")) {
                mRange = ConfigUtils.getInt("V4M034", 10);
            } else if (objType.equals("DSZL")) {
                mRange = ConfigUtils.getInt("V4M089", 20);
            }
        }
    }

    /**
     * 确认打赏的金币数
     */
    public final void showSendDialog(int count) {
        // The message names the recipient and the currency; count is not in the message but is
        // handed to OtherGoldConfirmListener.
        new MessageDialog(OtherGoldActivity.this, getString(R.string.other_gold_activity_009,
                mUser.getNickName(), mCurrencyName), new OtherGoldConfirmListener(OtherGoldActivity.this, count)).show();
    }

    /**
     * 给他人发送金币
     */
    public final void sendGold(final int count) {
        // ToastUtils.show is called before the request, the same call PostVoteActivity makes
        // before its network requests.
        ToastUtils.show(this);
        //请求他人打赏发送金币接口回调
        // The amount is sent as a decimal string, so 5 becomes "5".
        ApiClient.rewardGold(objType, objId, objName, String.valueOf(count), new OtherGoldPayCallback(OtherGoldActivity.this));

    }

    // Accessors for the app.circle.ui.listener classes.

    public static EditText getAmountInput(OtherGoldActivity activity) { return activity.mEditView; }

    public static TextView getBalanceView(OtherGoldActivity activity) { return activity.mBalanceView; }

    public static String getCurrencyName(OtherGoldActivity activity) { return activity.mCurrencyName; }

    /**
     * Exposes mRange, the per-type maximum chosen in initData.
     */
    public static int getMaxAmount(OtherGoldActivity activity) { return activity.mRange; }

    public static int getSelectedAmount(OtherGoldActivity activity) { return activity.mSend; }

    public static void setSelectedAmount(OtherGoldActivity activity, int amount) { activity.mSend = amount; }

    public static void showSendDialog(OtherGoldActivity activity, int amount) { activity.showSendDialog(amount); }

    public static void submitGold(OtherGoldActivity activity, int amount) { activity.sendGold(amount); }

    public static void showNotEnoughDialog(OtherGoldActivity activity) { activity.showNotEnoughDialog(); }

    public static void showToast(OtherGoldActivity activity, String message) { activity.showToast(message); }

}
