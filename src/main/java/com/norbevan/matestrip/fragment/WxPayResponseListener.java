/*
 * Turns a server reply that holds a WeChat order into a payment request for TripEnrollFragment. On
 * success it checks that the WeChat app is installed and reads the order object from the reply's
 * "content" field. It then copies seven order fields into a PayReq, records the contact's order id
 * in WXPayEntryActivity's static orderId, registers the app id and sends the request. A network
 * failure, an empty body, an order that cannot be parsed and a missing WeChat app each end in a
 * toast. While the activity runs, progress shows on start and hides on finish.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.wxapi.WXPayEntryActivity;

class WxPayResponseListener extends AbStringHttpResponseListener {
    final TripEnrollFragment fragment;
    private final Contact contact;

    WxPayResponseListener(TripEnrollFragment fragment, Contact contact){
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(fragment.isActivityRunning()) {
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            AbToastUtil.showToast(fragment.getActivity(), "订单信息获取失败");
        }
    }

    @Override
    public void onFinish() {
        if(fragment.isActivityRunning()) {
            //隐藏进度框
            fragment.hideProgress();
        }
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(fragment.isActivityRunning()) {
            if (!AbStrUtil.isEmpty(content)) {
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(fragment.getActivity(), null);
                if(msgApi.isWXAppInstalled()) {
                    AbToastUtil.showToast(fragment.getActivity(), "正在调起微信支付，请稍后...");
                    JSONObject wxOrder = null;
                    try {
                        // The order arrives as JSON text inside the outer object's content field,
                        // so it is parsed twice, as in {"content":"{\"appid\":\"x\"}"}. A
                        // JSONException from either parse leaves wxOrder null.
                        wxOrder = JSON.parseObject(JSON.parseObject(content).getString("content"));
                    } catch (JSONException e) {
                    }
                    // A body that is not JSON or has no nested order shows the failure toast.
                    if (wxOrder == null) {
                        AbToastUtil.showToast(fragment.getActivity(), "订单信息获取失败");
                        return;
                    }
                    PayReq req = new PayReq();
                    // Keys are the lower-case names of WeChat's pay parameters. "package" maps to
                    // packageValue because package is a Java keyword.
                    req.appId = wxOrder.getString("appid");
                    req.partnerId = wxOrder.getString("partnerid");
                    req.prepayId = wxOrder.getString("prepayid");
                    req.packageValue = wxOrder.getString("package");
                    req.nonceStr = wxOrder.getString("noncestr");
                    req.timeStamp = wxOrder.getString("timestamp");
                    req.sign = wxOrder.getString("sign");
                    // Set before sendReq, so the order id is already stored when WeChat opens.
                    WXPayEntryActivity.orderId = contact.getOrderId();
                    String appId = WApplication.getInstance().weChatAppId;
                    // The app is unregistered and then registered with the application's
                    // configured WeChat app id. The WeChat SDK needs registerApp before sendReq.
                    msgApi.unregisterApp();
                    msgApi.registerApp(appId);
                    msgApi.sendReq(req);
                }else{
                    AbToastUtil.showToast(fragment.getActivity(), "您还未安装微信");
                }
            } else {
                AbToastUtil.showToast(fragment.getActivity(), "订单信息获取失败");
            }
        }
    }
}
