/*
 * Validates the add-traveler form on click and, if it is valid, builds a fresh Contact on the
 * activity and calls submitContact. Checks stop at the first failing field with a toast, in this
 * order: name, phone, phone length, and then, only when the safety box is ticked, ID card
 * presence, ID card validity via IdCardUtils, and address.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.util.IdCardUtils;

class PersonSubmitClickListener implements View.OnClickListener {
    final PersonAddTravelerActivity activity;

    PersonSubmitClickListener(PersonAddTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = this.activity.nameInput.getText().toString().trim();
        String phone = this.activity.phoneInput.getText().toString().trim();
        String card = this.activity.cardIdInput.getText().toString().trim();
        String address = this.activity.addressInput.getText().toString().trim();

        // 进行校验
        if(AbStrUtil.isEmpty(name)) {
            AbToastUtil.showToast(activity, "请填写姓名");
            return;
        }

        if(AbStrUtil.isEmpty(phone)) {
            AbToastUtil.showToast(activity, "请填写手机号");
            return;
        }
        // 直接进行手机号长度校验
        if(phone.length() < 11) {
            AbToastUtil.showToast(activity, "请填写正确的手机号");
            return;
        }

        // 判断是否进行安全校验
        if(this.activity.safeCheck.isChecked()) {
            if(AbStrUtil.isEmpty(card)) {
                AbToastUtil.showToast(activity, "请填写身份证");
                return;
            }

            if(!IdCardUtils.isIdCard(card)) {
                AbToastUtil.showToast(activity, "请填写正确的身份证号");
                return;
            }

            if(AbStrUtil.isEmpty(address)) {
                AbToastUtil.showToast(activity, "请填写联系地址");
                return;
            }
        }

        // 封装一个联系人
        this.activity.contact = new Contact();
        this.activity.contact.setQualifiedName(name);
        this.activity.contact.setTel(phone);
        if(this.activity.safeCheck.isChecked()) {
            this.activity.contact.setIdentityId(card);
            this.activity.contact.setContactAddr(address);
        }
        this.activity.contact.setSafe(this.activity.safeCheck.isChecked() ? 1 : 0);
        this.activity.contact.setTripId(this.activity.tripId);
        this.activity.contact.setGroup(this.activity.groupId);

        // 开始后台请求
        this.activity.submitContact();
    }
}
