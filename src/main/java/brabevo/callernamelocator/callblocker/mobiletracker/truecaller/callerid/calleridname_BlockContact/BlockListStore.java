/*
 * Persists lists and strings in the private block_store SharedPreferences file. Each list is
 * turned into JSON by Gson and saved as one string under its key, then read back by parsing that
 * string into an ArrayList of the requested element type. All the typed get/save pairs share
 * getList and saveList, so a key must be read with the same element type it was saved with.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.BlockedContact;
import model.ContactEntry;

/**
 * Keeps the block list, the imported contacts and a few strings in the app's SharedPreferences,
 * lists as JSON.
 */
public class BlockListStore {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public BlockListStore(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        prefs = context.getSharedPreferences("block_store", Context.MODE_PRIVATE);
    }

    public ArrayList<BlockedContact> getBlockedList(String key) {
        return getList(key, BlockedContact.class);
    }

    public void saveBlockedList(String key, ArrayList<BlockedContact> list) {
        saveList(key, list);
    }

    public ArrayList<ContactEntry> getContactList(String key) {
        return getList(key, ContactEntry.class);
    }

    public void saveContactList(String key, ArrayList<ContactEntry> list) {
        saveList(key, list);
    }

    public ArrayList<String> getStringList(String key) {
        return getList(key, String.class);
    }

    public void saveStringList(String key, ArrayList<String> list) {
        saveList(key, list);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    // A missing key gives an empty list.
    private <T> ArrayList<T> getList(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // TypeToken.getParameterized builds the type ArrayList<type> at runtime. With a bare
        // ArrayList.class, Gson would give object elements back as its own generic maps instead of
        // the requested class.
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private void saveList(String key, ArrayList<?> list) {
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }
}
