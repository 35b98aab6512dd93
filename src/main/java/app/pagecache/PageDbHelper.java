/*
 * Passes the name "mechanicaldb", null and version 1 to the a_2 superclass; PageCache and
 * Imageviewdetail use it as their SQLiteOpenHelper.
 */
package app.pagecache;

import android.content.Context;

public class PageDbHelper extends c.f.a.a_2 {

	public PageDbHelper(Context context) {
		super(context, "mechanicaldb", null, 1);
	}

}
