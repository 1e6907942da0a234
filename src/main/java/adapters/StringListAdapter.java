/*
 * Backs a grid with a fixed array of names. The count, item and id all come straight from the
 * array index, and getView reuses a recycled cell when the grid offers one, inflating
 * sim_grid_cell only otherwise.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Fills the SIM grid: one cell per name, a SIM card image with the name below it.
 */
public class StringListAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] names;

    public StringListAdapter(Activity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = activity.getLayoutInflater().inflate(R.layout.sim_grid_cell, parent, false);
        }
        ((TextView) cell.findViewById(R.id.simGridName)).setText(names[position]);
        return cell;
    }
}
