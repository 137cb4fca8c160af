/*
 * Displays a swipeable gallery of images whose paths come from the "imgs" string-list extra,
 * opening at the "index" extra. initView creates one empty FIT_CENTER ImageView per path and hands
 * them all to the sliding play view. bindData moves to the start page and loads the first image
 * directly only when starting at page 0.
 */
package com.norbevan.matestrip.activity;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class BigImageActivity extends WBaseActivity {

    private AbSlidingPlayView mAbSlidingPlayView;

    List<String> imageUrls;

    /**
     * Index i in pageViews corresponds to index i in imageUrls, since one view is added per path
     * in the same order.
     */
    List<View> pageViews;

    private int startIndex = 0;

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_big_image);

        imageUrls = getIntent().getStringArrayListExtra("imgs");

        // If the extra is absent, the gallery starts at page 0.
        startIndex = getIntent().getIntExtra("index", 0);

        mAbSlidingPlayView = (AbSlidingPlayView) findViewById(R.id.sliding_play_view);

        //设置page切换线条图片水平对齐方式
        mAbSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER);
        //设置page切换线条图片
        mAbSlidingPlayView.setPageLineImage(BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_f), BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_n));

        //播放item的点击监听事件
        mAbSlidingPlayView.setOnItemClickListener(new BigImageItemClickListener(this));
        //播放item的变换的监听事件
        mAbSlidingPlayView.setOnPageChangeListener(new BigImageChangeListener(this));

        pageViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageViews.add(imageView);
        }
        mAbSlidingPlayView.addViews(pageViews);
    }

    @Override
    protected void initData() {
        bindData();
    }

    protected void bindData() {
        // The second argument, false, switches pages without a scroll animation.
        mAbSlidingPlayView.getViewPager().setCurrentItem(startIndex, false);
        // For a non-zero start index nothing is loaded here. For index 0 the first image is
        // loaded, with the default top image used both as placeholder and on error.
        if (startIndex == 0)
            getImage().load("https://api.travel.example:443" + imageUrls.get(0)).placeholder(R.drawable.img_top_default).error(R.drawable.img_top_default).into((ImageView) pageViews.get(0));
        showMainView();
    }

}
