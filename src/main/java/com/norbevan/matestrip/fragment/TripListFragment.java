/*
 * Shows recent trips starting from the user's city, under a header carousel of banners and
 * categories. loadData starts the location client, and LocationReceiver then records the located
 * city, or a default, and calls loadBanners. setListeners and loadRecentTrips request a trip page
 * for that city. RecentTripResponseListener puts the reply in trips and calls initListView, which
 * sets the page count and rebuilds the carousel from whichever banners and categories are present.
 * Scrolling recolours and hides the search bar through TripListScrollListener.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbAppUtil;
import com.ab.util.AbStrUtil;
import com.ab.view.sliding.AbSlidingPlayView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.squareup.picasso.Picasso;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.adapter.TripListAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Banner;
import com.norbevan.matestrip.bean.BannerAndCategory;
import com.norbevan.matestrip.bean.Category;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;
import com.norbevan.matestrip.bean.res.ResContentList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TripListFragment extends BaseListFragment<Trip> {
	/**
	 * The latest parsed trip page, set by RecentTripResponseListener. It is null until the first
	 * successful reply, and initListView reads its total.
	 */
	ResList<Trip> trips = null;
	private AbSlidingPlayView slidingPlayView = null;
	
	/**
	 * Header sources merged by initListView. If either is null or has null content, its items are
	 * left out of the carousel.
	 */
	ResContentList<Banner> banners;
	ResContentList<Category> categories;
	/**
	 * Rebuilt from scratch on each initListView call, in carousel order: banners first as type 1,
	 * then categories as type 2.
	 */
	private List<BannerAndCategory> bannerItems = new ArrayList<BannerAndCategory>();
	
	/**
	 * Created in loadData and stopped in onDestroy.
	 */
	LocationClient locationClient;
	/**
	 * Set by LocationReceiver to the located city name or the default; setListeners and the
	 * location callback read it.
	 */
	String city = null;
	
	void loadRecentTrips(String cityName){
		// This local shadows the field and holds the percent-encoded name. For example, "San Jose"
		// becomes "San+Jose". UTF-8 is always supported, so the catch is not reached in practice.
		String city = null;
		try {
			city = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// For example, pageIndex 1 and city "Beijing" give
		// ...trip/recent?page=1&startCity=Beijing.
		String url = "https://api.service.example:443/api/trip/recent" + 
				"?page=" + pageIndex + "&startCity=" + city;
		getHttpUtil().get(url, new RecentTripResponseListener(this));
	}
	
	private void initLocationClient(){
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationReceiver);
		// The "all" address type is what lets location.getCity() carry a value in
		// LocationReceiver.
		LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);//是否打开GPS
        option.setCoorType("bd09");//设置返回值的坐标类型
		option.setAddrType("all");//设置地址信息，仅设置为“all”时有地址信息，否则无地址信息
        locationClient.setLocOption(option);
	}
	
	private void loadBanners(){
		String url = "https://api.service.example:443/api/banner/banners";
		// Called from initViews, from loadNextPage and after every location fix.
		getHttpUtil().get(url, new BannerListener(this));
	}

	final void loadCategories(){
		String url = "https://api.service.example:443/api/banner/categories";
		getHttpUtil().get(url, new CategoryListener(this));
	}

	@Override
	protected void onViewReady() {
		setTitleLayout(R.layout.view_main_title);

		// Starts the search bar at level 0 with the same RGB triple that TripListScrollListener
		// passes when recolouring it.
		showSearchBar(0, new int[]{255, 192, 0});
		this.setRetryListener(new RetryClickListener(this));
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted by one to skip the header row added above the trips.
		Trip item = adapter.getItem(position - 1);
		// Request code 3002 is sent, but onActivityResult here only delegates to super.
		startActivityForResult(new Intent(this.getActivity(), TripDetailActivity.class)
							   .putExtra("tripId", item.getId())
					           .putExtra("from", true), 3002);
	}

	@Override
	protected void loadData() {
		// No data is requested directly. The location fix arrives later in LocationReceiver, which
		// starts the header load.
		initLocationClient();
		if (locationClient != null) {
			locationClient.start();
		}
	}

	@Override
	public void setListeners() {
		// Restarts from page 1 using the last known city.
		pageIndex = 1;
		loadRecentTrips(city);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Stops the client so no further location callbacks reach this fragment after it is
		// destroyed.
		if(locationClient != null)
			locationClient.stop();
		
		super.onDestroy();
	}
	
	@Override
	protected void initViews() {
		loadBanners();
	}

	@Override
	protected void loadNextPage() {
		// Like initViews, this requests banners; no trip page is requested directly here.
		loadBanners();
	}

	@Override
	protected ListDataAdapter<Trip> createAdapter() {
		return new TripListAdapter(getActivity());
	}

	@Override
	protected LinearLayout createHeaderView() {
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.view_trip_list_header, null);

		slidingPlayView = (AbSlidingPlayView)layout.findViewById(R.id.sliding_play_view);
		slidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		slidingPlayView.setPageLineImage(BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_f),
                                         BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_n));

		DisplayMetrics dm = AbAppUtil.getDisplayMetrics(context);
    	// Screens wider than 480 px get 20 px of bottom padding, others 10; for example, a 720 px
    	// wide screen gets 20.
    	int padding = dm.widthPixels > 480 ? 20 : 10;
        slidingPlayView.setPadding(0, 0, 0, padding);

        return layout;
	}
	
	protected void initListView(){
    	// Relies on trips having been set by a successful reply just before this call.
    	pageCount = trips.getTotal();
    	
    	bannerItems.clear();
        if(banners != null && banners.getContent() != null){
        	Iterator<Banner> iterator = banners.getContent().iterator();
        	while(iterator.hasNext()){
        		Banner banner = iterator.next();
        		BannerAndCategory bc = new BannerAndCategory();
        		bc.setType(1);
        		bc.setUrl(banner.getUrl());
        		bc.setHref(banner.getHref());
        		bc.setTitle(banner.getTitle());
        		bannerItems.add(bc);
        	}
        }
        if(categories != null && categories.getContent() != null){
        	Iterator<Category> iterator = categories.getContent().iterator();
        	while(iterator.hasNext()){
        		Category category = iterator.next();
        		BannerAndCategory bc = new BannerAndCategory();
        		bc.setType(2);
        		bc.setUrl(category.getImageId());
        		bc.setId(category.getId());
        		bc.setTitle(category.getTitle());
        		bannerItems.add(bc);
        	}
        }
        
        DisplayMetrics dm = AbAppUtil.getDisplayMetrics(context);
    	// The carousel height is two thirds of the screen width. For example, 1080 px wide gives h
    	// = 360 and height = 720.
    	float h = dm.widthPixels / 3.0F;
    	int height = (int)(2.0F * h);
        slidingPlayView.getLayoutParams().width = dm.widthPixels;
        slidingPlayView.getLayoutParams().height = height;

        // Clears the previous images so that repeated calls do not stack duplicate pages.
        slidingPlayView.removeAllViews();

        Iterator<BannerAndCategory> iterator = bannerItems.iterator();
        while(iterator.hasNext()){
        	BannerAndCategory bnc = iterator.next();

        	ImageView view = new ImageView(getActivity());
        	view.setScaleType(ImageView.ScaleType.FIT_XY);
        	// The tag carries the item that BannerClickListener reads on a tap.
        	view.setTag(bnc);
        
        	slidingPlayView.addView(view);

        	WApplication wapp = (WApplication)getActivity().getApplicationContext();
        	Picasso picasso = wapp.picasso;
        	// getUrl holds a server path for banners and the category image id for categories;
        	// either way it is appended to the host.
        	String url = "https://api.service.example:443" + bnc.getUrl();
        	// The default image shows while loading and on error, and the picture is resized to
        	// exactly the carousel's width and height.
        	picasso.load(url).placeholder(R.drawable.img_top_default)
				.error(R.drawable.img_top_default)
				.resize(dm.widthPixels, height).into(view);
        	
        	view.setOnClickListener(new BannerClickListener(this));
        }

    	setSearchClickListener(new SearchClickListener(this));
    	// setOnScrollListener replaces any earlier listener, so each rebuild starts a fresh scroll
    	// listener with its anchor state reset.
    	listView.setOnScrollListener(new TripListScrollListener(this));
    	
    	showContent();
    	// Playback starts only after all pages have been added.
    	slidingPlayView.startPlay();
	}
		
	public class LocationReceiver implements BDLocationListener {
	    @Override
	    public void onReceiveLocation(BDLocation location){
	    	// A null location or an empty city name falls back to the default city, so loading
	    	// always continues.
	    	if(location != null && !AbStrUtil.isEmpty(location.getCity())){
	    		city = location.getCity();
	    	}else
	    		city = "北京市";
				
			// The city is shown first, and banners are then requested to start the header load.
			setLocation(city);
			loadBanners();
	    }
	
	    @Override
	    public void onReceivePoi(BDLocation poilocation) {
	    }
	}
		
    /**
     * Initialised at construction, so it exists before initLocationClient registers it.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();
}
