/*
 * Handles taps on the carousel images that TripListFragment.initListView builds. Each image view
 * carries its BannerAndCategory as its tag, and the tap opens a web detail screen or a trip-type
 * list using that item's fields.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbStrUtil;
import com.norbevan.matestrip.activity.BannerDetailActivity;
import com.norbevan.matestrip.activity.TripTypeActivity;
import com.norbevan.matestrip.bean.BannerAndCategory;

class BannerClickListener implements View.OnClickListener {
	final TripListFragment listFragment;
				
	BannerClickListener(TripListFragment listFragment){
        this.listFragment = listFragment;
	}
		
    @Override
    public void onClick(View v) {
    	BannerAndCategory bnc = (BannerAndCategory)v.getTag();
    	// Type 1 items come from banners and are opened by href, with the title passed along. An
    	// empty href makes the tap do nothing. Every other type, such as 2 for categories, is
    	// opened by its id instead.
    	if(bnc.getType() == 1){
    		if(!AbStrUtil.isEmpty(bnc.getHref()))
    			listFragment.startActivity(new Intent(listFragment.getActivity(), BannerDetailActivity.class)
    			                                   .putExtra("url", bnc.getHref())
    			                                   .putExtra("typeTitle", bnc.getTitle()));
    	}else{
    		listFragment.startActivity(new Intent(listFragment.getActivity(), TripTypeActivity.class)
    		                                   .putExtra("typeId", bnc.getId())
    		                                   .putExtra("typeTitle", bnc.getTitle()));
    	}
    }
}
