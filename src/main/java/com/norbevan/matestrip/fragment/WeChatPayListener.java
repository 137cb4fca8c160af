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

/**
 * Handles the unified order response for one contact and hands the returned signed fields to the
 * WeChat app as a PayReq.
 */
class WeChatPayListener
extends AbStringHttpResponseListener
{
  final EnrollerManageFragment parent;
  /**
   * The contact whose order id is recorded before the payment request is sent.
   */
  private final Contact contact;
  
  WeChatPayListener(EnrollerManageFragment paramEnrollerManageFragment, Contact paramContact)
  {
    this.parent = paramEnrollerManageFragment;
    this.contact = paramContact;
  }
  
  @Override
  public void onFailure(int paramInt, String paramString, Throwable paramThrowable)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + paramInt);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + paramString);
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
  public void onSuccess(int paramInt, String paramString)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    if (!AbStrUtil.isEmpty(paramString))
    {
      IWXAPI localIWXAPI = WXAPIFactory.createWXAPI(this.parent.getActivity(), null);
      // If the WeChat app is not installed, no request is sent and only a toast is shown.
      if (localIWXAPI.isWXAppInstalled())
      {
        AbToastUtil.showToast(this.parent.getActivity(), "正在调起微信支付，请稍后...");
        // The body wraps the payment fields as a JSON string inside "content", so it is parsed
        // twice.
        JSONObject payInfo = null;
        try
        {
          String content = JSON.parseObject(paramString).getString("content");
          payInfo = JSON.parseObject(content);
        }
        catch (JSONException localJSONException) {}
        // A body that is not JSON or has no nested payment fields shows the failure toast.
        if (payInfo == null)
        {
          AbToastUtil.showToast(this.parent.getActivity(), "订单信息获取失败");
          return;
        }
        PayReq localPayReq = new PayReq();
        // Each response field is copied unchanged into the matching PayReq field.
        localPayReq.appId = payInfo.getString("appid");
        localPayReq.partnerId = payInfo.getString("partnerid");
        localPayReq.prepayId = payInfo.getString("prepayid");
        localPayReq.packageValue = payInfo.getString("package");
        localPayReq.nonceStr = payInfo.getString("noncestr");
        localPayReq.timeStamp = payInfo.getString("timestamp");
        localPayReq.sign = payInfo.getString("sign");
        // This is a static field of WXPayEntryActivity; each later payment overwrites it.
        WXPayEntryActivity.orderId = this.contact.getOrderId();
        String appId = WApplication.getInstance().weChatAppId;
        // The app is registered again with the app id from WApplication before the request is
        // sent.
        localIWXAPI.unregisterApp();
        localIWXAPI.registerApp(appId);
        localIWXAPI.sendReq(localPayReq);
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
