/*
 * Shows and edits a list of blocked phone numbers held in the static BlockListHolder.blockedList.
 * The activity reloads that list from BlockListStore on every resume and writes it back after each
 * add or removal. The RecyclerView adapter reads the same list for its row count and contents, and
 * the add dialog appends to it, so all of them work on one shared list instance. onCreate loads a
 * banner ad, binds views and then builds the store, dialog and adapter, and each later step relies
 * on the earlier ones. Numbers are typed as ten digits and saved with a +91 prefix. The dialog can
 * hand off to a contact list screen once contact permissions are granted.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import model.BlockedContact;
import model.ContactInfo;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class calleridname_CallBlockActivity extends AppCompatActivity {
    /**
     * Read only by the add dialog, which turns each entry into a "+code name" string; when the
     * list is empty, that step is skipped.
     */
    private List<ContactInfo> contacts = new ArrayList<>();
    AddBlockDialog addBlockDialog;
    ImageView addButton;
    BlockListAdapter blockAdapter;
    RecyclerView blockListView;
    BlockListStore blockStore;
    ImageView backButton;
    ImageView contactPickButton;
    EditText numberInput;

    /**
     * Exactly one of these two layouts is visible: the no-data layout when blockedList is empty,
     * the list layout otherwise. The same check is repeated in onResume, onBindViewHolder, after
     * an unblock and after an add.
     */
    LinearLayout listDataLayout, noListDataLayout;

    /**
     * Returns true only when both contact permissions are already granted. Otherwise it asks for
     * them under the given request code and returns false, so the caller must not go on for that
     * click.
     */
    @SuppressLint("NewApi")
    private boolean requestContactPermissions(int code) {
        // Both read and write are required.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, code);
        return false;
    }

    /**
     * Must run after setContentView and before setupListeners, which attaches listeners and the
     * adapter to the views found here.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btnBack);
        addButton = findViewById(R.id.iv_add);

        listDataLayout = findViewById(R.id.listdata);
        noListDataLayout = findViewById(R.id.nolistadata);

        blockListView = findViewById(R.id.recycler_view_blocklist);
    }

    /**
     * Creates the store, dialog and adapter in that order. onResume uses blockStore and
     * blockAdapter, so this has to finish inside onCreate first.
     */
    private void setupListeners() {
        blockStore = new BlockListStore(this);
        addBlockDialog = new AddBlockDialog(this);
        blockListView.setLayoutManager(new LinearLayoutManager(this));
        blockAdapter = new BlockListAdapter();
        blockListView.setAdapter(blockAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fires when the dialog is cancelled, either by the back key or by the cancel() call in
        // the block handler, and redraws the rows from the shared list. A plain dismiss() does not
        // trigger it.
        addBlockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                blockAdapter.notifyDataSetChanged();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlockDialog.show();
            }
        });
    }

    /**
     * Adds a 320 by 100 banner, built with the application context, into the adMobView container
     * and starts loading it. It needs the content view to be set, which is why onCreate calls it
     * after setContentView.
     */
    private void loadBannerAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.adMobView);
        AdSize adSize = new AdSize(320, 100);
        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);
        bannerAdContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Order matters here: the layout is set first, then the ad and the views, and setupListeners
     * last because it uses the bound views.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_block);

        loadBannerAd();
        bindViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the shared list with what was last saved under storageKey each time the screen
        // returns, so the rows follow storage rather than any earlier in-memory copy.
        BlockListHolder.blockedList = blockStore.getBlockedList(BlockListHolder.storageKey);

        if(BlockListHolder.blockedList.size() == 0){
            noListDataLayout.setVisibility(View.VISIBLE);
            listDataLayout.setVisibility(View.GONE);
        }else {
            noListDataLayout.setVisibility(View.GONE);
            listDataLayout.setVisibility(View.VISIBLE);
        }

        // The adapter keeps no list of its own, so notifying it makes every row rebind against the
        // freshly loaded list.
        blockAdapter.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
    }

    /**
     * Opens the contact list screen with the extra block=1. It is started with startActivity, so
     * no result comes back to onActivityResult from it.
     */
    private void openContactPicker() {
        Intent intent = new Intent(getApplicationContext(), calleridname_ContactListActivity.class);
        intent.putExtra("block", 1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only request code 2 on API 24 or later, where BlockedNumberContract exists, inserts into the
     * system blocked-numbers provider. The value is +91 plus the trimmed text of numberInput, so
     * 9876543210 becomes +919876543210. numberInput is assigned in the dialog's onCreate, so it is
     * set only once the dialog has been shown. Any exception here is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 2 && Build.VERSION.SDK_INT >= 24) {
                ContentValues blockValue = new ContentValues();
                blockValue.put("original_number", "+91" + numberInput.getText().toString().trim());
                StringBuilder sb = new StringBuilder();
                sb.append("--> ");
                sb.append(getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, blockValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it can toggle the activity's empty and list layouts and save through
     * blockStore. It reads BlockListHolder.blockedList directly for both the count and each row.
     */
    public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.BlockViewHolder> {
        public class BlockViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView numberView;
            public ImageView unblockButton;

            public BlockViewHolder(View blockView) {
                super(blockView);
                this.nameView = (TextView) blockView.findViewById(R.id.tv_name);
                this.numberView = (TextView) blockView.findViewById(R.id.tv_number);
                this.unblockButton = (ImageView) blockView.findViewById(R.id.tv_unblock);
            }
        }

        @Override
        public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.block_list_item, parent, false));
        }


        @Override
        public void onBindViewHolder(BlockViewHolder holder, final int position) {

            // Repeated on every bind to keep the empty and list layouts in step with the shared
            // list.
            if(BlockListHolder.blockedList.size() == 0){
                noListDataLayout.setVisibility(View.VISIBLE);
                listDataLayout.setVisibility(View.GONE);
            }else {
                noListDataLayout.setVisibility(View.GONE);
                listDataLayout.setVisibility(View.VISIBLE);
            }

            BlockedContact currentBlock = BlockListHolder.blockedList.get(position);
            // A null or empty name is shown as Unknown. Numbers added through the add dialog get
            // an empty name, so those rows show Unknown.
            if (currentBlock.getName() == null || currentBlock.getName().equalsIgnoreCase("")) {
                holder.nameView.setText("Unknown");
            } else {
                holder.nameView.setText(currentBlock.getName());
            }


            // When the number is null or blank, numberView is not set on this bind.
            if (currentBlock.getNumber() != null && !currentBlock.getNumber().toString().trim().equals("")) {
                String number = currentBlock.getNumber().toString().replace(" ", "").trim();
                // Spaces are stripped first, then the text after +91 is split off. For example,
                // "+91 98765 43210" becomes "+919876543210", the split gives ["", "9876543210"],
                // and the row shows +91-9876543210.
                if (number.contains("+91")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("+91-");
                    sb.append(number.split("\\+91")[1]);
                    number = sb.toString();
                }
                holder.numberView.setText(number);
            }
            // The listener captures the position from this bind. Removal calls
            // notifyDataSetChanged, so every row is rebound and gets a listener with its new
            // position.
            holder.unblockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(calleridname_CallBlockActivity.this);
                    builder.setMessage("Are you sure want to unblock number?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Removes the row from the shared list, redraws, and saves the shorter
                            // list so the removal survives the next reload in onResume.
                            BlockListHolder.blockedList.remove(position);
                            notifyDataSetChanged();
                            blockStore.saveBlockedList(BlockListHolder.storageKey, BlockListHolder.blockedList);

                            if(BlockListHolder.blockedList.size() == 0){
                                noListDataLayout.setVisibility(View.VISIBLE);
                                listDataLayout.setVisibility(View.GONE);
                            }else {
                                noListDataLayout.setVisibility(View.GONE);
                                listDataLayout.setVisibility(View.VISIBLE);
                            }

                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return BlockListHolder.blockedList.size();
        }

        public void refresh() {
            notifyDataSetChanged();
        }
    }

    /**
     * Dialog for entering a ten-digit number. It assigns the activity's numberInput and
     * contactPickButton fields, and its block button adds to the shared list, saves it and
     * rebuilds the adapter.
     */
    public class AddBlockDialog extends Dialog {
        TextView blockButton;
        TextView cancelButton;
        List<String> blockedNumbers = new ArrayList<>();
        /**
         * Consulted only while the input field is empty. The filter tests whether the inserted
         * text as a whole occurs within this string.
         */
        String disallowedChars = "0π!ŸŒœ~`€@\\\"$%^&*()_#-+=|\\\\ \\';:,.?/<>[]{}¢£¤¥¦§¨`©ª«¬®ˉ°±²³´µ¶¸¹º»¼½½¿ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëìíîïðñòóôõö÷øùúûüýþÿ";
        InputFilter numberFilter;

        public AddBlockDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // It must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key cancels the dialog and fires the activity's cancel listener; a touch
            // outside the dialog does not close it.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_addblock_new);
            // Stretches the dialog to the full screen width; the dim amount is applied below
            // through a second read of the attributes.
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
            // The dialog resizes when the keyboard opens instead of being covered.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams windowLP = getWindow().getAttributes();
            windowLP.dimAmount = 0.5f;
            getWindow().setAttributes(windowLP);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);


            numberInput = findViewById(R.id.et_number);
            contactPickButton = findViewById(R.id.iv_contact_diary);

            blockButton = findViewById(R.id.tv_block);
            cancelButton = findViewById(R.id.tv_cancel);
            // Closes the dialog first. The picker opens at once only if both permissions are
            // already granted; otherwise the request under code 1 is shown and nothing else
            // follows from this click.
            contactPickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBlockDialog.dismiss();
                    if (requestContactPermissions(1)) {
                        openContactPicker();
                    }
                }
            });
            // Rejects a disallowed first entry and any non-digit input
            this.numberFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // While the field is empty, the test runs on the whole source text, so a
                    // single typed character is dropped when it appears in disallowedChars.
                    if (numberInput.getText().length() == 0) {
                        for (int i = start; i < end; i++) {
                            if (disallowedChars.contains(source + "")) {
                                return "";
                            }
                        }
                    }
                    // An empty source, such as a deletion, is accepted unchanged by returning
                    // null.
                    if (start >= end) {
                        return null;
                    }
                    // Every character of the inserted text is tested. A non-digit anywhere rejects
                    // the whole insertion.
                    for (int i = start; i < end; i++) {
                        // For example, pasting 98a7 returns an empty string, so nothing is
                        // inserted, while 987 passes and is kept whole.
                        if (!Character.isDigit(source.charAt(i))) {
                            return "";
                        }
                    }
                    return source;
                }
            };
            // The custom filter runs first, then LengthFilter caps the field at ten characters, so
            // the block handler never sees more than ten.
            numberInput.setFilters(new InputFilter[]{this.numberFilter, new InputFilter.LengthFilter(10)});
            // Each contact becomes "+" + code + " " + name; for example, code 91 and name Home
            // give "+91 Home".
            if (contacts.size() > 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("+");
                    sb.append(contacts.get(i).getCode());
                    sb.append(" ");
                    sb.append(contacts.get(i).getName());
                    blockedNumbers.add(sb.toString());
                }
            }
            blockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays true unless the scan below finds a stored number equal to the typed
                    // one.
                    boolean isNew = true;
                    String mobileNumber = numberInput.getText().toString();
                    try {
                        if (mobileNumber.isEmpty()) {
                            Toast.makeText(calleridname_CallBlockActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                        } else if (mobileNumber.length() == 10) {
                            String str2 = numberInput.getText().toString().replace(" ", "").trim();
                            new StringBuilder().append("before str2 --> ").append(str2);
                            new StringBuilder().append("after str2 --> ").append(str2);
                            // Typed 9876543210 becomes +919876543210, the same form that is stored
                            // and compared.
                            String mobileNumber2 = "+91" + str2;
                            int i = 0;
                            while (true) {
                                if (i < BlockListHolder.blockedList.size()) {
                                    String itemNo = BlockListHolder.blockedList.get(i).getNumber();
                                    // Stored numbers without +91 get it added for comparison only,
                                    // so a stored 9876543210 still matches a typed 9876543210.
                                    if (!itemNo.startsWith("+91")) {
                                        itemNo = "+91" + itemNo;
                                    }
                                    if (mobileNumber2.equals(itemNo)) {
                                        isNew = false;
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                            // The contact is built either way but added only when new. A duplicate
                            // shows a toast yet still runs the save, redraw and close steps below.
                            BlockedContact contact = new BlockedContact();
                            contact.setName("");
                            contact.setNumber(mobileNumber2);
                            if (isNew) {
                                BlockListHolder.blockedList.add(contact);
                                addBlockDialog.dismiss();
                            } else {
                                Toast.makeText(calleridname_CallBlockActivity.this, "Already Blocked", Toast.LENGTH_SHORT).show();
                            }

                            for (int a = 0; a < BlockListHolder.blockedList.size(); a++) {
                                new StringBuilder().append("i --> ").append(a).append(" item --> ").append(BlockListHolder.blockedList.get(a));
                            }
                            // Saves the whole shared list under storageKey so the next onResume
                            // reload includes the new entry.
                            blockStore.saveBlockedList(BlockListHolder.storageKey, BlockListHolder.blockedList);
                            // A new adapter is set on the RecyclerView and stored in the field, so
                            // the cancel listener and the cancel button later refresh this new
                            // instance.
                            blockAdapter = new BlockListAdapter();
                            blockListView.setAdapter(blockAdapter);

                            if (BlockListHolder.blockedList.size() == 0) {
                                noListDataLayout.setVisibility(View.VISIBLE);
                                listDataLayout.setVisibility(View.GONE);
                            } else {
                                noListDataLayout.setVisibility(View.GONE);
                                listDataLayout.setVisibility(View.VISIBLE);
                            }
                            blockAdapter.refresh();
                            numberInput.setText("");
                            // cancel() fires the activity's cancel listener, which redraws the
                            // list once more before the dialog closes.
                            cancel();
                            dismiss();
                        } else {
                            Toast.makeText(calleridname_CallBlockActivity.this, "Please enter 10 digit", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringBuilder sb = new StringBuilder();
                        sb.append(BlockListHolder.blockedList.size());
                        sb.append("gggg");
                        sb.append(e);
                    }
                }
            });
            // Uses dismiss(), not cancel(), so the activity's cancel listener does not fire. The
            // refresh is therefore done here directly, and the typed number is cleared for the
            // next time the dialog opens.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    blockAdapter.refresh();
                    numberInput.setText("");
                }
            });
        }
    }
}
