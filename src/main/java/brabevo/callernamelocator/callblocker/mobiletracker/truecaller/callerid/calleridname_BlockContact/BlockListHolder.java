package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import java.util.ArrayList;

import model.BlockedContact;

/**
 * In-memory block list shared by the block screens, and the keys their data is stored under.
 */
public class BlockListHolder {
    /**
     * Static, so every screen shares one list. It lasts only as long as the process.
     */
    public static ArrayList<BlockedContact> blockedList = new ArrayList<>();

    /**
     * Data is stored under these names. Renaming a key leaves earlier stored data unread.
     */
    public static final String storageKey = "blocked_list";
    public static final String contactListKey = "contact_list";
    public static final String contactNamesKey = "contact_names";
    public static final String statusTextKey = "status_text";
}
