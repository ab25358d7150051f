package com.selvirio.zenvetra.infra;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

// Settings store with typed keys; each key is stored under its toString()
abstract class set_strict<T extends Object> extends PrefsStore {
    public abstract static class listener<T> extends PrefsStore.KeyListener {
        void on_changed(T key) {
        }

        void on_changed(T key, Object value) {
            try {
                on_changed(key);
            } catch (StrictAccessException e) {
            }
        }
    }

    set_strict(Context context, String tag, String filename) {
        super(context, tag, filename);
    }

    protected abstract T parseKey(final String key);

    public final void remove(final T key) {
        try {
            remove(key.toString());
        } catch (StrictAccessException e) {
        }
    }

    @Override
    protected void onPropertyChanged(final String keyStr, final Object value) {
        T key = parseKey(keyStr);
        synchronized (listeners) {
            for (KeyListener listener_ : listeners) {
                if (key == null || !(listener_ instanceof listener)) {
                    listener_.on_changed(keyStr, value);
                    continue;
                }
                @SuppressWarnings("unchecked")
                listener<T> listener = (listener<T>) listener_;
                listener.on_changed(key, value);
            }
        }
    }

    public final boolean contains(final T key) {
        try {
            return contains(key.toString());
        } catch (StrictAccessException e) {
            return false;
        }
    }

    public final boolean getBoolean(final T key, final boolean defValue) {
        try {
            return getBoolean(key.toString(), defValue);
        } catch (StrictAccessException e) {
            return false;
        }
    }

    public final boolean getBoolean(final T key) {
        try {
            return getBoolean(key, false);
        } catch (StrictAccessException e) {
            return false;
        }
    }

    public final void putBoolean(final T key, final boolean value) {
        try {
            put(key.toString(), Boolean.valueOf(value));
        } catch (StrictAccessException e) {
        }
    }

    public final String getString(final T key, final String defValue) {
        try {
            return getString(key.toString(), defValue);
        } catch (StrictAccessException e) {
            return null;
        }
    }

    public final String getString(final T key) {
        try {
            return getString(key, "");
        } catch (StrictAccessException e) {
            return null;
        }
    }

    public final void putString(final T key, final String value) {
        try {
            putString(key.toString(), value);
        } catch (StrictAccessException e) {
        }
    }

    public final int getInt(final T key, final int defValue) {
        try {
            return getInt(key.toString(), defValue);
        } catch (StrictAccessException e) {
            return 0;
        }
    }

    public final int getInt(final T key) {
        try {
            return getInt(key, 0);
        } catch (StrictAccessException e) {
            return 0;
        }
    }

    public final void putInt(final T key, final int value) {
        try {
            put(key.toString(), Integer.valueOf(value));
        } catch (StrictAccessException e) {
        }
    }

    final float getFloat(final T key, final float defValue) {
        try {
            return getFloat(key.toString(), defValue);
        } catch (StrictAccessException e) {
            return 0.0f;
        }
    }

    final float getFloat(final T key) {
        try {
            return getFloat(key, 0.0f);
        } catch (StrictAccessException e) {
            return 0.0f;
        }
    }

    public final void putFloat(final T key, final float value) {
        try {
            put(key.toString(), Float.valueOf(value));
        } catch (StrictAccessException e) {
        }
    }

    final long getLong(final T key, final long defValue) {
        try {
            return getLong(key.toString(), defValue);
        } catch (StrictAccessException e) {
            return 0L;
        }
    }

    final long getLong(final T key) {
        try {
            return getLong(key, 0L);
        } catch (StrictAccessException e) {
        }
        return 0L;
    }

    public final void putLong(final T key, final long value) {
        try {
            put(key.toString(), Long.valueOf(value));
        } catch (StrictAccessException e) {
        }
    }

    final JSONObject getJson(final T key, final JSONObject defValue) {
        try {
            return new JSONObject(getString(key));
        } catch (JSONException e) {
            return defValue;
        }
    }

    final JSONObject getJson(final T key) {
        try {
            return getJson(key, new JSONObject());
        } catch (StrictAccessException e) {
        }
        return null;
    }

    public final void putJson(final T key, final JSONObject value) {
        try {
            putString(key, value.toString());
        } catch (StrictAccessException e) {
        }
    }
}
