/*
 * Manages a user's saved contacts for one trip in a swipe-menu list. Each onResume rereads the
 * "tripId" extra and reloads the list from a URL built from the current user's id and that trip
 * id, so returning to the screen refreshes it. initView sets up the swipe menu creator and its
 * click listener. deleteContact sends a DELETE request for a single contact id.
 */
package com.norbevan.matestrip.activity;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.ContactManagerAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

/**
 * 常用人管理
 */
public class ContactManagementActivity extends WBaseActivity {

    private SwipeMenuListView contactListView;

    ResList<Contact> contactList;
    ContactManagerAdapter contactAdapter;
    long tripId;

    void deleteContact(long contactId) {
        String url = "https://api.travel.example:443/api/enroll/delete/friend/" + contactId;
        getHttp().delete(url, new ContactDeleteResponseListener(this));
    }

    final void loadContacts() {
        // The current user must be present in WApplication, because its id is read here.
        String url = "https://api.travel.example:443/enroll/friends/" + WApplication.getInstance().getUser().getId() + "/" + tripId;
        getHttp().get(url, new ContactListResponseListener(this));
    }

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_contact_manager);
        getWTitle().setTextTitle("常用人员管理");
        getWTitle().addLeftImageButton(R.drawable.bt_back, new ContactBackClickListener(this));
        getWTitle().addRightImageButton(R.drawable.contact_add, new AddTravelerClickListener(this));
        contactListView = (SwipeMenuListView) findViewById(R.id.list);

        // step 1. create a MenuCreator
        ContactSwipeMenuCreator creator = new ContactSwipeMenuCreator(this);

        // set creator
        contactListView.setMenuCreator(creator);

        // step 2. listener item click event
        contactListView.setOnMenuItemClickListener(new ContactMenuItemClickListener(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a fresh adapter from the latest contactList on every load; before any list has
     * arrived it shows the empty row.
     */
    protected void bindData() {
        contactAdapter = new ContactManagerAdapter(this);
        contactAdapter.setItems(contactList != null ? contactList.getItems() : null);
        contactListView.setAdapter(contactAdapter);
        showMainView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume. A missing extra yields -1, which still goes into the request URL.
        tripId = getIntent().getLongExtra("tripId", -1L);
        loadContacts();
    }
}
