/*
 * Shows a group's member avatars in a four-column grid. initData reads groupId from the intent,
 * then loadMembers issues a GET with that id appended to the path. The response goes to a listener
 * given this activity. First-page and next-page loads repeat the same whole request. bindData
 * fixes maxPage at 1 and shows the main view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.GroupUserAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WGridViewBaseActivity;
import com.norbevan.matestrip.bean.Avatar;

import java.util.List;

public class GroupUserActivity extends WGridViewBaseActivity<Avatar>{
	
	private String groupId;
	List<Avatar> avatars;

	private void loadMembers(){
		// The id is appended as is; if the extra is absent, string concatenation adds the text
		// null to the path.
		String url = "https://api.travelapp.example:443/api/easemob/easemobAvatar/" + groupId;
		getHttp().get(url, new GroupUserLoadResponseListener(this));
	}

	@Override
	protected void initContent() {}

	@Override
	protected void initView() {
		getWTitle().setTextTitle("");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new GroupUserBackClickListener(this));
		
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	protected void onGridReady(GridView gridView) {
		gridView.setNumColumns(4);
	}


	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("groupId");
		loadMembers();
	}

	protected void bindData() {
		// A page count of 1 is set on every bind, whatever the response held.
		maxPage = 1;
		showMainView();
	}

	@Override
	protected void loadFirstPage() {
		loadMembers();
	}

	@Override
	protected void loadNextPage() {
		loadMembers();
	}

	@Override
	protected ListDataAdapter<Avatar> createAdapter() {
		return new GroupUserAdapter(this);
	}

}
