/*
 * Binds MoreAppItem entries to grid tiles. onBindViewHolder sets the name at once, clears the old
 * icon, and queues a Volley ImageRequest on AD_AppController's shared queue under the tag
 * app_icon; the response then writes the bitmap into the holder. A tap launches an ACTION_VIEW
 * intent for the item's link.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Grid of the more-apps feed: each tile shows the app's name and its icon, loaded through Volley,
 * and a tap opens the app's link.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppViewHolder> {

    private final Activity activity;
    private final List<MoreAppItem> items;

    public AppGridAdapter(Activity activity, List<MoreAppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(activity).inflate(R.layout.ad_app_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final MoreAppItem item = items.get(position);
        holder.name.setText(item.getAppName());
        // Clearing the icon first stops a recycled tile from showing the previous app's icon while
        // its own icon loads.
        holder.icon.setImageDrawable(null);
        // A max width and height of 0 make Volley decode the bitmap at full size, and
        // CENTER_INSIDE and ARGB_8888 set the scaling and pixel format. The app_icon tag groups
        // all icon requests on the queue.
        AD_AppController.getInstance().addToRequestQueue(new ImageRequest(item.getAppImage(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                holder.icon.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The tile keeps its name without an icon.
            }
        }), "app_icon");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ActivityNotFoundException means no installed app handles the link; the tap
                    // then only logs the stack trace.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
