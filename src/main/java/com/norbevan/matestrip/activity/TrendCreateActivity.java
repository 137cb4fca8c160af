/*
 * Posts a topic made of text and album images. pickImage and onActivityResult resolve a file path,
 * load a scaled bitmap and append a TrendItem to items, the list the grid adapter shows. send sets
 * sending, locks the text and starts the chain: uploadImage for the first item, then
 * TrendImageUploadListener carries on using sendIndex and imageIds. publishTopic finally posts the
 * text with the collected ids, or at once when no image was picked.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.TrendImageAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.TrendItem;
import com.norbevan.matestrip.bean.req.ReqTopic;
import com.norbevan.matestrip.util.BitmapUtils;
import com.norbevan.matestrip.util.ImagePathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text plus photos from the album. The photos are uploaded one at a time
 * (TrendImageUploadListener), then the topic is published with the uploaded image ids.
 */
public class TrendCreateActivity extends WBaseActivity {

	//		正在提交
	boolean sending;
	//		正在上传的图片序号
	int sendIndex;
	//		动态内容
	EditText contentEdit;
	//		已上传的图片
	List<Image> imageIds = new ArrayList<Image>();
	//		选中的图片
	List<TrendItem> items = new ArrayList<TrendItem>();
	TrendImageAdapter imageAdapter;
	//		图片数量，与 items.size() 保持一致
	int imageCount;

	private GridView imageGrid;
	private Button addButton;

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_trend_create);
		getWTitle().setTextTitle("发布动态");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new TrendBackClickListener(this));
		getWTitle().addRightTextButton("发布", new TrendSendClickListener(this));
		contentEdit = (EditText) findViewById(R.id.trend_create_content);
		imageGrid = (GridView) findViewById(R.id.trend_create_images);
		addButton = (Button) findViewById(R.id.trend_create_add);
		addButton.setOnClickListener(new TrendAddImageClickListener(this));
		// Four square cells per row, inside the layout's 12dp padding on each side.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Cell width in pixels: with widthPixels 1080 and density 3, 24dp is 72px, so each cell is
		// (1080 - 72) / 4 = 252.
		imageAdapter = new TrendImageAdapter(this, (metrics.widthPixels - (int) (24 * metrics.density)) / 4);
		imageAdapter.setItems(items);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new TrendItemClickListener(this));
	}

	@Override
	protected void initData() {
		showMainView();
	}

	//	开始提交：先逐张上传图片，没有图片时直接发布
	final void send() {
		// A repeat tap on 发布 while a send is running does nothing.
		if (sending) {
			return;
		}
		sending = true;
		// Uploads start at item 0; sendIndex tells the upload listener which item comes next.
		sendIndex = 0;
		contentEdit.setEnabled(false);
		if (items.size() > 0) {
			// Only the first image is sent here; the rest follow from the upload listener.
			uploadImage(items.get(0).getPath());
		} else {
			// With no images the id list is emptied, so the topic goes out with none.
			imageIds.clear();
			// Surrounding spaces are trimmed; an empty text is not checked here and is still
			// published.
			publishTopic(contentEdit.getText().toString().trim());
		}
	}

	//	上传一张图片
	final void uploadImage(String path) {
		JSONObject body = new JSONObject();
		body.put("filename", new File(path).getName());
		// The whole file is read and embedded as a base64 data URL with a JPEG prefix, whatever
		// the file's actual format.
		body.put("dataUrl", "data:image/jpeg;base64," + BitmapUtils.toBase64(path));
		String url = "https://api.travelapp.example:443/api/topic/image";
		getHttp().stringPost(url, body.toJSONString(), new TrendImageUploadListener(this));
	}

	//	发布动态
	final void publishTopic(String content) {
		ReqTopic topic = new ReqTopic();
		topic.setText(content);
		// The list object itself goes into the request, so it should hold every uploaded id by the
		// time this runs.
		topic.setImgs(imageIds);
		String url = "https://api.travelapp.example:443/api/topic/publish";
		getHttp().stringPost(url, JSON.toJSONString(topic), new TrendPublishListener(this));
	}

	//	从相册选择图片
	final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// 3021 is the request code that onActivityResult checks for.
		startActivityForResult(intent, 3021);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a different request or a missing intent is ignored.
		if (resultCode != RESULT_OK || requestCode != 3021 || data == null) {
			return;
		}
		// Turns the returned content URI into a file path; an empty path means no readable file,
		// so nothing is added.
		String path = ImagePathResolver.resolve(this, data.getData());
		if (AbStrUtil.isEmpty(path)) {
			AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
			return;
		}
		// The scaled bitmap is only for the grid thumbnail; the upload rereads the file by its
		// path.
		Bitmap bitmap = AbFileUtil.getBitmapFromSDWithAutoScale(this, new File(path));
		TrendItem item = new TrendItem();
		item.setPath(path);
		item.setImage(bitmap);
		items.add(item);
		// Kept equal to items.size(): every add here changes both.
		imageCount++;
		// The adapter was handed this same list in initView, so notifying it is enough to draw the
		// new cell.
		imageAdapter.notifyDataSetChanged();
	}
}
