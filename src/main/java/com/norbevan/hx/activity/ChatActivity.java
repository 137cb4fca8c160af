package com.norbevan.hx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.norbevan.hx.adapter.MessageAdapter;
import com.norbevan.hx.widget.photoview.PhotoView;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;

/**
 * A trip's group chat (extras chatType 2, groupId, tripId): the group's conversation, oldest
 * first, a text box that sends into it and a picture button. A tapped picture opens full screen
 * and zoomable; a long press or Back closes it. "成员" opens the group's members.
 */
public class ChatActivity extends WBaseActivity {

	String groupId;
	private ListView messageList;
	MessageAdapter adapter;
	private ImageView bigImage;
	private PhotoView photoView;

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_chat);
		getWTitle().setTextTitle("群聊");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new ChatBackClickListener(this));
		getWTitle().addRightTextButton("成员", new ChatMembersClickListener(this));

		messageList = (ListView) findViewById(R.id.chat_list);
		adapter = new MessageAdapter(this);
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(new ChatItemClickListener(this));
		findViewById(R.id.chat_image_send).setOnClickListener(new ChatImagePickClickListener(this));

		bigImage = (ImageView) findViewById(R.id.chat_big_image);
		photoView = new PhotoView(bigImage);
		photoView.setOnLongClickListener(new ChatImageCloseListener(this));

		addInput(new ChatSendClickListener(this));
	}

	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("groupId");
		showMessages();
	}

	/**
	 * Shows the group's conversation and scrolls to the newest message.
	 */
	void showMessages() {
		adapter.setItems(EMChatManager.getInstance().getConversation(groupId).getAllMessages());
		adapter.notifyDataSetChanged();
		messageList.setSelection(adapter.getCount() - 1);
	}

	void sendMessage(EMMessage message) {
		EMChatManager.getInstance().sendMessage(message);
		showMessages();
	}

	/**
	 * Opens a picture full screen, unzoomed, at most the screen's size.
	 */
	void showBigImage(String imageUri) {
		photoView.reset();
		bigImage.setVisibility(View.VISIBLE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		getImage().load(Uri.parse(imageUri)).resize(metrics.widthPixels, metrics.heightPixels).centerInside()
				.error(R.drawable.img_top_default).into(bigImage);
	}

	void hideBigImage() {
		bigImage.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3021 is the picture pick started by ChatImagePickClickListener.
		if (requestCode == 3021 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			sendMessage(EMMessage.createImageMessage(groupId, data.getData().toString()));
		}
	}

	@Override
	public void onBackPressed() {
		if (bigImage.getVisibility() == View.VISIBLE) {
			hideBigImage();
		} else {
			super.onBackPressed();
		}
	}
}
