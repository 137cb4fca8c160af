/*
 * Database helper that passes the database name, version 1 and the User entity as its only table
 * to AbDBHelper.
 */
package com.norbevan.matestrip.db;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;
import com.norbevan.matestrip.bean.User;

public class MatestripDbHelper extends AbDBHelper{
	
	// 数据库名称
	private static final String DB_NAME = "matestrip.db";
	
	private static final int DB_VERSION = 1;
	
	private static final Class<?>[] TABLES = {User.class};
	
	public MatestripDbHelper(Context context) {  
        super(context, DB_NAME, null, DB_VERSION, TABLES);  
    }
}
