/*
 * Binds a list of SimDetail entries to a RecyclerView. Each row is inflated from sim_detail_row,
 * and onBindViewHolder copies the entry at that position into the holder's two text views. The
 * constructor keeps the caller's list as given, so its size and contents at bind time decide what
 * is shown.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import model.SimDetail;

/**
 * Shows a SIM's entries, one row each with its title and code.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> {
    private final LayoutInflater inflater;
    private final List<SimDetail> details;

    public DetailAdapter(Context context, List<SimDetail> details) {
        this.inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of parent. The RecyclerView attaches it itself, while
        // parent still supplies the layout params.
        return new DetailHolder(inflater.inflate(R.layout.sim_detail_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        SimDetail detail = details.get(position);
        holder.titleView.setText(detail.getTitle());
        holder.codeView.setText(detail.getCode());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Both text views are looked up once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class DetailHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView codeView;

        DetailHolder(View row) {
            super(row);
            titleView = (TextView) row.findViewById(R.id.simDetailTitle);
            codeView = (TextView) row.findViewById(R.id.simDetailCode);
        }
    }
}
