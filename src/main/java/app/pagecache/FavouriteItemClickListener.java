/*
 * Records the tapped row's position on the loader's outer object, then acts only if that object is
 * not paused. If interstitialAd is present and its a.b() returns true, a.c() is called; otherwise
 * openItem() runs.
 */
package app.pagecache;

import android.view.View;
import android.widget.AdapterView;

import com.lorvavel.mechanical.calculator.favourite;

public class FavouriteItemClickListener implements AdapterView.OnItemClickListener {

	public final favourite.FavouriteLoader owner ;

	public FavouriteItemClickListener(favourite.FavouriteLoader loader){
		owner = loader ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before the pause check, so a tap while paused still updates selectedPosition and
		// does nothing else.
		owner.outer.selectedPosition = position ;
		if(!owner.outer.paused){
			c.c.b.a.a.h interstitialAd = owner.outer.interstitialAd ;
			// show the interstitial first when one is loaded, otherwise open the item directly
			if(interstitialAd != null && interstitialAd.a.b()){
				interstitialAd.a.c();
			}else{
				owner.outer.openItem();
			}
		}
	}
}
