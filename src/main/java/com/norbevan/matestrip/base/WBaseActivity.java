/*
 * Base activity that builds a shared screen frame from base_layout: a title bar, a content area,
 * an error view with a retry button, an animated progress label and a message input bar. onCreate
 * first resolves the image directory, then builds the frame, then calls the subclass's initView
 * and initData in that order, so both can already use the frame's views. Subclasses put their
 * screen into the content area with setWContentView and switch between content and error with
 * showMainView and showErrView. The lifecycle overrides clear isRunning on destroy and report
 * pause and resume to StatService and to the application's resume handler.
 */
package com.norbevan.matestrip.base;

import android.app.Activity;
import android.os.Bundle;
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
import com.baidu.mobstat.StatService;
import com.squareup.picasso.Picasso;
import com.norbevan.WApplication;
import com.norbevan.common.app.AppHolder;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.view.WTitleBar;

import java.io.File;

/**
 * 类描述：基础activity 
 * 类名称：WBaseActivity
 */
public abstract class WBaseActivity extends Activity{
	
	private FrameLayout baseTitle = null;
	private WTitleBar titleBar = null;
	private FrameLayout baseView = null;
	private View errView = null;
	private Button errRetryButton = null;
	/**
	 * Set in onCreate only when the library reports a non-empty image download directory;
	 * otherwise it stays null and a toast is shown.
	 */
	protected File imageDir=null;
	protected File cacheDir=null;
	protected String fileName = null;
	
	/**
	 * Cleared at the start of onDestroy, so work that finishes after the activity is gone can
	 * check it before touching views.
	 */
	public boolean isRunning = true;
	
	private AbHttpUtil http = null; 
	/**
	 * Filled lazily by getImage on first use and reused after that.
	 */
	private Picasso image = null;
	protected TextView progressBar=null; 
	protected View input = null;
	public TextView inputReply = null;
	public EditText inputContent = null;
	/**
	 * Called last in onCreate, after initView, so it can rely on whatever initView set up.
	 */
	protected abstract void initData();
	/**
	 * Called in onCreate right after the frame is built; code a subclass places after
	 * super.onCreate runs later still.
	 */
	protected abstract void initView();
	
	/**
	 * base_layout must hold every id looked up here, including message_reply and message_content
	 * inside base_input. Until this runs, every frame field is null, and the helpers that check
	 * for null do nothing.
	 */
	private void initRootView(){
		
		setContentView(R.layout.base_layout);
		titleBar = new WTitleBar(this);
		baseTitle=(FrameLayout)findViewById(R.id.base_title);
		baseTitle.addView(this.titleBar.getTitle());
		
		baseView=(FrameLayout)findViewById(R.id.base_view);
		errView = findViewById(R.id.base_err);
		errRetryButton = (Button)findViewById(R.id.base_err_retry);
		progressBar=(TextView)findViewById(R.id.base_progress);
		
		input = findViewById(R.id.base_input);
		inputReply = (TextView)input.findViewById(R.id.message_reply);
		inputContent = (EditText)input.findViewById(R.id.message_content);
	}
	
	/**
	 * Wires the send button inside the input bar to the listener and makes the bar visible; does
	 * nothing if the frame has not been built.
	 */
	protected void addInput(View.OnClickListener listener) {
		if(input != null) {
			TextView message_send = (TextView)input.findViewById(R.id.message_send);
			message_send.setOnClickListener(listener);
			input.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Replaces whatever the content area holds; a null view is ignored.
	 */
	protected void setWContentView(View view){
		if(baseView!=null&&view!=null){
			baseView.removeAllViews();
			baseView.addView(view);
		}
	}
	
	/**
	 * Unlike the View overload, this appends without removing earlier children. Inflating with a
	 * null parent means the layout root's own layout_ attributes are not applied. Returns null
	 * when the content area is missing.
	 */
	protected View setWContentView(int layoutId){
		View view = this.getLayoutInflater().inflate(layoutId, null,false);
		if(baseView!=null && view!=null){
			baseView.addView(view);
		}else
			view = null;
		return view;
	}
	
	protected void initErrView(View.OnClickListener listener) {
		if(this.errRetryButton != null) {
			this.errRetryButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Reads the shared AbHttpUtil from the application singleton on every call.
	 */
	public AbHttpUtil getHttp(){
		return WApplication.getInstance().getHttpUtil();
	}
	
	public Picasso getImage() {
		if(image == null) {
			image = ((WApplication)this.getApplication()).picasso;
		}
		return image;
	}
	
	public void startProgressBar(){
		// Fades the label in and grows its height from 0 to full over 300 ms. With the
		// four-argument ScaleAnimation the pivot is the top-left corner, so the label unrolls
		// downward. fillAfter keeps the final frame. This needs onCreate to have run, since
		// progressBar is set only there.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(300);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f,0.0f, 1.0f);
		scaleAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(animationSet);
	}

	/**
	 * The reverse of startProgressBar. Visibility is not changed here; the end of the animation
	 * goes to ProgressBarHideListener.
	 */
	public void stopProgressBar(){
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(300);
		// Alpha goes from 1 to 0 while the height collapses toward the top edge, again over 300
		// ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f,1.0f, 0.0f);
		scaleAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setAnimationListener(new ProgressBarHideListener(this));
		progressBar.startAnimation(animationSet);
	}
	public WTitleBar getWTitle(){
		return titleBar;
	}
	
	/**
	 * Content and error are kept apart: each show method hides the other view first.
	 */
	public void showMainView(){
		hideErrView();
		if(baseView!=null){
			baseView.setVisibility(View.VISIBLE);
		}
	}
	protected void hideMainView(){
		if(baseView!=null){
			baseView.setVisibility(View.GONE);
		}
	}
	
	public void showErrView(){
		hideMainView();
		if(errView!=null){
			errView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideErrView(){
		if(errView!=null){
			errView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Resolved before the frame is built, so initView and initData already see imageDir.
		String intStorageDirectory = AbFileUtil.getImageDownloadDir(this);

		if(AbStrUtil.isEmpty(intStorageDirectory)){
			AbToastUtil.showToast(this, "存储卡不存在");
		}else{
			imageDir = new File(intStorageDirectory);
		}
		initRootView();
		initView();
		initData();
	}
	
	// 不保存界面状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so the flag is already false while teardown runs.
		isRunning = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every activity derived from this class notifies the application's resume handler on each
		// resume.
		AppHolder.getInstance().getResumeHandler().onResume();
		StatService.onResume(this);
	}
}
