// Stand-in for the compat activity base class (obfuscated as b.a.k.m): hands the toolbar and
// action bar calls on to the framework's own Activity and android.app.ActionBar.
package b.a.k;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class m extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by a(Toolbar). */
    public Bar j() {
        return new Bar(getActionBar());
    }

    /** The action bar calls that the screens make. */
    public static class Bar {
        public final ActionBar actionBar;

        public Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the up arrow. */
        public void c(boolean homeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void d(boolean showTitle) {
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }

        public void e(boolean showHome) {
            actionBar.setDisplayShowHomeEnabled(showHome);
        }
    }
}
