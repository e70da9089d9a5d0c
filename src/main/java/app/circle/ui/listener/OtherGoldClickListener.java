package app.circle.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

/**
 * Validates the typed gold amount before any transfer step runs.
 */
public class OtherGoldClickListener implements View.OnClickListener {

    public final OtherGoldActivity activity;

    public OtherGoldClickListener(OtherGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The input is trimmed, so input of only spaces counts as empty.
        String amountText = OtherGoldActivity.getAmountInput(activity).getText().toString().trim();

        if (!TextUtils.isEmpty(amountText)) {
            // 检查输入的金币数是否正确
            int amount = 0;
            // Input that is not a number, or does not fit an int (for example "abc" or
            // "99999999999"), shows a warning and stops here.
            try {
                amount = Integer.parseInt(amountText);
            } catch (Exception e) {
                OtherGoldActivity.showWarning(activity, activity.getString(R.string.other_gold_activity_005));
                return;
            }

            // Amounts below 1 are rejected, so the lowest accepted amount is 1.
            if (amount < 1) {
                OtherGoldActivity.showPrompt(activity, activity.getString(R.string.other_gold_activity_006, OtherGoldActivity.getCurrencyName(activity)));
                return;
            }

            // Amounts up to and including the maximum are accepted.
            if (amount > OtherGoldActivity.getMaxAmount(activity)) {
                OtherGoldActivity.showInfo(activity, activity.getString(R.string.other_gold_activity_007, OtherGoldActivity.getMaxAmount(activity)));
                return;
            }

            // The dialog opens while the selected amount is -1 or the input is no larger than it.
            // OtherGoldCallback stores the parsed reply here.
            if (OtherGoldActivity.getSelectedAmount(activity) == -1 || amount <= OtherGoldActivity.getSelectedAmount(activity)) {
                OtherGoldActivity.openTransferDialog(activity, amount);
            } else {
                OtherGoldActivity.triggerConfirm(activity);
            }
        } else {
            OtherGoldActivity.showTip(activity, activity.getString(R.string.other_gold_activity_008));
        }
    }

}
