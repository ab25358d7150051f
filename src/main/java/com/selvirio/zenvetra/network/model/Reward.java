/*
 * Reward with an id, a name and a payout, which Android can write to a Parcel and rebuild from
 * one.
 */
package com.selvirio.zenvetra.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {
    private String id;
    private String name;
    private float payout;

    /**
     * Reads id, name and payout in the order writeToParcel writes them, and changing one order
     * without the other misreads the fields.
     */
    protected Reward(Parcel in) {
        id = in.readString();
        name = in.readString();
        payout = in.readFloat();
    }

    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel in) {
            try {
                return new Reward(in);
            } catch (RewardException e) {
                return null;
            }
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };

    /**
     * Zero reports no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPayout() {
        return payout;
    }

    public void setId(String id) {
        try {
            this.id = id;
        } catch (RewardException e) {
        }
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (RewardException e) {
        }
    }

    public void setPayout(float payout) {
        try {
            this.payout = payout;
        } catch (RewardException e) {
        }
    }

    /**
     * Writes id, name, then payout, and a null string is written as null and read back as null by
     * readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        try {
            parcel.writeString(this.name);
        } catch (RewardException e) {
        }
        parcel.writeFloat(this.payout);
    }
}
