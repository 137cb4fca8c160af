/*
 * Turns a payment order response into a WeChat payment request for one contact in
 * EnrollerManageFragment. On success it checks that the WeChat app is installed and reads the
 * payment parameters nested in the body's content field. It then copies them into a PayReq and
 * sends it through the IWXAPI, after putting the contact's order id in WXPayEntryActivity's static
 * orderId. Progress is shown on start and hidden on finish, but only while the activity is
 * running.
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

class WeChatPayListener
extends AbStringHttpResponseListener
{
  final EnrollerManageFragment parent;
  private final Contact contact;
  
  WeChatPayListener(EnrollerManageFragment parent, Contact contact)
  {
    this.parent = parent;
    this.contact = contact;
  }
  
  @Override
  public void onFailure(int statusCode, String content, Throwable error)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + statusCode);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + content);
    AbToastUtil.showToast(this.parent.getActivity(), "订单信息获取失败");
  }
  
  @Override
  public void onFinish()
  {
    if (this.parent.isActivityRunning()) {
      this.parent.hideProgress();
    }
  }
  
  @Override
  public void onStart()
  {
    this.parent.showProgress();
  }
  
  @Override
  public void onSuccess(int statusCode, String content)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    if (!AbStrUtil.isEmpty(content))
    {
      // The API is created with a null app id; the configured id is registered just before
      // sending.
      IWXAPI msgApi = WXAPIFactory.createWXAPI(this.parent.getActivity(), null);
      // If the app is not installed, no request is sent and a not-installed toast is shown.
      if (msgApi.isWXAppInstalled())
      {
        AbToastUtil.showToast(this.parent.getActivity(), "正在调起微信支付，请稍后...");
        JSONObject payInfo = null;
        try
        {
          // The body is parsed twice. The outer object's content field holds the payment
          // parameters, for example {"content":{"appid":...,"sign":...}}, and getString returns
          // that field as JSON text for the second parse. A JSONException from either parse is
          // caught and leaves payInfo null.
          payInfo = JSON.parseObject(JSON.parseObject(content).getString("content"));
        }
        catch (JSONException e) {}
        // A body that is not JSON or has no nested payment fields shows the failure toast.
        if (payInfo == null)
        {
          AbToastUtil.showToast(this.parent.getActivity(), "订单信息获取失败");
          return;
        }
        PayReq req = new PayReq();
        // Each PayReq field is read from the matching lower-case key, with "package" going into
        // packageValue; a missing key leaves its field null.
        req.appId = payInfo.getString("appid");
        req.partnerId = payInfo.getString("partnerid");
        req.prepayId = payInfo.getString("prepayid");
        req.packageValue = payInfo.getString("package");
        req.nonceStr = payInfo.getString("noncestr");
        req.timeStamp = payInfo.getString("timestamp");
        req.sign = payInfo.getString("sign");
        // The order id is shared through a static field of WXPayEntryActivity rather than sent
        // with the request, and it is set before sendReq runs.
        WXPayEntryActivity.orderId = this.contact.getOrderId();
        String appId = WApplication.getInstance().weChatAppId;
        // Unregistering first and then registering with the application's weChatAppId makes the
        // API registered under that id when sendReq is called.
        msgApi.unregisterApp();
        msgApi.registerApp(appId);
        msgApi.sendReq(req);
      }
      else
      {
        AbToastUtil.showToast(this.parent.getActivity(), "您还未安装微信");
      }
    }
    else
    {
      AbToastUtil.showToast(this.parent.getActivity(), "订单信息获取失败");
    }
  }
}
