/*
 * Callback for a tapped list row, given the row's view and its adapter position.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
