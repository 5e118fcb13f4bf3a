/*
 * Binds each FunctionItem to an item_function view, reusing recycled views: icon, title, and a
 * count badge shown only when the count is above 0. List positions serve as item ids.
 */
package functions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.quatelor.gs.installer.R;

import java.util.List;

/** The object home's tiles. */
public final class ObjectFunctionAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Read on every getCount and getView; after replacing it, the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public List<FunctionItem> items;

    public ObjectFunctionAdapter(Context context, List<FunctionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused; only a missing one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        }
        FunctionItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.function_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.function_title)).setText(item.title);
        TextView count = view.findViewById(R.id.function_count);
        // Text and visibility are both set on every bind, because a recycled view keeps its old
        // badge: count 0 hides it, 3 shows "3".
        count.setText(String.valueOf(item.count));
        count.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
