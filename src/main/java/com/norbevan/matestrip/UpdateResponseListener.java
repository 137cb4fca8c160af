/*
 * Receives the update-info HTTP response. A non-empty body is parsed as JSON into an UpdateRes and
 * handed to handleUpdateInfo, while a failure shows a network-error toast and calls onError. An
 * empty body or a null parse result produces no listener callback.
 */
package com.norbevan.matestrip;

import android.text.TextUtils;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.UpdateRes;

class UpdateResponseListener extends AbStringHttpResponseListener {
	final UpdateManager manager;

	UpdateResponseListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!TextUtils.isEmpty(content)) {
			UpdateRes update = JSON.parseObject(content, UpdateRes.class);

			if (null != update) {
				manager.handleUpdateInfo(update);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		AbToastUtil.showToast(manager.context, "网络异常");
		if (null != manager.listener) {
			manager.listener.onError();
		}
	}
}
