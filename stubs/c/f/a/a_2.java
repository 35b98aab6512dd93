// Stand-in for the asset database helper (obfuscated as c.f.a.a_2): hands on to the real
// SQLiteAssetHelper, which copies assets/databases/<name> into place on first open.
package c.f.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class a_2 extends SQLiteAssetHelper {

    public a_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
