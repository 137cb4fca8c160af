/*
 * Shows an about screen with a back button and the app's version name read from the package info.
 * initView sets up the title and finds the version view; initData then fills in the version text
 * and reveals the main view.
 */
package com.norbevan.matestrip.activity;

import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;

public class AboutActivity extends WBaseActivity {
	
	private TextView mVersionText;

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_about);
		
		getWTitle().setTextTitle("关于");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new AboutBackClickListener(this));
		
		mVersionText = (TextView) findViewById(R.id.about_version);
	}

	@Override
	protected void initData() {
		bindData();
	}

	protected void bindData() {
		mVersionText.setText("当前版本：" + AbAppUtil.getPackageInfo(this).versionName);
		showMainView();
	}

}
