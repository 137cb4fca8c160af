package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;

import java.math.BigDecimal;

/**
 * Validates the amount, fills in the cost item and posts it.
 */
class CostCreateSaveClickListener implements View.OnClickListener {
    final CostCreateActivity costCreateActivity;

    CostCreateSaveClickListener(CostCreateActivity costCreateActivity) {
        this.costCreateActivity = costCreateActivity;
    }

    @Override
    public void onClick(View v) {
        // payStatus is 1 when the item has at least one common consumer, otherwise 0.
        int payStatus = costCreateActivity.costItem.getCommonConsumers() != null &&
                costCreateActivity.costItem.getCommonConsumers().size() > 0 ? 1 : 0;
        costCreateActivity.costItem.setPayStatus(payStatus);

        // The first two characters of the field are skipped. The rest is parsed as a decimal and
        // scaled to hundredths with truncation, so 0.29 becomes 29 and 12.345 becomes 1234. Text
        // that is not a number, or a field shorter than two characters, counts as no amount.
        long value;
        try {
            value = new BigDecimal(costCreateActivity.moneyEdit.getText().toString().substring(2)).movePointRight(2).longValue();
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            value = 0;
        }
        if (value > 0) {
            costCreateActivity.costItem.setFeeTotal(value);
            // A new item without a picked date is billed today; a picked or edited date is kept.
            if (!costCreateActivity.modify && costCreateActivity.costItem.getBillTime() == null) {
                costCreateActivity.costItem.setBillTime(AbDateUtil.getDateByFormat(AbDateUtil.getCurrentDate("yyyyMMdd"), "yyyyMMdd"));
            }
            costCreateActivity.postCost();
        } else {
            AbToastUtil.showToast(costCreateActivity, "请输入正确的金额");
        }
    }
}
