// Stand-in of B4A's SQL library on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	/** Does nothing when the database was never opened or is already closed. */
	public void Close() {
		if (IsInitialized() && getObject().isOpen()) getObject().close();
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() {
			return getObject().moveToNext();
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}
	}
}
