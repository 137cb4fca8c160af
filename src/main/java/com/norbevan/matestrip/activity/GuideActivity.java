/*
 * Shows onboarding images in a ViewFlipper, with a row of indicator spots and an enter button.
 * onCreate builds the spots and pages, sets a three-second interval and starts auto-flipping only
 * if the flipper is marked auto-start. Any touch stops auto-flipping and passes the event to a
 * GestureDetector, whose onFling flips pages on horizontal drags over 120 pixels. A left swipe on
 * the last page or the enter button leads to enterMain. enterMain stores the installed version
 * code and opens MainActivity with the received data extra.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ab.util.AbAppUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.util.PrefsUtils;

public class GuideActivity extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * The array length sets the number of pages and spots, so the spot layout needs at least that
	 * many children.
	 */
	int[] guideImages = {R.drawable.guide1,R.drawable.guide2,R.drawable.guide3};    	
    LinearLayout spotLayout;
    ImageView enterButton;
    private ImageView spots[];
    private int currentIndex;
    private String data;
	private GestureDetector gestureDetector = null;
	ViewFlipper flipper = null;
	private Activity activity = null;
	int currentPage=0;
	
	/**
	 * Ignores out-of-range positions and the current one. Otherwise it disables the new spot and
	 * re-enables the old one, so the disabled spot marks the current page. For example, moving
	 * from 0 to 2 disables spot 2, enables spot 0 and sets currentIndex to 2.
	 */
	final void setCurrentPage(int position){
		if(position<0||position>guideImages.length-1||currentIndex==position){
			return;
		}
		
		spots[position].setEnabled(false);
		spots[currentIndex].setEnabled(true);
		currentIndex=position;
	}
	
	/**
	 * Takes the first guideImages.length children of the layout and enables them all, then
	 * disables spot 0 for the first page.
	 */
	private void initSpots(){
		spotLayout = (LinearLayout)findViewById(R.id.lv_spot);
		spots = new ImageView[guideImages.length];
		for(int i=0;i<guideImages.length;i++){
			spots[i]=(ImageView)spotLayout.getChildAt(i);
			spots[i].setEnabled(true);
		}
		currentIndex=0;
		spots[currentIndex].setEnabled(false);
	}
	
	final void enterMain(){
		// Saves the installed versionCode under the key versionCode. finish then removes this
		// screen, so back does not return to it.
		PrefsUtils.saveInt(getApplicationContext(), "versionCode", AbAppUtil.getPackageInfo(getApplicationContext()).versionCode);
		Intent intent;
    	intent = new Intent(this.getApplicationContext(), MainActivity.class);
    	intent.putExtra("data", data);
		startActivity(intent);
		finish();
	}
	
    public void initAnimation() {
        Animation inflatLeft = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
        Animation outflatLeft = AnimationUtils.loadAnimation(activity, R.anim.push_left_out);
        flipper.setInAnimation(inflatLeft);
        flipper.setOutAnimation(outflatLeft);
    }

    public void addGuidePages(){
    	for(int i =0; i<guideImages.length; i++) {
    		ImageView imageView = new ImageView(this);
    		imageView.setImageResource(guideImages[i]);
    		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		flipper.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
    }
    
    public void setInFlipListener(){
    	// initAnimation must run first, since the flipper has no in-animation until one is set.
    	flipper.getInAnimation().setAnimationListener(new GuideFlipAnimationListener(this));
    }
    
    public void setEnterListener(){
    	enterButton.setOnClickListener(new GuideSkipClickListener(this));
    }
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_guide);

	    data = getIntent().getStringExtra("data");
	    
	    activity = this;
	    flipper = (ViewFlipper) findViewById(R.id.viewflipper);
	    enterButton = (ImageView) findViewById(R.id.btn_gomain);
	    gestureDetector = new GestureDetector(this, this);

	    initSpots();
	    addGuidePages();
	    flipper.setFlipInterval(3000);
	    initAnimation();
	    // The flip listener is attached only when auto-flipping actually starts here.
	    if (flipper.isAutoStart() && !flipper.isFlipping()) {
	        flipper.startFlipping();
	        setInFlipListener();
	    }
	    setEnterListener();
	}


	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A drag counts by its x difference. A drag from x=300 to x=150 gives -150, past -120, so
		// it advances, or on the last page enters the main screen. A rightward drag over 120 goes
		// back only when currentPage is above 0. Animations are swapped to match the direction
		// before each flip.
		if((e2.getX()-e1.getX())>120&&currentPage>0){
			Animation InRight = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
			Animation OutRight = AnimationUtils.loadAnimation(activity, R.anim.push_right_out);
			flipper.setInAnimation(InRight);
			flipper.setOutAnimation(OutRight);
			flipper.showPrevious();
			flipper.getOutAnimation().setAnimationListener(new GuidePreviousAnimationListener(this));
		}	
		else if((e2.getX()-e1.getX())<-120){
			if (currentPage < guideImages.length-1) {
	            Animation InLeft = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
	            Animation OutLeft = AnimationUtils.loadAnimation(activity, R.anim.push_left_out);
	            flipper.setInAnimation(InLeft);
	            flipper.setOutAnimation(OutLeft);
	            flipper.showNext();
	            flipper.getInAnimation().setAnimationListener(new GuideNextAnimationListener(this));
	        } 
			else {
	            enterMain();
	        }
		}
		// Every fling is reported as consumed, including ones under the threshold.
		return true;
	}


	@Override
	public void onLongPress(MotionEvent e) {
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Auto-start is also cleared, so a single touch ends automatic flipping for the rest of
		// this screen.
		flipper.stopFlipping();
		flipper.setAutoStart(false);
		return gestureDetector.onTouchEvent(event);
	}


}
