/*
 * Subclass of b_2 whose a() passes the activity given at construction to the static
 * MainActivity.openDetailFor.
 */
package app.pagecache;

import com.lorvavel.mechanical.calculator.MainActivity;

public class MainActivityRunner extends c.c.b.a.a.b_2 {

	public final MainActivity activity ;

	public MainActivityRunner(MainActivity activity){
		this.activity = activity ;
	}

	@Override
	public void a() {
		MainActivity.openDetailFor(activity);
	}
}
