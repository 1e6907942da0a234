/*
 * Lists ContactEntry rows in a RecyclerView and reports row taps to the listener set through
 * setOnItemClickListener. The row count and both texts come from contacts. Each holder installs
 * its click handler once, when it is created. That handler reads the listener field at tap time,
 * so a listener set after the rows exist still takes effect.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.ContactEntry;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Shows each contact's name and number; a row tap goes to the item click listener.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {
    private final Context context;
    private final ArrayList<String> names;
    private final ArrayList<ContactEntry> contacts;
    private ItemClickListener listener;

    public ContactListAdapter(Context context, ArrayList<String> names, ArrayList<ContactEntry> contacts) {
        this.context = context;
        this.names = names;
        this.contacts = contacts;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder is an inner, non-static class so its click handler can reach the adapter's
     * listener field.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            numberView = itemView.findViewById(R.id.tv_number);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before the first tap, since the field is called
                    // without a check. getAdapterPosition gives the row's current position, which
                    // can be RecyclerView.NO_POSITION while the adapter's data is being changed.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactEntry entry = contacts.get(position);
        holder.nameView.setText(entry.getName());
        holder.numberView.setText(entry.getNumber());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
