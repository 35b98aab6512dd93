/*
 * Shows a list of PageRecord entries as rows inflated from R.layout.listcell, with each record's
 * recordId and title in two TextViews. The list passed in is kept as-is, so getCount follows its
 * current size. The inflater is fetched once in the constructor and reused by getView, which
 * reuses convertView when one is supplied.
 */
package app.pagecache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvavel.mechanical.calculator.R;

import java.util.List;

public class PageAdapter extends BaseAdapter {

    public List<PageRecord> items;
    public LayoutInflater inflater = null;
    public Context context;

    public PageAdapter(Context context, List<PageRecord> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PageRecord at that position; getItemId does the
        // same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Only a fresh row is inflated. A reused convertView already holds both TextViews, and
        // they are rebound below, so text left from its earlier position is overwritten.
        if (convertView == null) {
            // Inflated with no parent, so the layout root's params are not resolved against the
            // list.
            rowView = inflater.inflate(R.layout.listcell, null);
        }

        TextView txt_title = rowView.findViewById(R.id.txt_title);
        TextView txt_number = rowView.findViewById(R.id.txt_number);
        txt_number.setText(items.get(position).recordId);
        txt_title.setText(items.get(position).title);

        return rowView;
    }
}
