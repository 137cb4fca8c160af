/*
 * Base fragment that builds a shared page shell from base_layout: a title area holding a
 * WTitleBar, a content area, an error view with a retry button, a progress label and a search bar.
 * onCreateView stores the inflater and container, builds the shell, then calls onViewReady and
 * loadData in that order. Subclasses put their own view into the content area, switch between
 * content and the error view, and fade the progress label in and out. The HTTP helper comes from
 * the application singleton, and the image loader is cached from the application object.
 */
package com.norbevan.matestrip.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.squareup.picasso.Picasso;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.view.WTitleBar;

public abstract class BaseFragment extends Fragment {

    /**
     * Set to the host activity in onCreate, and null before then.
     */
    protected Context context;
    /**
     * Set in onCreateView and read by subclasses that inflate their own views. It is null before
     * onCreateView runs.
     */
    public LayoutInflater inflater;
    protected ViewGroup container;
    // 封装的标题部分
    private FrameLayout titleContainer = null;
    private WTitleBar titleBar = null;
    // 封装的内容部分
    private FrameLayout contentContainer = null;
    /**
     * 默认出错界面
     */
    private View errorView = null;
    private Button retryButton = null;
    private View rootView = null;
    private AbHttpUtil httpUtil = null;
    private Picasso picasso = null;
    protected RelativeLayout searchBar;
    /**
     * fragment 使用的progress bar
     */
    protected TextView progressView = null;

    /**
     * Relies on inflater and container being set first, which onCreateView does just before
     * calling this.
     */
    private void initViews() {
        rootView = inflater.inflate(R.layout.base_layout, container, false);
        titleBar = new WTitleBar(getActivity());

        titleContainer = (FrameLayout) rootView.findViewById(R.id.base_title);
        titleContainer.addView(titleBar.getTitle());

        contentContainer = (FrameLayout) rootView.findViewById(R.id.base_view);
        errorView = rootView.findViewById(R.id.base_err);
        retryButton = (Button) rootView.findViewById(R.id.base_err_retry);
        progressView = (TextView) rootView.findViewById(R.id.base_progress);
        searchBar = (RelativeLayout) rootView.findViewById(R.id.base_search);
    }

    /**
     * Called after the shell views exist and before loadData, so title and content setup goes
     * here.
     */
    protected abstract void onViewReady();

    /**
     * 设置要显示的标题，可以是任何布局View
     * 
     * @param layout_res_id
     *            布局文件id
     */
    protected void setTitleLayout(int layout_res_id) {
        titleContainer.removeAllViews();
        View child = LayoutInflater.from(getActivity()).inflate(layout_res_id, null);
        if (titleContainer != null && child != null)
            titleContainer.addView(child);
    }

    /**
     * color holds red, green and blue at indexes 0 to 2, each from 0 to 255. alpha also runs from
     * 0 to 255.
     */
    protected void showSearchBar(int alpha, int[] color) {
        if (searchBar != null) {
            setSearchBarColor(alpha, color);
            searchBar.setVisibility(View.VISIBLE);
        }
    }

    protected void setSearchClickListener(OnClickListener listener) {
        if (searchBar != null) {
            TextView tv = (TextView) searchBar.findViewById(R.id.search);
            tv.setOnClickListener(listener);
        }
    }

    /**
     * Replaces whatever the content area held. A null view leaves it unchanged.
     */
    protected void setContentView(View contentView) {
        if (contentContainer != null && contentView != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
        }
    }

    protected void setLocation(String location) {
        if (searchBar != null) {
            TextView tv = (TextView) searchBar.findViewById(R.id.location);
            tv.setText(location);
        }

    }

    protected abstract void loadData();

    /**
     * 设置要显示的内容，可以使任何布局View
     * 
     * @param layout_res_id
     *            布局文件id
     */
    protected void setContentLayout(int layout_res_id) {
        View child = LayoutInflater.from(getActivity()).inflate(layout_res_id, null);
        if (contentContainer != null && child != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(child);
        }
    }

    public void setSearchBarColor(int alpha, int[] color) {
        // Example: alpha 128 with color {255, 0, 0} gives a half-transparent red background.
        if (searchBar != null)
            searchBar.setBackgroundColor(Color.argb(alpha, color[0], color[1], color[2]));
    }

    /**
     * 重试按钮监听器
     * 
     * @param listener
     */
    protected void setRetryListener(OnClickListener listener) {
        if (retryButton != null) {
            retryButton.setOnClickListener(listener);
        }

    }

    public abstract void setListeners();

    public Boolean isActivityRunning() {
        // The host must be a WBaseFragmentActivity or this cast throws. While the fragment is
        // detached, getActivity is null and false is returned.
        WBaseFragmentActivity activity = (WBaseFragmentActivity) getActivity();
        if (activity != null)
            return activity.isRunning;
        else
            return false;
    }

    public AbHttpUtil getHttpUtil() {
    	// Looks the helper up on the application singleton on every call instead of caching it.
    	return WApplication.getInstance().getHttpUtil();

    }

    public Picasso getPicasso() {
        // Cached after the first call. That call must happen while the fragment is attached,
        // because it goes through getActivity.
        if (picasso == null) {
            WApplication application = (WApplication) getActivity().getApplicationContext();
            picasso = application.picasso;
        }
        return picasso;
    }

    public void showSearchBarView() {
        if (searchBar != null)
            searchBar.setVisibility(View.VISIBLE);
    }

    public void hideSearchBarView() {
        if (searchBar != null)
            searchBar.setVisibility(View.GONE);
    }

    public void showProgress() {

        AnimationSet set = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);

        // Keeps width at full scale and grows height from 0 to full. Together with the alpha fade,
        // the label unfolds over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
        scaleAnimation.setDuration(300);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        // Made visible before the animation starts, because a GONE view is not drawn while it
        // animates.
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation(set);

    }

    public void hideProgress() {

        AnimationSet set = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 0);
        scaleAnimation.setDuration(300);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        // The label is set to GONE only when this listener sees the animation end. Without it, the
        // label would return to full size and opacity once the animation finished.
        set.setAnimationListener(new FragmentProgressHideListener(this));

        progressView.startAnimation(set);

    }

    protected WTitleBar getTitleBar() {
        return titleBar;
    }

    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before initViews, which inflates the shell with them.
        this.container = container;
        this.inflater = inflater;
        initViews();
        onViewReady();
        loadData();

        return rootView;
    }

    protected void showContent() {
        // Content and the error view are shown one at a time: showContent hides the error view,
        // and showError hides the content.
        hideError();
        if (contentContainer != null)
            contentContainer.setVisibility(View.VISIBLE);
    }

    protected void hideContent() {
        if (contentContainer != null)
            contentContainer.setVisibility(View.GONE);
    }

    public void showError() {
        hideContent();
        if (errorView != null)
            errorView.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        if (errorView != null)
            errorView.setVisibility(View.GONE);
    }

}
