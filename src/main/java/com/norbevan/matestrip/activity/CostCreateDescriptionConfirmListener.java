/*
 * Confirm handler for the description dialog on CostCreateActivity. It trims the input and rejects
 * blank text with a toast while keeping the dialog open; otherwise it stores the trimmed text in
 * costItem and the description label.
 */
package com.norbevan.matestrip.activity;

import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;

class CostCreateDescriptionConfirmListener implements WDialog.WDialogClickListener {

    final CostCreateActivity activity;
    private final EditText input;

    CostCreateDescriptionConfirmListener(CostCreateActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void doConfirm(WDialog dialog) {
        if (AbStrUtil.isEmpty(input.getText().toString().trim())) {
            AbToastUtil.showToast(activity, "请输入描述内容");
            return;
        }
        activity.costItem.setDescription(input.getText().toString().trim());
        // The label is filled from costItem, so it shows exactly the stored text.
        activity.descriptionView.setText(activity.costItem.getDescription());
        dialog.dismiss();
    }

    @Override
    public void doCancel() {

    }
}
