/*
 * Checks PageCache lookups by id against the database the cache opens. Id 3 yields a row whose
 * images column is pages/lever.html, and id 99 yields an empty list rather than null.
 */
package app.pagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageCacheTest {

    @Test
    public void queryByIdFindsOneRowAndNoneForAnUnknownId() {
        PageCache cache = new PageCache(RuntimeEnvironment.getApplication());
        cache.open();
        assertEquals("pages/lever.html", cache.queryById("3").get(0).images);
        assertTrue(cache.queryById("99").isEmpty());
        cache.close();
    }
}
