/*
 * Shows the phone's contacts in an alphabet-indexed list. Depending on the launching intent, a
 * tapped contact is either added to the block list or opened in the dialer. onCreate first tries
 * the lists saved in BlockListStore. If the contacts or the names are missing, it clears both and
 * runs ContactLoader, which reads the contacts provider off the UI thread, drops duplicates,
 * sorts, saves and then refreshes the adapter. The adapter gets the same contacts and contactNames
 * objects that the loader later appends to, so those lists must be filled in place and not
 * replaced. Blocking edits the shared BlockListHolder.blockedList, saves it and closes the screen.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;

import model.BlockedContact;
import model.ContactEntry;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class calleridname_ContactListActivity extends Activity {
    /**
     * Entries behind the list. The click handler indexes this list by row position, so it must
     * stay in the same order as contactNames, which the adapter also receives.
     */
    private ArrayList<ContactEntry> contacts;
    /**
     * Persists contacts, names, the status text and the block list under BlockListHolder keys.
     */
    BlockListStore database;
    ImageView backButton;
    LinearLayout noContactsLayout;
    /**
     * Assigned by both ContactLoader and onCreateDialog; whichever assigned it last is the dialog
     * the loader updates and dismisses.
     */
    private ProgressDialog progressDialog;
    /**
     * Message shown in the loading dialog, read from storage before each load.
     */
    String statusText;
    ContactListAdapter adapter;
    IndexFastScrollRecyclerView fastScroller;
    /**
     * One name per entry in contacts, sorted the same way; the adapter holds this very object.
     */
    private ArrayList<String> contactNames = new ArrayList<>();

    /**
     * Runs from onCreate when storage lacks data. onPreExecute counts rows and shows the dialog on
     * the UI thread, doInBackground builds deduplicated lists, and onPostExecute merges them into
     * the activity's lists, sorts, saves and redraws.
     */
    public class ContactLoader extends AsyncTask<String, Integer, String> {
        /**
         * Entries kept so far. It is sent as progress, so when duplicates are dropped the bar
         * stops short of totalCount.
         */
        int importedCount = 0;
        /**
         * Row count of the phone query, used as the dialog's maximum.
         */
        int totalCount;
        /** Filled off the UI thread and handed to the screen's lists in onPostExecute. */
        ArrayList<ContactEntry> loadedContacts = new ArrayList<>();
        ArrayList<String> loadedNames = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            // A row is kept only if neither its number nor its name was seen before. A second
            // "Sam" with another number is dropped, and so is a different name that shares an
            // earlier number.
            HashSet<String> addedNumbers = new HashSet<>();
            HashSet<String> addedNames = new HashSet<>();

            ContentResolver cr = calleridname_ContactListActivity.this.getContentResolver();
            // The provider returns one row per phone number. In name order, the earliest row for a
            // repeated name or number is the one kept.
            Cursor cur = cr.query(Phone.CONTENT_URI, null, null, null, "display_name ASC");
            this.totalCount = cur.getCount();
            StringBuilder stringBuilder = new StringBuilder();
            String str = "onPreExecute: ";
            stringBuilder.append(str);
            stringBuilder.append(this.totalCount);
            int i = 0;
            while (true) {
                stringBuilder.toString();
                if (!cur.moveToNext()) {
                    break;
                }

                String name = cur.getString(cur.getColumnIndex("display_name"));
                // A row without a name is shown as "Unknown", as loadContacts does.
                if (name == null) {
                    name = "Unknown";
                }
                // data1 holds the phone number for these rows.
                String contactNumber = cur.getString(cur.getColumnIndex("data1"));
                ContactEntry info = new ContactEntry();
                info.setName(name);
                info.setNumber(contactNumber);
                // A number that matches no contact gets the random fallback id from
                // lookupContactId.
                info.setContactId(calleridname_ContactListActivity.lookupContactId(contactNumber, calleridname_ContactListActivity.this));
                if (!addedNumbers.contains(contactNumber) && !addedNames.contains(name)) {
                    // Added with its entry, so contactNames holds one name per kept entry.
                    this.loadedNames.add(name);
                    this.loadedContacts.add(info);
                    addedNumbers.add(contactNumber);
                    addedNames.add(name);
                    i++;
                    this.importedCount = i;
                }
                // Published for every row, kept or not, so the bar only advances on rows that were
                // kept.
                publishProgress(new Integer[]{Integer.valueOf(this.importedCount)});
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(this.importedCount);
                i = this.importedCount;
            }
            cur.close();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Appends rather than assigns: the adapter already holds these two list objects and
            // would not see new ones.
            calleridname_ContactListActivity.this.contacts.addAll(this.loadedContacts);
            calleridname_ContactListActivity.this.contactNames.addAll(this.loadedNames);
            int i = 0;
            while (i < calleridname_ContactListActivity.this.contactNames.size()) {
                StringBuilder sb = new StringBuilder();
                sb.append("pos --> ");
                sb.append(i);
                sb.append(" --> ");
                sb.append((String) calleridname_ContactListActivity.this.contactNames.get(i));
                sb.toString();
                i++;
            }
            // Sorting the two lists separately keeps them aligned, because each kept entry added
            // exactly its own name, in the same order. Collections.sort is stable, so names equal
            // ignoring case, such as "ann" and "Ann", keep the same relative order in both lists.
            Collections.sort(calleridname_ContactListActivity.this.contactNames, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });
            Collections.sort(calleridname_ContactListActivity.this.contacts, new Comparator<ContactEntry>() {
                @Override
                public int compare(ContactEntry contactEntry, ContactEntry contactEntry1) {
                    // getName is not null here, because the loader replaced a missing name with
                    // "Unknown" and onCreate cleared the list before loading.
                    return contactEntry.getName().compareToIgnoreCase(contactEntry1.getName());
                }
            });
            // Stored so the next onCreate can skip loading; if either key is left empty, onCreate
            // reloads.
            calleridname_ContactListActivity.this.database.saveContactList(BlockListHolder.contactListKey, calleridname_ContactListActivity.this.contacts);
            calleridname_ContactListActivity.this.database.saveStringList(BlockListHolder.contactNamesKey, calleridname_ContactListActivity.this.contactNames);
            // Saved so the next load's dialog says "Refreshing..." instead of the "Importing
            // Contact..." default.
            calleridname_ContactListActivity.this.statusText = "Refreshing...";
            calleridname_ContactListActivity.this.database.putString(BlockListHolder.statusTextKey, calleridname_ContactListActivity.this.statusText);
            // With no names only the empty layout is shown.
            if (calleridname_ContactListActivity.this.contactNames.size() == 0) {
                calleridname_ContactListActivity.this.fastScroller.setVisibility(View.GONE);
                calleridname_ContactListActivity.this.noContactsLayout.setVisibility(View.VISIBLE);
            } else {
                calleridname_ContactListActivity.this.fastScroller.setVisibility(View.VISIBLE);
                calleridname_ContactListActivity.this.noContactsLayout.setVisibility(View.GONE);
            }
            // Shows the rows added and sorted above.
            calleridname_ContactListActivity.this.adapter.notifyDataSetChanged();
            if (calleridname_ContactListActivity.this.progressDialog.isShowing()) {
                calleridname_ContactListActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The first update switches the bar from indeterminate to a count out of totalCount.
            calleridname_ContactListActivity.this.progressDialog.setIndeterminate(false);
            calleridname_ContactListActivity.this.progressDialog.setProgress(values[0].intValue());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs synchronously inside execute() on the UI thread, before onCreate has built the
            // adapter, so it touches only the database and the dialog.
            calleridname_ContactListActivity.this.statusText = calleridname_ContactListActivity.this.database.getString(BlockListHolder.statusTextKey, "Importing Contact...");
            calleridname_ContactListActivity.this.progressDialog = new ProgressDialog(calleridname_ContactListActivity.this);
            calleridname_ContactListActivity.this.progressDialog.setMessage(calleridname_ContactListActivity.this.statusText);
            calleridname_ContactListActivity.this.progressDialog.setIndeterminate(true);
            calleridname_ContactListActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            calleridname_ContactListActivity.this.progressDialog.setCancelable(false);
            // A separate count query is needed for setMax, since doInBackground has not opened its
            // cursor yet.
            Cursor countCursor = calleridname_ContactListActivity.this.getContentResolver().query(Phone.CONTENT_URI, null, null, null, "display_name ASC");
            this.totalCount = countCursor.getCount();
            countCursor.close();
            calleridname_ContactListActivity.this.progressDialog.setMax(this.totalCount);
            if (!calleridname_ContactListActivity.this.progressDialog.isShowing()) {
                calleridname_ContactListActivity.this.progressDialog.show();
            }
        }
    }

    // Falls back to a random id when no contact matches the number.
    public static String lookupContactId(String contactNumber, Context context) {
        String contactId = String.valueOf((long) new Random().nextInt());
        // Encoded because the number is appended to the filter URI as a path segment.
        String encodeNumber = Uri.encode(contactNumber);
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encodeNumber), new String[]{"display_name", "_id"}, null, null, null);
        // If several contacts match the number, the loop leaves the _id of the last row.
        while (cursor.moveToNext()) {
            contactId = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))).toString();
        }
        cursor.close();
        return contactId;
    }

    /**
     * Decides, in the click handler, between opening the dialer and the "Not Telephony Supported"
     * toast.
     */
    private boolean isSimReady() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as not ready.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Builds a 320x100 dp banner in code, with the unit id from AdConfig, and adds it to the
     * adMobView container before requesting an ad.
     */
    private void setupAdMob() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdSize size = new AdSize(320, 100);
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(size);
        mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
        adContainer.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Appends to contacts without clearing it; onCreate calls it only when no contacts are stored.
     */
    public void loadContacts() {
        // Same duplicate rule as ContactLoader, but it runs on the UI thread, fills only contacts,
        // not contactNames, and sets no contact id.
        HashSet<String> set = new HashSet<>();
        HashSet<String> addedNames = new HashSet<>();
        Cursor cur = getContentResolver().query(Phone.CONTENT_URI, null, null, null, "display_name ASC");
        while (cur.moveToNext()) {
            String name = cur.getString(cur.getColumnIndex("display_name"));
            String contactNumber = cur.getString(cur.getColumnIndex("data1"));
            ContactEntry info = new ContactEntry();
            if (name == null) {
                info.setName("Unknown");
            } else {
                info.setName(name);
            }
            info.setNumber(contactNumber);
            // The check uses the raw name, so all rows with a null name share one slot: only the
            // first is kept, as "Unknown".
            if (!set.contains(contactNumber) && !addedNames.contains(name)) {
                this.contacts.add(info);
                addedNames.add(name);
                set.add(contactNumber);
            }
        }
        cur.close();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_new);
        // Needs only the inflated layout, so it can run before the lists are set up.
        setupAdMob();
        this.contacts = new ArrayList<>();
        this.database = new BlockListStore(this);
        this.noContactsLayout = (LinearLayout) findViewById(R.id.layoutnocontacts);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.fastScroller = (IndexFastScrollRecyclerView) findViewById(R.id.fast_scroller_recycler);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calleridname_ContactListActivity.this.onBackPressed();
            }
        });
        // Order matters: stored contacts first; only when none are stored does loadContacts fill
        // that same list with the live rows.
        this.contacts = this.database.getContactList(BlockListHolder.contactListKey);
        if (this.contacts.isEmpty()) {
            loadContacts();
        }
        // Names come only from storage; loadContacts does not fill them.
        this.contactNames = this.database.getStringList(BlockListHolder.contactNamesKey);
        // If either list is empty, both are cleared. Rows just added by loadContacts are then
        // dropped, and ContactLoader rebuilds both lists together so they have the same length.
        if (this.contacts.size() == 0 || this.contactNames.size() == 0) {
            this.contacts.clear();
            this.contactNames.clear();
            // execute() runs onPreExecute right away on this thread. onPostExecute is delivered
            // after onCreate returns, when the adapter below exists.
            new ContactLoader().execute(new String[0]);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.contacts.size());
        sb.toString();
        this.fastScroller.setLayoutManager(new LinearLayoutManager(this));
        // Both lists are passed by reference; ContactLoader later appends into them and calls
        // notifyDataSetChanged.
        this.adapter = new ContactListAdapter(this, this.contactNames, this.contacts);
        this.fastScroller.setAdapter(this.adapter);
        this.fastScroller.setHasFixedSize(false);
        this.fastScroller.setIndexTextSize(17);
        this.fastScroller.setIndexBarColor("#33334c");
        this.fastScroller.setIndexBarCornerRadius(0);
        this.fastScroller.setIndexBarTransparentValue(0.4f);
        this.fastScroller.setIndexbarMargin(0.0f);
        this.fastScroller.setIndexbarWidth(45.0f);
        this.fastScroller.setPreviewPadding(0);
        this.fastScroller.setIndexBarVisibility(true);
        this.fastScroller.setIndexbarHighLateTextColor("#33334c");
        this.fastScroller.setIndexBarHighLateTextVisibility(true);
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes contacts, not contactNames; this is valid only while both lists
                // share one order.
                final ContactEntry entry = (ContactEntry) calleridname_ContactListActivity.this.contacts.get(position);
                final BlockedContact blocked = new BlockedContact();
                blocked.setName(entry.getName());
                blocked.setNumber(entry.getNumber());
                // A nonzero "block" extra means the screen was opened to pick a contact to block;
                // otherwise a tap goes to the dialer.
                if (calleridname_ContactListActivity.this.getIntent().getIntExtra("block", 0) != 0) {
                    androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(calleridname_ContactListActivity.this);
                    alertBuilder.setMessage("Are you sure want to block contact ?");
                    alertBuilder.setPositiveButton(Html.fromHtml("<font color='#FF7F27'>YES</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean shouldAdd = true;
                            // Compare numbers in "+91" form without spaces
                            String blockedContactNumber = blocked.getNumber().replace(" ", "").trim();
                            if (blockedContactNumber.startsWith("+91")) {
                                // Example: "+91 12345 67890" becomes "+911234567890", and split
                                // gives ["", "1234567890"], so element 1 is the local part.
                                String[] indianNumberArray = blockedContactNumber.split("\\+91");
                                blockedContactNumber = indianNumberArray[1].toString().trim();
                            }
                            // Stops at the first stored entry whose normalized number matches.
                            // With an empty block list the loop never runs, and the contact is
                            // added.
                            int index = 0;
                            while (true) {
                                if (index >= BlockListHolder.blockedList.size()) {
                                    break;
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append("neww ALHSDPRVERBlockModel.getNumber()--> ");
                                sb.append(blocked.getNumber());
                                sb.toString();
                                // The prefix is added back inside the loop, so it takes effect on
                                // the first pass and does nothing on later passes.
                                if (!blockedContactNumber.startsWith("+91")) {
                                    blockedContactNumber = "+91" + blockedContactNumber;
                                }
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("neww blocknumberlist getNumber()--> ");
                                sb2.append(BlockListHolder.blockedList.get(index).getNumber());
                                sb2.toString();
                                // Both sides are compared in the normalized form; the entry that
                                // gets added keeps the contact's original number.
                                String storedNumber = BlockListHolder.blockedList.get(index).getNumber().replace(" ", "").trim();
                                if (!storedNumber.startsWith("+91")) {
                                    storedNumber = "+91" + storedNumber;
                                }
                                if (blockedContactNumber.equals(storedNumber)) {
                                    shouldAdd = false;
                                    break;
                                }
                                index++;
                            }
                            if (shouldAdd) {
                                BlockListHolder.blockedList.add(blocked);
                            } else if (BlockListHolder.blockedList != null && BlockListHolder.blockedList.size() > 0) {
                                for (int j = 0; j < BlockListHolder.blockedList.size(); j++) {
                                    if (!BlockListHolder.blockedList.get(j).getName().equals(blocked.getName())) {
                                        BlockedContact blockedContact = new BlockedContact();
                                        blockedContact.setName(BlockListHolder.blockedList.get(j).getName());
                                        blockedContact.setNumber(BlockListHolder.blockedList.get(j).getNumber().replace(" ", "").trim());
                                        BlockListHolder.blockedList.set(j, blockedContact);
                                    }
                                }
                                Toast.makeText(calleridname_ContactListActivity.this, "Already Blocked", Toast.LENGTH_SHORT).show();
                            }
                            // Saved on both paths, so the space-stripped numbers from the
                            // already-blocked case are stored as well; the screen then closes.
                            calleridname_ContactListActivity.this.database.saveBlockedList(BlockListHolder.storageKey, BlockListHolder.blockedList);
                            dialog.dismiss();
                            calleridname_ContactListActivity.this.finish();
                        }
                    });
                    // NO only closes the dialog; the list stays open for another pick.
                    alertBuilder.setNegativeButton(Html.fromHtml("<font color='#FF7F27'>NO</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.show();
                } else if (calleridname_ContactListActivity.this.isSimReady()) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent dial = new Intent("android.intent.action.DIAL");
                    dial.setData(Uri.parse("tel:" + entry.getNumber()));
                    calleridname_ContactListActivity.this.startActivity(dial);
                } else {
                    Toast.makeText(calleridname_ContactListActivity.this, "Not Telephony Supported", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds a dialog only for id 0, showing it here as well as returning it. It overwrites
        // the progressDialog field, the same one ContactLoader updates and dismisses.
        if (id != 0) {
            return null;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("waiting 5 minutes..");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        return this.progressDialog;
    }

    /**
     * Adds nothing to the base behaviour; the list is not reloaded on resume, so it keeps what
     * onCreate and ContactLoader produced.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
