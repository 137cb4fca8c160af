/*
 * Feeds a PinnedHeaderListView with day-plan rows grouped into sections by each item's title name,
 * where consecutive items with equal titles form one section. getItemView inflates or reuses a row
 * and shows the section header only on a section's first row. It then fills the row from the
 * item's day object, according to that object's type, hiding every line whose data is missing.
 * While scrolling, onScroll passes the first visible position to the list. The header adapter
 * methods report, for a position, whether the floating header is hidden, shown or pushed up, and
 * they set its title.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.ActionOther;
import com.norbevan.matestrip.bean.DayListItem;
import com.norbevan.matestrip.bean.Food;
import com.norbevan.matestrip.bean.Hotel;
import com.norbevan.matestrip.bean.MatestripType;
import com.norbevan.matestrip.bean.Scenic;
import com.norbevan.matestrip.bean.Traffic;
import com.norbevan.matestrip.util.HtmlUtils;
import com.norbevan.matestrip.view.PinnedHeaderListView;

/**
 * Besides binding rows, the adapter acts as a scroll listener, so onScroll only drives the pinned
 * header once the adapter is registered with the list as its scroll listener.
 */
public class PinnedDayListAdapter extends ListDataAdapter<DayListItem> implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	public PinnedDayListAdapter(Context context) {
		super(context);
	}

	/**
	 * Reports whether the row begins a new section: position 0 always does, a negative position
	 * never does, and otherwise the row's title is compared with the previous row's. For titles A,
	 * A, B this gives true, false, true. If either item or either title is null, the row counts as
	 * a continuation and shows no header.
	 */
	private boolean isSectionStart(int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}

		DayListItem current = getItem(position);
		DayListItem previous = getItem(position - 1);
		if (current != null && previous != null) {
			String currentTitle = current.getTitle_name();
			String previousTitle = previous.getTitle_name();
			if (previousTitle != null && currentTitle != null) {
				return !currentTitle.equals(previousTitle);
			}
		}
		return false;
	}

	/**
	 * Reports whether the row is the last of its section by comparing its title with the next
	 * row's; for titles A, A, B, position 1 is an end. The very last row returns false, as does
	 * any row where an item or a title is null.
	 */
	private boolean isSectionEnd(int position) {
		if (getCount() - 1 == position) {
			return false;
		}
		DayListItem current = getItem(position);
		DayListItem next = getItem(position + 1);
		if (current != null && next != null) {
			String currentTitle = current.getTitle_name();
			String nextTitle = next.getTitle_name();
			if (currentTitle != null && nextTitle != null) {
				return !currentTitle.equals(nextTitle);
			}
		}
		return false;
	}

	/**
	 * Caches a row's child views, which are found once when the row is inflated and reused through
	 * the view tag, together with the picture size computed for that row.
	 */
	private class DayViewHolder {
		private TextView dayTitleText;
		private TextView tripTitleText;
		private ImageView dayFlagImage;
		private ImageView dayImage;
		private TextView tripDateText;
		private TextView addressStartText;
		private TextView addressEndText;
		private TextView addressText;
		private TextView descriptionText;
		private TextView timeStartText;
		private TextView timeEndText;
		private TextView hotelTimeStartText;
		private TextView hotelTimeEndText;
		private TextView hotelNameText;
		private View timeContent;
		private View hotelTimeContent;
		private View stationLayout;
		private View headerLayout;
		public int imageWidth;
		public int imageHeight;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A recycled row's holder is read from the tag instead of searching the view tree again.
		// Every visibility below is therefore set in both branches, so a reused row keeps nothing
		// from the item it showed before.
		DayViewHolder holder;
		if (convertView == null) {
			holder = new DayViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_day_list_item, parent, false);
			holder.addressText = (TextView) convertView.findViewById(R.id.day_trip_address);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.day_des);
			holder.addressStartText = (TextView) convertView
					.findViewById(R.id.day_trip_address_start);
			holder.addressEndText = (TextView) convertView
					.findViewById(R.id.day_trip_address_end);
			holder.tripDateText = (TextView) convertView.findViewById(R.id.day_trip_date);
			holder.timeStartText = (TextView) convertView
					.findViewById(R.id.day_trip_time_start);
			holder.timeEndText = (TextView) convertView
					.findViewById(R.id.day_trip_time_end);
			holder.hotelTimeStartText = (TextView) convertView
					.findViewById(R.id.day_trip_hotel_time_start);
			holder.hotelTimeEndText = (TextView) convertView
					.findViewById(R.id.day_trip_hotel_time_end);
			holder.dayTitleText = (TextView) convertView.findViewById(R.id.day_title);
			holder.headerLayout = convertView.findViewById(R.id.layout_header);
			holder.tripTitleText = (TextView) convertView.findViewById(R.id.day_trip_title);
			holder.dayFlagImage = (ImageView) convertView.findViewById(R.id.day_flag);
			holder.dayImage = (ImageView) convertView.findViewById(R.id.day_img);
			holder.hotelNameText = (TextView) convertView
					.findViewById(R.id.day_trip_hotel_name);
			holder.timeContent = convertView.findViewById(R.id.day_trip_time_content);
			holder.hotelTimeContent = convertView
					.findViewById(R.id.day_trip_hotel_time_content);
			holder.stationLayout = convertView.findViewById(R.id.day_trip_station);
			// 算出显示图片的宽高
			DisplayMetrics dm = AbAppUtil.getDisplayMetrics(parent.getContext());
			// The picture spans the full screen width with a 3:2 ratio; for example, 1080 px wide
			// gives (2 × 1080) / 3 = 720 px high. The same numbers are later passed to the image
			// loader's resize, so the bitmap matches the view.
			holder.imageWidth = dm.widthPixels;
			holder.imageHeight = (int) ((2 * holder.imageWidth) / 3f);
			ViewGroup.LayoutParams params = holder.dayImage.getLayoutParams();

			// The size is written into the image view's existing layout params while the row is
			// being built, before the row is first laid out.
			params.width = holder.imageWidth;
			params.height = holder.imageHeight;
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		DayListItem item = getItem(position);

		// 标题显示
		if (isSectionStart(position)) {
			holder.dayTitleText.setText(item.getTitle_name());
			holder.headerLayout.setVisibility(View.VISIBLE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		// The first row keeps its header's space but does not draw it: unlike GONE, INVISIBLE
		// still takes up layout room.
		if (position == 0) {
			holder.headerLayout.setVisibility(View.INVISIBLE);
		}

		// 内容显示
		if (item.getDayBase() != null) {
			// Each type branch below fills only the fields it has, and the remaining fields stay
			// null. The display steps after the branches show a line only when its fields are set.
			String place = null;
			String description = null;
			String title = null;
			String url = null;
			String start = null;
			String end = null;
			String startPoi = null;
			String endPoi = null;
			String hotelName = null;
			String startEntryTime = null;
			String startCheckoutTime = null;

			// The type is matched by comparing the stored integer with the ordinal of each
			// MatestripType constant, so reordering that enum changes which branch an item takes.
			// Any value that matches none of the food, scenic, hotel or activity ordinals falls
			// through to the traffic branch.
			if (item.getDayBase().getObjectType().intValue() == MatestripType.FOOD
					.ordinal()) {// 美食
				holder.dayFlagImage.setImageResource(R.drawable.day_flag_11);

				Food f = (Food) item.getDayBase();
				title = f.getTitle();
				place = f.getPoi();
				description = f.getDescription();
				url = f.getAvatar();
				start = AbDateUtil.getStringByFormat(f.getStartTime(),
						"yyyy-MM-dd HH:mm");
				end = AbDateUtil.getStringByFormat(f.getEndTime(),
						"yyyy-MM-dd HH:mm");
			} else if (item.getDayBase().getObjectType().intValue() == MatestripType.SCENIC
					.ordinal()) { // 景点
				holder.dayFlagImage.setImageResource(R.drawable.day_flag_5);

				Scenic s = (Scenic) item.getDayBase();
				title = s.getTitle();
				place = s.getPoi();
				description = s.getDescription();
				url = s.getAvatar();
				start = AbDateUtil.getStringByFormat(s.getStartTime(),
						"yyyy-MM-dd HH:mm");
				end = AbDateUtil.getStringByFormat(s.getEndTime(),
						"yyyy-MM-dd HH:mm");
			} else if (item.getDayBase().getObjectType().intValue() == MatestripType.HOTEL
					.ordinal()) { // 酒店
				holder.dayFlagImage.setImageResource(R.drawable.day_flag_4);

				// Hotels fill check-in and check-out times instead of start and end. As a result,
				// they show the hotel time row and not the general time row.
				Hotel h = (Hotel) item.getDayBase();
				hotelName = h.getName();
				title = h.getTitle();
				place = h.getPoi();
				description = h.getDescription();
				url = h.getAvatar();
				startEntryTime = AbDateUtil.getStringByFormat(
						h.getStartTime(), "yyyy-MM-dd HH:mm");
				startCheckoutTime = AbDateUtil.getStringByFormat(
						h.getCheckoutTime(), "yyyy-MM-dd HH:mm");
			} else if (item.getDayBase().getObjectType().intValue() == MatestripType.ACTION_OTHER
					.ordinal()) {// 活动
				holder.dayFlagImage.setImageResource(R.drawable.day_flag_6);
				ActionOther action = (ActionOther) item.getDayBase();
				title = action.getTitle();
				place = action.getPoi();
				description = action.getDescription();
				url = action.getAvatar();
				start = AbDateUtil.getStringByFormat(action.getStartTime(),
						"yyyy-MM-dd HH:mm");
				end = AbDateUtil.getStringByFormat(action.getEndTime(),
						"yyyy-MM-dd HH:mm");
			} else {// 交通
				// Traffic is the only branch that sets start and end points, so only traffic rows
				// can show the station layout.
				Traffic traffic = (Traffic) item.getDayBase();
				title = traffic.getTitle();
				startPoi = traffic.getStartPoi();
				endPoi = traffic.getEndPoi();
				start = AbDateUtil.getStringByFormat(traffic.getStartTime(),
						"yyyy-MM-dd HH:mm");
				end = AbDateUtil.getStringByFormat(traffic.getEndTime(),
						"yyyy-MM-dd HH:mm");
				description = traffic.getDescription();
				url = traffic.getAvatar();
				// The flag is picked by an exact match on the traffic type name. Any name that
				// matches none of these, or a missing type or name, gets the generic flag.
				if (traffic.getTrafficType() != null
						&& traffic.getTrafficType().getName() != null) {
					Traffic.TrafficType trafficType = traffic.getTrafficType();
					if (trafficType.getName().compareTo("飞机") == 0) {// 飞机
						holder.dayFlagImage.setImageResource(R.drawable.day_flag_3);
					} else if (trafficType.getName().compareTo("火车") == 0) {// 火车
						holder.dayFlagImage.setImageResource(R.drawable.day_flag_1);
					} else if (trafficType.getName().compareTo("大巴") == 0) {// 大巴
						holder.dayFlagImage.setImageResource(R.drawable.day_flag_7);
					} else if (trafficType.getName().compareTo("轮船") == 0) {// 轮船
						holder.dayFlagImage.setImageResource(R.drawable.day_flag_8);
					} else {
						holder.dayFlagImage.setImageResource(R.drawable.day_flag_10);
					}
				} else {
					holder.dayFlagImage.setImageResource(R.drawable.day_flag_10);
				}
			}

			// 描述数据
			holder.tripTitleText.setText(title == null ? "" : title);

			// 交通类型单独处理
			if (!AbStrUtil.isEmpty(startPoi) && !AbStrUtil.isEmpty(endPoi)) {
				holder.addressStartText.setText("始发："
						+ ((startPoi == null) ? "" : startPoi));
				holder.addressEndText.setText("终点："
						+ ((endPoi == null) ? "" : endPoi));

				holder.stationLayout.setVisibility(View.VISIBLE);
			} else {
				holder.stationLayout.setVisibility(View.GONE);
			}
			// The date line is hidden for every item type.
			holder.tripDateText.setVisibility(View.GONE);

			// hotelName is set only in the hotel branch, so the hotel name line appears only for
			// hotels with a non-null name.
			if (hotelName != null) {
				holder.hotelNameText.setText((hotelName == null) ? "" : ("酒店名称："
						+ hotelName));
				holder.hotelNameText.setVisibility(View.VISIBLE);
			} else {
				holder.hotelNameText.setVisibility(View.GONE);
			}

			if (place != null) {
				holder.addressText.setText((place == null) ? "" : ("地址：" + place));
				holder.addressText.setVisibility(View.VISIBLE);
			} else {
				holder.addressText.setVisibility(View.GONE);
			}

			if (description != null) {
				//获取html数据
		        Spanned spanned = Html.fromHtml(description == null ? "" : HtmlUtils.html("介绍：" + description));
		        holder.descriptionText.setText(spanned);
				holder.descriptionText.setVisibility(View.VISIBLE);
			} else {
				holder.descriptionText.setVisibility(View.GONE);
			}
			// 时间
			if (!AbStrUtil.isEmpty(start) && !AbStrUtil.isEmpty(end)) {
				// The time row needs both formatted times; if either is null or empty, the whole
				// time row is hidden.
				holder.timeStartText.setText((start == null) ? "" : ("时间：" + start));
				holder.timeEndText.setText((end == null) ? "" : end);
				holder.timeContent.setVisibility(View.VISIBLE);
			} else {
				holder.timeContent.setVisibility(View.GONE);
			}

			// Only the hotel branch sets these two values, and both must be non-empty for the
			// check-in and check-out row to show.
			if (!AbStrUtil.isEmpty(startEntryTime)
					&& !AbStrUtil.isEmpty(startCheckoutTime)) {
				holder.hotelTimeStartText.setText((startEntryTime == null) ? ""
						: ("入住时间：" + startEntryTime));
				holder.hotelTimeEndText.setText((startCheckoutTime == null) ? ""
						: ("退房时间：" + startCheckoutTime));
				holder.hotelTimeContent.setVisibility(View.VISIBLE);
			} else {
				holder.hotelTimeContent.setVisibility(View.GONE);
			}

			// 图片
			if (!AbStrUtil.isEmpty(url)) {
				// A picture is requested only when the item has a non-empty path. That path is
				// appended to a fixed server base and resized to the row's computed size, and the
				// same default drawable is shown while loading and on failure.
				WApplication app = (WApplication) context.getApplicationContext();
				app.picasso.load("https://api.travelplanner.example:443" + url)
						.placeholder(R.drawable.img_top_default)
						.error(R.drawable.img_top_default)
						.resize(holder.imageWidth, holder.imageHeight).into(holder.dayImage);
				holder.dayImage.setVisibility(View.VISIBLE);
			} else {
				holder.dayImage.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Sets the floating header's title from the item at the given position. A null or empty
		// title leaves whatever text the header already shows.
		String title = getItem(position).getTitle_name();
		if (!TextUtils.isEmpty(title)) {
			TextView textView = ((TextView) header.findViewById(R.id.day_title));
			textView.setText(title);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0: header hidden, 1: header visible, 2: header pushed up
		if (getCount() == 0 || position < 0) {
			// An empty list or a negative position means there is no header to show.
			return 0;
		} else {
			// A section's last row reports 2, meaning the header is pushed up, and every other row
			// reports 1. With titles A, A, B: position 0 gives 1, position 1 gives 2, and position
			// 2, being the last row, gives 1.
			return isSectionEnd(position) ? 2
					: 1;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView receives the first visible position; any other list gets no
		// header updates.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
