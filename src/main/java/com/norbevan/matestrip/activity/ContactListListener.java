/*
 * Receives the contact list for PersonTravelerSelectActivity, parses the JSON body into
 * ResList<Contact> with fastjson and stores it on the activity's contacts field. The progress bar
 * shows from onStart to onFinish.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class ContactListListener extends AbStringHttpResponseListener {
	private final PersonTravelerSelectActivity activity;
	ContactListListener(PersonTravelerSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if(activity.isRunning) {
			AbLogUtil.e(activity, "[statusCode] : " + statusCode);
			AbLogUtil.e(activity, "[content] : " + content);
			AbToastUtil.showToast(activity, "获取失败");
		}
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if(activity.isRunning) {
			if (!AbStrUtil.isEmpty(content)) {
				activity.contacts = JSON.parseObject(content, new ContactListTypeRef(this));
			} else {
				AbToastUtil.showToast(activity, "获取失败");
			}

			// showContacts runs after both branches, so an empty body still refreshes the view
			// with the contacts the activity already held.
			activity.showContacts();
		}
	}
}
