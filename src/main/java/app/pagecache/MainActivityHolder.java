/*
 * Implements a_2 and declares no methods of its own; it only keeps the MainActivity it was built
 * with.
 */
package app.pagecache;

import com.lorvavel.mechanical.calculator.MainActivity;

public class MainActivityHolder implements c.d.a.g.a_2 {

	public final MainActivity activity ;

	public MainActivityHolder(MainActivity activity){
		this.activity = activity ;
	}

}
