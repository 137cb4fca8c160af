/*
 * Data-access object for User rows, built on a fresh MatestripDbHelper for each instance.
 */
package com.norbevan.matestrip.db;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.norbevan.matestrip.bean.User;

public class UserDao extends AbDBDaoImpl<User> {

	public UserDao(Context context) {
		super(new MatestripDbHelper(context), User.class);
	}
	
}
