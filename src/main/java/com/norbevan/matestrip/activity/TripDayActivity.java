/*
 * Day-by-day plan of one trip. initData fetches the days and the reply goes to
 * TripDayLoadListener; showData then reads days and flattens each day's JSON actions into one row
 * list for the pinned-header list. Alongside, it builds a menu list of day titles and item rows.
 * showPopMenu wraps that menu in a popup whose picks go to DayItemClickListener, and the stored
 * row index on each item ties a menu entry to its position in dayList.
 */
package com.norbevan.matestrip.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ab.util.AbDateUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.DayListAdapter;
import com.norbevan.matestrip.adapter.PinnedDayListAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.ActionOther;
import com.norbevan.matestrip.bean.Day;
import com.norbevan.matestrip.bean.DayBase;
import com.norbevan.matestrip.bean.DayListItem;
import com.norbevan.matestrip.bean.Food;
import com.norbevan.matestrip.bean.Hotel;
import com.norbevan.matestrip.bean.MatestripType;
import com.norbevan.matestrip.bean.Scenic;
import com.norbevan.matestrip.bean.Traffic;
import com.norbevan.matestrip.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The day-by-day plan of one trip (extra tripId): one list section per day with a pinned day
 * header, and a popup index of days and items.
 */
public class TripDayActivity extends WBaseActivity {

	/**
	 * Must be filled before showData runs, since showData reads it without a null check.
	 */
	List<Day> days;
	PinnedHeaderListView dayList;
	/**
	 * Null until showPopMenu first builds it.
	 */
	PopupWindow popupWindow;
	View navigationButton;
	private PinnedDayListAdapter dayAdapter;
	/** Day title rows and item rows for the popup index; items carry their row in dayList. */
	private final List<DayListItem> menuItems = new ArrayList<DayListItem>();

	@Override
	protected void initView() {
		getWTitle().setTextTitle("行程安排");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new TripDayCloseListener(this));
		setWContentView(R.layout.activity_trip_day);
		dayList = (PinnedHeaderListView) findViewById(R.id.day_list);
		dayList.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.view_day_header, dayList, false));
		dayAdapter = new PinnedDayListAdapter(this);
		// The adapter also receives the list's scroll events.
		dayList.setOnScrollListener(dayAdapter);
		navigationButton = findViewById(R.id.day_navigation);
		navigationButton.setOnClickListener(new DayPopupToggleListener(this));
	}

	@Override
	protected void initData() {
		// A missing extra requests trip 0.
		long tripId = getIntent().getLongExtra("tripId", 0);
		getHttp().get("https://api.travelapp.example:443/api/trip/" + tripId + "/days", new TripDayLoadListener(this));
	}

	void showData() {
		List<DayListItem> items = new ArrayList<DayListItem>();
		// Cleared so a repeat call does not duplicate entries; items starts empty on each call.
		menuItems.clear();
		for (int i = 0; i < days.size(); i++) {
			// For index 2 the name is 第3天, then two spaces, then the date as yyyy-MM-dd.
			String name = "第" + (i + 1) + "天  " + AbDateUtil.getStringByFormat(days.get(i).getDateTime(), "yyyy-MM-dd");
			DayListItem title = new DayListItem();
			title.setTitle(true);
			title.setTitle_name(name);
			// Title rows go only into the menu; the main list holds item rows alone.
			menuItems.add(title);
			// actions is the day's items as JSON text.
			JSONArray actions = JSON.parseArray(days.get(i).getActions());
			// When parsing yields null, the day keeps its title in the menu but adds no rows.
			for (int j = 0; actions != null && j < actions.size(); j++) {
				DayListItem item = new DayListItem();
				item.setTitle_name(name);
				// Position the row will take in items: if day one has three items, the first item
				// of day two gets 3.
				item.setIndex(items.size());
				// Each element is read twice, once as an object to get objectType and once as text
				// to build the chosen bean.
				item.setDayBase(JSON.parseObject(actions.getString(j),
						dayBaseClass(actions.getJSONObject(j).getIntValue("objectType"))));
				items.add(item);
				menuItems.add(item);
			}
		}
		dayAdapter.setItems(items);
		// The adapter is attached only after its items are set.
		dayList.setAdapter(dayAdapter);
		showMainView();
	}

	/**
	 * The bean for a day item's objectType. Items are parsed from text, since fastjson builds the
	 * inner Traffic.TrafficType only while parsing text.
	 */
	private static Class<? extends DayBase> dayBaseClass(int type) {
		// Matches stored numbers against enum ordinals, so reordering MatestripType changes which
		// bean a number maps to.
		if (type == MatestripType.HOTEL.ordinal()) {
			return Hotel.class;
		} else if (type == MatestripType.FOOD.ordinal()) {
			return Food.class;
		} else if (type == MatestripType.SCENIC.ordinal()) {
			return Scenic.class;
		} else if (type == MatestripType.ACTION_OTHER.ordinal()) {
			return ActionOther.class;
		}
		// Every other number, including unknown ones, is parsed as Traffic.
		return Traffic.class;
	}

	/**
	 * Builds the popup index; DayPopupToggleListener shows it.
	 */
	void showPopMenu() {
		ListView menuList = new ListView(this);
		DayListAdapter menuAdapter = new DayListAdapter(this);
		menuAdapter.setItems(menuItems);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new DayItemClickListener(this));
		// Half the screen wide, as tall as its content, and focusable so it receives taps and can
		// be dismissed.
		popupWindow = new PopupWindow(menuList, getResources().getDisplayMetrics().widthPixels / 2,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xE0333333));
		// DayPopupDismissListener runs whenever the popup closes.
		popupWindow.setOnDismissListener(new DayPopupDismissListener(this));
	}
}
