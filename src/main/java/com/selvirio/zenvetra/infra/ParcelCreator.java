/*
 * Rebuilds CustomConsentSettings through its Parcel constructor and makes typed arrays of the
 * requested size for array reads.
 */
package com.selvirio.zenvetra.infra;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator implements Parcelable.Creator {
    @Override
    public CustomConsentSettings createFromParcel(Parcel source) {
        return new CustomConsentSettings(source);
    }

    @Override
    public CustomConsentSettings[] newArray(int size) {
        return new CustomConsentSettings[size];
    }
}
