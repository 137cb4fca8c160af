// Stand-in for the com.ab SQLite storage/ORM (outside library): small working replacement written from the app's callers.
package com.ab.db.storage;

import java.util.List;

/** Holder of the storage callbacks; they are called on the main thread. */
public class AbSqliteStorageListener {

	public interface AbDataSelectListener {
		void onSuccess(List<?> list);

		void onFailure(int errorCode, String msg);
	}

	public interface AbDataInsertListener {
		void onSuccess(long id);

		void onFailure(int errorCode, String msg);
	}

	public interface AbDataUpdateListener {
		void onSuccess(int rows);

		void onFailure(int errorCode, String msg);
	}
}
