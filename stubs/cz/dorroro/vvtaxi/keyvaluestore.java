// Stand-in of the KeyValueStore library class as B4A compiles it into the app package: a SQLite
// file with a table main(key, value).
package cz.dorroro.vvtaxi;

import android.database.Cursor;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class keyvaluestore extends B4AClass.ImplB4AClass {
	public SQL _xsql = null;

	public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
		ba = new BA(_ba, this, null, "cz.dorroro.vvtaxi.keyvaluestore");
		_xsql = new SQL();
		_xsql.Initialize(_dir, _filename, true);
		_xsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
		return "";
	}

	public Object _get(String _key) throws Exception {
		Cursor c = _xsql.ExecQuery2("SELECT value FROM main WHERE key = ?", new String[] {_key});
		try {
			// Gives the column as text, where KeyValueStore deserializes the stored object.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
