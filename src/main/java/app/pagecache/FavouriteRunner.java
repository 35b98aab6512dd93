/*
 * Subclass of b_2 whose a() calls launchDetail on the favourite given at construction, passing
 * that same instance as the argument.
 */
package app.pagecache;

import com.lorvavel.mechanical.calculator.favourite;

public class FavouriteRunner extends c.c.b.a.a.b_2 {

	public final favourite favourite ;

	public FavouriteRunner(favourite favourite){
		this.favourite = favourite ;
	}

	@Override
	public void a() {
		favourite.launchDetail(favourite);
	}
}
