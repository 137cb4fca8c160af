/*
 * Lets the user pick which trip members share a cost. initData reads the "tripId" extra and
 * requests the member list. bindData drops the current user, fills the adapter or shows a
 * placeholder header, and pre-checks members listed in the "choose_result" extra. submitSelection
 * turns the checked avatars into shared-user entries and sets a result intent carrying them as a
 * JSON string, together with the share checkbox state.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.AvatarAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Avatar;
import com.norbevan.matestrip.bean.MessageCostItem;
import com.norbevan.matestrip.bean.MessageCostSharedUser;

import java.util.ArrayList;
import java.util.List;

public class CostAAListActivity extends WBaseActivity {

    private ListView avatarListView = null;
    private CheckBox shareCheckBox;
    private TextView okButton;
    List<Avatar> avatars;
    private Long tripId;

    /**
     * Cleared at the start of each submitSelection, so repeated submits do not pile up duplicates.
     */
    private List<MessageCostSharedUser> selectedUsers = new ArrayList<>();

    /**
     * 提交选择结果
     */
    final void submitSelection() {
        selectedUsers.clear();
        for (int i = 0; i < avatarAdapter.getCount(); i++) {
            Avatar avatar = avatarAdapter.getItem(i);

            if (avatar.isChecked()) {
                // Nickname, username and account id map to display name, mobile and account id.
                MessageCostSharedUser costSharedUser = new MessageCostSharedUser();
                costSharedUser.setDisplayName(avatar.getNickname());
                costSharedUser.setMobile(avatar.getUsername());
                costSharedUser.setAccountId(avatar.getAccountId());
                selectedUsers.add(costSharedUser);
            }
        }

        // Only sets the result; the activity is not finished here.
        setResult(Activity.RESULT_OK, new Intent().putExtra("choose_result", JSON.toJSONString(selectedUsers)).putExtra("isShare", shareCheckBox.isChecked()));
    }

    AvatarAdapter avatarAdapter;

    private void loadAvatars() {
        getHttp().get("https://api.travel.example:443/api/easemob/easemobUser/" + tripId, new CostAAListAvatarResponseListener(this));
    }

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_cost_aa_list);
        avatarListView = (ListView) findViewById(R.id.cost_aa_list);

        getWTitle().setTextTitle("选择成员");
        getWTitle().addLeftImageButton(R.drawable.bt_back, new CostAAListBackClickListener(this));

        okButton = (TextView) findViewById(R.id.cost_aa_ok);
        okButton.setOnClickListener(new CostAAListSubmitClickListener(this));

        shareCheckBox = (CheckBox) findViewById(R.id.cost_aa_share);
    }

    @Override
    protected void initData() {
        tripId = getIntent().getLongExtra("tripId", -1L);
        loadAvatars();
    }

    protected void bindData() {
        // A new adapter is created on every call.
        avatarAdapter = new AvatarAdapter(this);
        // Removes any placeholder header added by an earlier call; the list view's tag holds a
        // reference to it.
        avatarListView.removeHeaderView((TextView) avatarListView.getTag());

        // 去除自己
        for (Avatar avatar : avatars) {
            if (avatar.getAccountId() == WApplication.getInstance().getUser().getId()) {
                avatars.remove(avatar);
                break;
            }
        }

        // With no members left, a centered, non-selectable header with padding and a message is
        // shown instead of rows, and the tag keeps it for the next removal.
        if (avatars.size() > 0) {
            avatarAdapter.setItems(avatars);
        } else {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.BLACK);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            tv.setText("还没有人报名哦");
            avatarListView.addHeaderView(tv, null, false);
            avatarListView.setTag(tv);
        }

        // 如果有已选择的
        String picked = getIntent().getStringExtra("choose_result");
        // Each picked entry is parsed as a MessageCostItem, and its getShareAmount value is
        // compared with every avatar's account id. Any match starts checked; for example, an entry
        // whose value is 42 checks the avatar with account id 42.
        if (!AbStrUtil.isEmpty(picked)) {
            List<MessageCostItem> pickedList = JSON.parseArray(picked, MessageCostItem.class);
            for (int i = 0; i < pickedList.size(); i++) {
                for (Avatar avatar : avatars) {
                    if (avatar.getAccountId() == pickedList.get(i).getShareAmount().longValue())
                        avatar.setChecked(true);
                }
            }
        }

        // The adapter is attached after the header and check changes, so both apply before it is
        // set on the list.
        avatarListView.setAdapter(avatarAdapter);
        showMainView();
    }
}
