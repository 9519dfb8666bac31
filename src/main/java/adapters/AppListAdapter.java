/*
 * Binds each AppItem to a grid cell. getView reuses or inflates app_list_item and sets the name at
 * once. It then starts an asynchronous icon fetch through ImageLoader, which fills the icon view
 * only when the response arrives.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteren.wifirotersetting.R;

import java.util.ArrayList;

import appdata.AppItem;
import imageloader.ImageLoader;

/** The exit screen's grid: a cell per app with its icon and name. */
public class AppListAdapter extends ArrayAdapter<AppItem> {

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        // This getView inflates its own layout, so it never reads the resource id 0 that
        // ArrayAdapter's default view creation would use.
        super(context, 0, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.app_list_item, parent, false);
        }
        AppItem app = getItem(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.name);
        ImageLoader.with(getContext()).asBitmap().load(app.icon).into((ImageView) convertView.findViewById(R.id.app_icon));
        return convertView;
    }
}
