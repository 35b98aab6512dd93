// Stand-in for the multidex installer (obfuscated as b.p.a_2): on SDK 21 and later the runtime
// loads every dex file itself, so there is nothing to install.
package b.p;

import android.content.Context;

public class a_2 {

    public static void b(Context context) {
    }
}
