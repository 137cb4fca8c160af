package com.norbevan;

import android.app.Application;
import android.net.Uri;

import com.ab.http.AbHttpUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.norbevan.matestrip.bean.User;

/**
 * The app's Application: holds the current user, the one app-wide HTTP client (its cookie store is
 * the login session), the shared Picasso and the chat credentials.
 */
public class WApplication extends Application {

	private static WApplication instance;

	/** WeChat app id for pay and share; none is configured. */
	public String weChatAppId = null;

	public Picasso picasso;

	/** The shared Picasso's memory cache, which the settings screen clears. */
	public LruCache imageCache;

	private AbHttpUtil httpUtil;

	/** Never null: with nobody logged in it is a user that is not auto-logged-in. */
	private User user = new User();

	private String userName;
	private String password;
	private String token;

	public static WApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		httpUtil = new AbHttpUtil();
		imageCache = new LruCache(this);
		picasso = new Picasso.Builder(this).memoryCache(imageCache).requestTransformer(new BaseUrlTransformer()).build();
	}

	public User getUser() {
		return user;
	}

	/** null stands for "nobody logged in". */
	public void setUser(User user) {
		this.user = (user == null) ? new User() : user;
	}

	public AbHttpUtil getHttpUtil() {
		return httpUtil;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** Ends the chat sign-in and calls back. */
	public void logout(EMCallBack callBack) {
		userName = null;
		password = null;
		token = null;
		EMChatManager.getInstance().logout(callBack);
	}

	/**
	 * Sends each web image load to the base address in the system property ab.http.baseUrl, as the
	 * HTTP client does, keeping the URL's path and query; without the setting the URL stays.
	 */
	private static class BaseUrlTransformer implements Picasso.RequestTransformer {
		@Override
		public Request transformRequest(Request request) {
			String base = System.getProperty("ab.http.baseUrl");
			Uri uri = request.uri;
			if (base == null || base.isEmpty() || uri == null || !uri.toString().startsWith("http")) {
				return request;
			}
			String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
			return request.buildUpon().setUri(Uri.parse(base + uri.getEncodedPath() + query)).build();
		}
	}
}
