/*
 * Personal page fragment with a header (name, mood, level badge, avatar and a row of category
 * tabs) above two lists: topics on tab 0 and trips on any other tab. Loading runs in two steps.
 * loadUserInfo fetches the basic info into personInfo, and its listener then calls
 * initRefreshView, whose topic query needs personInfo's account id; loadTrips has the same
 * dependency. Helper listeners in this package read and write the package-visible fields, such as
 * personInfo, moodText, skipRefresh and tabIndex, so these are shared state.
 */
package com.norbevan.matestrip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.activity.CollectionActivity;
import com.norbevan.matestrip.activity.SystemSettingActivity;
import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.activity.UserSettingActivity;
import com.norbevan.matestrip.adapter.MyTripAdapter;
import com.norbevan.matestrip.adapter.PersonTrendAdapter;
import com.norbevan.matestrip.base.BaseDualListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.PersonInfo;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResBase;
import com.norbevan.matestrip.bean.res.ResList;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;
import com.norbevan.matestrip.view.WDialog;

/**
 * 个人中心
 */

public class PersonFragment extends BaseDualListFragment<Topic<Comment,Image>,Trip> implements View.OnClickListener {
    private ImageView settingIcon, collectionIcon,avatarIcon,levelIcon;
    private TextView nameText;
    TextView moodText;
    LinearLayout categoryTabs;
    /**
     * Index of the selected child of categoryTabs. 0 picks topics in loadFirstPage, loadNextPage
     * and the retry listener; any other value picks trips.
     */
    int tabIndex=0;
    TextView tabIndicator;
    /**
     * Latest parsed pages. initAdapters takes pageCount from getTotal of the list that matches
     * tabIndex.
     */
    ResList<Topic<Comment,Image>> topicList;
    ResList<Trip> tripList;
    /**
     * True by default. It is set false just before a trip detail or the image viewer opens, so the
     * next setListeners call keeps the current tab and data instead of resetting; that call then
     * sets it back to true.
     */
    boolean skipRefresh=true;
    /**
     * Reply from loadUserInfo. It must be set before initRefreshView, loadTrips, initAdapters or
     * the mood dialog run, because each one dereferences getContent().
     */
    ResBase<PersonInfo> personInfo;

    /**
     * refreshTopics decides whether the topic list is reloaded after the info arrives. With false, only
     * personInfo is replaced.
     */
    private void loadUserInfo(boolean refreshTopics){

        // The id comes from the application's current user, not from personInfo, so this request
        // can run before personInfo is set.
        String url="https://api.service.example:443/api/userPage/usersBasic/"+((WApplication) getActivity().getApplicationContext()).getUser().getId();
        getHttpUtil().get(url, new PersonInfoResponseListener(this,refreshTopics));

    }

    void postMood(String value){
        String url="https://api.service.example:443/api/userPage/mood";
        // JSON.toJSONString quotes and escapes the mood text, so the input a"b yields
        // {"mood":"a\"b"}.
        String json="{\"mood\":"+ JSON.toJSONString(value) +"}";
        // The listener keeps the posted value so moodText can be updated from it once the server
        // answers.
        getHttpUtil().stringPost(url, json, new MoodUpdateResponseListener(this,value));

    }

    final void deleteTopic(String topicId){
        String url="https://api.service.example:443/api/topic/delete/"+topicId;
        getHttpUtil().delete(url, new DeleteTopicResponseListener(this));
    }

    final void initRefreshView(){
        // Fetches the page named by pageIndex of the topics posted by personInfo's account;
        // account 15 and page 2 end the path in /15?page=2.
        String url="https://api.service.example:443/api/topic/personalTopic/"+personInfo.getContent().getAccountId()+ "?page=" + pageIndex;
        getHttpUtil().get(url, new TopicListResponseListener(this));

    }
    @Override
    protected void onViewReady() {
        // The retry button on the error view reloads the current tab's list through
        // RefreshClickListener.
        setRetryListener(new RefreshClickListener(this));
    }
    @Override
    protected void onFirstListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void loadData() {
        // true chains the topic list load after the user info arrives.
        loadUserInfo(true);
    }

    final void loadTrips() {
        // Uses the same pageIndex as the topic query, so both tabs share one page counter.
        String url="https://api.service.example:443/api/userPage/userTrips/"+personInfo.getContent().getAccountId()+"/3?page="+pageIndex;
        getHttpUtil().get(url, new TripListResponseListener(this));

    }

    @Override
    protected void onSecondListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing skipRefresh stops the next setListeners call from jumping back to the first tab
        // on return from the detail screen.
        skipRefresh=false;

