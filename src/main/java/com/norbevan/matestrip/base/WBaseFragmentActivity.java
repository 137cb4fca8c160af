/*
 * Fragment-activity base that builds the same screen frame from base_layout: title bar, content
 * area, error view, progress label and input bar, with matching helpers for content, error and
 * progress. It adds camera capture. doPickPhotoAction checks that external storage is mounted,
 * then doTakePhoto asks a camera app to write a time-named JPEG under PHOTO_DIR and keeps the
 * target in mCurrentPhotoFile for the result handler. onCreate resolves PHOTO_DIR, builds the
 * frame, then calls initView and run in that order. On resume it only notifies the application's
 * resume handler.
 */
package com.norbevan.matestrip.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.squareup.picasso.Picasso;
import com.norbevan.WApplication;
import com.norbevan.common.app.AppHolder;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.view.WTitleBar;

import java.io.File;

/**
 * 类描述：基础 FragmentActivity 
 * 类名称：WBaseFragmentActivity
 */
public abstract class WBaseFragmentActivity extends FragmentActivity{
	
	private FrameLayout mbase_title = null;
	private WTitleBar mtitle = null;
	private FrameLayout mbase_view = null;
	private View mbase_err = null;
	private Button mbase_err_retry = null;
	/**
	 * Set in onCreate only when the image download directory is non-empty; doTakePhoto builds each
	 * photo path under it.
	 */
	public File PHOTO_DIR=null;
	/**
	 * Reassigned on every doTakePhoto, so it names only the latest capture target, which the
	 * result handler can read.
	 */
	protected File mCurrentPhotoFile = null;
	protected String mFileName = null;
	
	public boolean isRunning = true;
	
	private AbHttpUtil mHttp = null;
	private Picasso mImage = null;
	protected TextView mProgressBar=null;
	protected View mInput = null;
	protected TextView mInput_reply = null;
	protected EditText mInput_content = null;
	protected abstract void initView();
	protected abstract void initData();
	
	/**
	 * Called last in onCreate, after initView has set up the subclass's views.
	 */
	protected abstract void run();
	
	/**
	 * base_layout must contain every id looked up here. Before this runs, the frame fields are
	 * null and the null-checking helpers do nothing.
	 */
	private void initRootView(){
		
		setContentView(R.layout.base_layout);
		mtitle = new WTitleBar(this);
		mbase_title=(FrameLayout)findViewById(R.id.base_title);
		mbase_title.addView(this.mtitle.getTitle());
		
		mbase_view=(FrameLayout)findViewById(R.id.base_view);
		mbase_err = findViewById(R.id.base_err);
		mbase_err_retry = (Button)findViewById(R.id.base_err_retry);
		mProgressBar=(TextView)findViewById(R.id.base_progress);
		
		mInput = findViewById(R.id.base_input);
		mInput_reply = (TextView)mInput.findViewById(R.id.message_reply);
		mInput_content = (EditText)mInput.findViewById(R.id.message_content);
	}
	
	protected void addInput(View.OnClickListener listener) {
		if(mInput != null) {
			TextView message_send = (TextView)mInput.findViewById(R.id.message_send);
			message_send.setOnClickListener(listener);
			mInput.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only the mounted state leads to the camera; any other state, read-only included, shows a
	 * toast instead.
	 */
	public void doPickPhotoAction(){
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			AbToastUtil.showToast(this, "没有可用的存储卡");
		}
	}
	
	protected void doTakePhoto() {
		try {
			// The name is the current time in milliseconds; for example, 1234567 gives
			// 1234567.jpg.
			mFileName = System.currentTimeMillis() + ".jpg";
			// If PHOTO_DIR is null, java.io.File treats the parent as absent, and the path is just
			// the file name.
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// a thumbnail in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			// 拍照的请求码
			startActivityForResult(intent,3023);
		} catch (Exception e) {
			// Reached when no activity can handle the capture intent, which startActivityForResult
			// reports by throwing.
			AbToastUtil.showToast(this, "未找到系统相机程序");
		}
	}
	
	protected void setWContentView(View view){
		if(mbase_view!=null&&view!=null){
			mbase_view.removeAllViews();
			mbase_view.addView(view);
		}
	}
	
	/**
	 * Appends without clearing the content area, unlike the View overload. Returns null if the
	 * content area is missing.
	 */
	protected View setWContentView(int layoutId){
		View view = this.getLayoutInflater().inflate(layoutId, null,false);
		if(mbase_view!=null && view!=null){
			mbase_view.addView(view);
		}else
			view = null;
		return view;
	}
	
	protected void initErrView(View.OnClickListener listener) {
		if(this.mbase_err_retry != null) {
			this.mbase_err_retry.setOnClickListener(listener);
		}
	}
	
	public AbHttpUtil getHttp(){
		return WApplication.getInstance().getHttpUtil();
	}
	
	public Picasso getImage() {
		if(mImage == null) {
			mImage = ((WApplication)this.getApplication()).picasso;
		}
		return mImage;
	}
	
	/**
	 * Fades in and grows the label's height from 0 to full over 300 ms, pivoting at the top edge.
	 * fillAfter keeps the end state.
	 */
	public void startProgressBar(){
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(300);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f,0.0f, 1.0f);
		scaleAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.startAnimation(animationSet);
	}

	/**
	 * Plays the start animation backwards. When the set ends, ActivityProgressHideListener
	 * receives it; this method leaves visibility alone.
	 */
	public void stopProgressBar(){
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(300);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f,1.0f, 0.0f);
		scaleAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setAnimationListener(new ActivityProgressHideListener(this));
		mProgressBar.startAnimation(animationSet);
	}
	public WTitleBar getWTitle(){
		return mtitle;
	}
	
	/**
	 * Android reports a view's height as 0 until its first layout pass, so calls made during
	 * onCreate return 0.
	 */
	protected int getWTitleHeight(){
		return mtitle.getTitle().getHeight();
	}
	
	/**
	 * Hides the error view first, so these helpers never show content and error together.
	 */
	protected void showMainView(){
		hideErrView();
		if(mbase_view!=null){
			mbase_view.setVisibility(View.VISIBLE);
		}
	}
	protected void hideMainView(){
		if(mbase_view!=null){
			mbase_view.setVisibility(View.GONE);
		}
	}
	public void showErrView(){
		hideMainView();
		if(mbase_err!=null){
			mbase_err.setVisibility(View.VISIBLE);
		}
	}
	public void hideErrView(){
		if(mbase_err!=null){
			mbase_err.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Resolved before initRootView, so initView and run already see PHOTO_DIR.
		String intStorageDirectory = AbFileUtil.getImageDownloadDir(this);

		if(AbStrUtil.isEmpty(intStorageDirectory)){
			AbToastUtil.showToast(this, "存储卡不存在");
		}else{
			PHOTO_DIR = new File(intStorageDirectory);
		}
		initRootView();
		initView();
		run();
	}
	
	// 不保存界面状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so the flag is false for the whole teardown.
		isRunning = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppHolder.getInstance().getResumeHandler().onResume();
	}
}
