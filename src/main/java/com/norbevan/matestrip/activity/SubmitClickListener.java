/*
 * Validates the add-traveler form on LeaderAddTravelerActivity, builds a Contact in the activity's
 * contact field and calls submitContact. Checks run in a fixed order and stop at the first
 * failure, with a toast naming the missing or wrong field. The identity card and address are
 * checked only when the safeCheck box is ticked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.util.IdCardUtils;

class SubmitClickListener implements View.OnClickListener {

    final LeaderAddTravelerActivity activity;

    SubmitClickListener(LeaderAddTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four inputs are trimmed, so input made only of spaces counts as empty.
        String name = activity.nameInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        String cardId = activity.cardIdInput.getText().toString().trim();
        String addr = activity.addressInput.getText().toString().trim();
        if (AbStrUtil.isEmpty(name)) {
            AbToastUtil.showToast(activity, "请填写姓名");
            return;
        }
        if (AbStrUtil.isEmpty(phone)) {
            AbToastUtil.showToast(activity, "请填写手机号");
            return;
        }
        // Only a minimum length is checked. A 10-digit entry is rejected, while 11 or more
        // characters pass.
        if (phone.length() < 11) {
            AbToastUtil.showToast(activity, "请填写正确的手机号");
            return;
        }
        // With the box ticked, the card number must be non-empty and pass IdCardUtils.isIdCard,
        // and the address must be non-empty.
        if (activity.safeCheck.isChecked()) {
            if (AbStrUtil.isEmpty(cardId)) {
                AbToastUtil.showToast(activity, "请填写身份证");
                return;
            } else {
                if (!IdCardUtils.isIdCard(cardId)) {
                    AbToastUtil.showToast(activity, "请填写正确的身份证号");
                    return;
                }
            }
            if (AbStrUtil.isEmpty(addr)) {
                AbToastUtil.showToast(activity, "请填写联系地址");
                return;
            }
        }
        activity.contact = new Contact();
        activity.contact.setQualifiedName(name);
        activity.contact.setTel(phone);
        // With the box unticked, the identity and address are never copied into the contact, even
        // if they were typed.
        if (activity.safeCheck.isChecked()) {
            activity.contact.setIdentityId(cardId);
            activity.contact.setContactAddr(addr);
        }
        activity.submitContact();
    }
}
