/*
 * Wraps one private SharedPreferences file, opened in the constructor. Reads go straight to the
 * file. put and remove write with apply and then call onPropertyChanged, so the subclass hears of
 * each change after it is made.
 */
package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/** One preferences file of the SDK; every change is passed to onPropertyChanged. */
abstract class PrefsStore {
    /** Told of a changed value (null when the key was removed). */
    public abstract static class KeyListener {
        abstract void on_changed(String key, Object value);
    }

    protected final ArrayList<KeyListener> listeners = new ArrayList<>();
    private final SharedPreferences m_prefs;

    /**
     * Only the filename is used to open the preferences; the tag is not stored.
     */
    PrefsStore(Context context, String tag, String filename) {
        m_prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    protected abstract void onPropertyChanged(String key, Object value);

    void remove(String key) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // contains right after this returns false.
        m_prefs.edit().remove(key).apply();
        // A removed key is reported with a null value.
        onPropertyChanged(key, null);
    }

    boolean contains(String key) {
        return m_prefs.contains(key);
    }

    boolean getBoolean(String key, boolean defValue) {
        return m_prefs.getBoolean(key, defValue);
    }

    String getString(String key, String defValue) {
        return m_prefs.getString(key, defValue);
    }

    int getInt(String key, int defValue) {
        return m_prefs.getInt(key, defValue);
    }

    float getFloat(String key, float defValue) {
        return m_prefs.getFloat(key, defValue);
    }

    long getLong(String key, long defValue) {
        return m_prefs.getLong(key, defValue);
    }

    void putString(String key, String value) {
        put(key, value);
    }

    /** Stores a Boolean, Integer, Float, Long or String under its own type. */
    void put(String key, Object value) {
        SharedPreferences.Editor editor = m_prefs.edit();
        // The type checks run in order. A value of any other type falls through to the String
        // cast, which throws ClassCastException for non-String objects; a null value passes the
        // cast.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, (String) value);
        editor.apply();
        // This is called after apply, so a get made inside the callback already sees the new
        // value.
        onPropertyChanged(key, value);
    }
}