        // Position 1 maps to adapter item 0.
        Trip item = secondAdapter.getItem(position-1);
        startActivity(new Intent(getActivity(), TripDetailActivity.class).putExtra("tripId",item.getId()).putExtra("from", true));

    }

    @Override
    protected ListDataAdapter<Topic<Comment,Image>> createFirstAdapter() {
        // TopicEventListener sends delete, image and comment clicks from topic rows back to this
        // fragment.
        return new PersonTrendAdapter(getActivity(), new TopicEventListener(this),true) ;
    }

    @Override
    protected ListDataAdapter<Trip> createSecondAdapter() {
        return new MyTripAdapter(getActivity(),3);
    }

    @Override
    public void setListeners() {

        // Runs only when the current user is marked auto-login; otherwise the page is left as it
        // is.
        if(WApplication.getInstance().getUser().isAutoLogin()) {
            // back on the first tab and reloaded, unless a detail page was just opened from here
            if (skipRefresh) {
                // Deselects the old tab, selects tab 0, moves the indicator to 0 × its width, and
                // restarts from page 1 with a full reload.
                categoryTabs.getChildAt(tabIndex).setSelected(false);
                tabIndex=0;
                categoryTabs.getChildAt(tabIndex).setSelected(true);
                tabIndicator.setTranslationX(tabIndex*tabIndicator.getWidth());
                pageIndex=1;
                loadUserInfo(true);
            } else skipRefresh = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the user settings screen opened from the avatar or name (code
        // 3003) is handled. It refreshes personInfo without reloading topics.
        if(Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 3003:
                    loadUserInfo(false);
                    break;
                default:break;
            }
        }
    }

    @Override
    protected LinearLayout createHeaderView() {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_person, null);

        nameText = (TextView) view.findViewById(R.id.person_name);
        nameText.setOnClickListener(this);
        moodText = (TextView) view.findViewById(R.id.person_content);
        moodText.setOnClickListener(this);
        levelIcon=(ImageView)view.findViewById(R.id.person_level);
        collectionIcon = (ImageView) view.findViewById(R.id.person_collection);
        settingIcon = (ImageView) view.findViewById(R.id.person_setting);
        avatarIcon = (ImageView) view.findViewById(R.id.person_icon);
        collectionIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        avatarIcon.setOnClickListener(this);


        categoryTabs = (LinearLayout) view.findViewById(R.id.titles);
        tabIndicator = (TextView)view.findViewById(R.id.title_rock);

        DisplayMetrics dm=AbAppUtil.getDisplayMetrics(getActivity());
        // Each tab gets an equal share of the width left after the row's padding. A 1080 px screen
        // with 30 px padding on each side and 2 tabs gives (1080 - 60) / 2 = 510 px.
        int leftWidth=(dm.widthPixels-categoryTabs.getPaddingLeft()-categoryTabs.getPaddingRight())/categoryTabs.getChildCount();
        // The indicator width ignores padding, so with the same numbers it is 1080 / 2 = 540 px.
        // setListeners shifts it by tabIndex times this width.
        tabIndicator.getLayoutParams().width=dm.widthPixels/categoryTabs.getChildCount();
        for (int i = 0; i < categoryTabs.getChildCount(); i++) {

            categoryTabs.getChildAt(i).getLayoutParams().width=leftWidth;
            // Each tab is tagged with its own index and gets its own TabClickListener.
            categoryTabs.getChildAt(i).setTag(i);
            categoryTabs.getChildAt(i).setOnClickListener(new TabClickListener(this));
        }
        // Marks the tab at tabIndex as selected when the header is created.
        categoryTabs.getChildAt(tabIndex).setSelected(true);

        return view;
    }

    @Override
    protected void loadFirstPage() {
        // The first page and the next page use the same request; which page is fetched follows
        // pageIndex only.
        if (tabIndex == 0) {initRefreshView();} else {loadTrips();}
    }

    @Override
    protected void loadNextPage() {
        if (tabIndex == 0) {initRefreshView();} else {loadTrips();}
    }

    protected void initAdapters() {
        // pageCount comes from the total of whichever list tabIndex selects.
        if(tabIndex==0){pageCount=topicList.getTotal();}else{pageCount=tripList.getTotal();}
        // A null name shows empty text; a null mood shows a prompt text instead.
        nameText.setText(personInfo.getContent().getDisplayName() != null ? personInfo.getContent().getDisplayName() : "");
        moodText.setText(personInfo.getContent().getMood() != null ? personInfo.getContent().getMood() : "记录此时心情");
        // The badge shows only when auth is 2. Levels 1 and 2 pick their drawables; any other
        // level keeps the current image but still makes it visible.
        if(personInfo.getContent().getAuth()==2){
            switch(personInfo.getContent().getLevel()){
                case 1:
                    levelIcon.setImageResource(R.drawable.person_level_1);
                    break;
                case 2:
                    levelIcon.setImageResource(R.drawable.person_level_2);
                    break;
            }
            levelIcon.setVisibility(View.VISIBLE);
        }else{
            levelIcon.setVisibility(View.GONE);
        }

        Transformation t=new RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(1).cornerRadiusDp(100).oval(false).build();
        // The avatar path is appended to the API host. Picasso resizes it to 300 × 300 px before
        // the rounded transform, and shows the user drawable while loading and on error.
        getPicasso().load("https://api.service.example:443" +personInfo.getContent().getAvatar()).resize(300,300).placeholder(R.drawable.user).error(R.drawable.user).transform(t).into(avatarIcon);
        showContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_setting:

                // Started from the activity, so the result goes to the activity's onActivityResult
                // rather than to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(),SystemSettingActivity.class), 3001);

                break;
            case R.id.person_collection:

                startActivity(new Intent(getActivity(),CollectionActivity.class));

                break;
            case R.id.person_icon:
            case R.id.person_name:

                // Started from the fragment, so onActivityResult above receives request 3003.
                startActivityForResult(new Intent(getActivity(),UserSettingActivity.class), 3003);

                break;
            case R.id.person_content:

                // Prefilled with the current mood, or empty text when none is set.
                final EditText editText=(EditText)inflater.inflate(R.layout.view_memo, null);
                editText.setBackgroundResource(R.drawable.feedback);
                if(personInfo.getContent().getMood()!=null){
                    editText.setText(personInfo.getContent().getMood());
                }else{
                    editText.setText("");
                }
                WDialog dialog=new WDialog(getActivity());

                // MoodEditDialogListener checks the text and calls postMood.
                dialog.show("修改心情", editText, new MoodEditDialogListener(this,editText));

                break;

            default:break;
        }
    }
}
