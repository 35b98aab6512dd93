/*
 * Holds one tbl_main row: recordId from column id, the title, and images, which the detail screen
 * loads as an asset path.
 */
package app.pagecache;

public class PageRecord {

	public String recordId ;
	public String images ;
	public String title ;

}
