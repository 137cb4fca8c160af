/*
 * Shows the enrollment bills of one trip and sends the actions taken on them. Each row action goes
 * from BillAdapter to ContactActionListener. That listener either calls reEnroll directly or opens
 * a dialog that later reaches leave or payByWeChat through the static call methods. Every request
 * serialises the whole Contact to JSON, names the trip through tripId and has its own response
 * listener. loadBills is the only load path; it runs on view setup, on load-more and on every
 * resume.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.BillAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

public class TripEnrollFragment
extends BaseListFragment<Contact>
{
  /**
   * Defaults to true, but the constructor always overwrites it. It is forwarded to the traveler
   * selection screen as isshowAA.
   */
  boolean showAA = true;
  ResList<Contact> contactList = null;
  String title;
  long tripId;
  long groupId;
  /**
   * Given to BillAdapter when the adapter is created.
   */
  private int listMode;
  
  public TripEnrollFragment(String title, long tripId, long groupId, boolean showAA, int listMode)
  {
    this.title = title;
    this.tripId = tripId;
    this.groupId = groupId;
    this.showAA = showAA;
    this.listMode = listMode;
  }
  
  private void leave(Contact contact)
  {
    // The trip id goes in the path, so tripId 7 ends the path in "/enroll/leave/7"; the contact
    // travels in the body.
    String url = "https://api.service.example:443/api/enroll/leave/" + this.tripId;
    String body = JSON.toJSONString(contact);
    getHttpUtil().stringPost(url, body, new CancelSendResponseListener(this));
  }
  
  private void payByWeChat(Contact contact)
  {
    // Here the trip id is a query parameter, and WxPayResponseListener also receives the contact.
    String url = "https://api.service.example:443/api/pay/weChatPay/unifiedOrder?tripId=" + this.tripId;
    String body = JSON.toJSONString(contact);
    getHttpUtil().stringPost(url, body, new WxPayResponseListener(this, contact));
  }
  
  static void callPayByWeChat(TripEnrollFragment fragment, Contact contact)
  {
    fragment.payByWeChat(contact);
  }
  
  final void reEnroll(Contact contact)
  {
    String url = "https://api.service.example:443/api/enroll/reEnroll/" + this.tripId;
    String body = JSON.toJSONString(contact);
    // Re-enrolling is sent as a PUT, unlike leave and payment, which are POSTs.
    getHttpUtil().stringPut(url, body, new ReEnrollResponseListener(this));
  }
  
  static void callLeave(TripEnrollFragment fragment, Contact contact)
  {
    fragment.leave(contact);
  }
  
  final void loadBills()
  {
    String url = "https://api.service.example:443/api/enroll/bills/" + this.tripId;
    // The bills are requested by trip id only; no page parameter is sent.
    getHttpUtil().get(url, new ContactListResponseListener(this));
  }
  
  @Override
  protected ListDataAdapter<Contact> createAdapter()
  {
    // listMode and the row action listener are fixed when the adapter is built.
    return new BillAdapter(getActivity(), this.listMode, new ContactActionListener(this));
  }
  
  @Override
  protected LinearLayout createHeaderView()
  {
    return new LinearLayout(getActivity());
  }
  
  protected void updatePageCount()
  {
    // contactList must already hold a parsed response, because its total becomes the page count.
    this.pageCount = this.contactList.getTotal();
    showContent();
  }
  
  @Override
  protected void initViews()
  {
    loadBills();
  }
  
  @Override
  protected void loadData() {}
  
  @Override
  protected void loadNextPage()
  {
    loadBills();
  }
  
  @Override
  protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {}
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Reloading on every resume refreshes the bills when the user returns from another screen, in
    // addition to the load in initViews.
    loadBills();
  }
  
  @Override
  protected void onViewReady()
  {
    getTitleBar().setTextTitle("线路管理");
    getTitleBar().addLeftImageButton(R.drawable.bt_back, new TripEnrollBackListener(this));
    getTitleBar().addRightImageButton(R.drawable.bt_line_detail_add, new TripEnrollAddListener(this));
  }
  
  @Override
  public void setListeners() {}
}
