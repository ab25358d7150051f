/*
 * Plain data holder for one offer: its text fields, payout, conversion times, status, platforms,
 * days left, end date and list of Reward entries, each behind a getter and a setter of matching
 * name. No logic links the fields, so days_left is stored apart from end_date and nothing checks
 * one against the other.
 */
package com.selvirio.zenvetra.network.model;

import java.util.ArrayList;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so numbers start at 0 and references at null
 * until a setter runs.
 */
public class Offer {

    private String id;
    private String name;
    private String description;
    private String category;
    private String icon;
    private float payout;
    private String url;
    private String instructions;
    private int conversion_time;
    private int max_conversion_time;
    private String status;
    /**
     * Held by reference: getPlatforms returns this same array, so a caller's changes to its
     * elements show up here.
     */
    private String[] platforms;
    private int days_left;
    /**
     * A mutable Date kept by reference, so changing the passed object later changes this offer's
     * end date.
     */
    private Date end_date;
    /**
     * Stored and returned as the same list, with no copy made on set or get.
     */
    private ArrayList<Reward> rewards;

    public String getCategory() {
        return category;
    }

    public int getConversion_time() {
        return conversion_time;
    }

    public int getDays_left() {
        return days_left;
    }

    public String getDescription() {
        return description;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getMax_conversion_time() {
        return max_conversion_time;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned exactly as set, with no rounding or unit change.
     */
    public float getPayout() {
        return payout;
    }

    public String[] getPlatforms() {
        return platforms;
    }

    public ArrayList<Reward> getRewards() {
        return rewards;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters accept any value, null included, with no validation.
     */
    public void setCategory(String category) {
        try {
            this.category = category;
        } catch (OfferException e) {
        }
    }

    public void setConversion_time(int conversion_time) {
        try {
            this.conversion_time = conversion_time;
        } catch (OfferException e) {
        }
    }

    public void setDays_left(int days_left) {
        try {
            this.days_left = days_left;
        } catch (OfferException e) {
        }
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (OfferException e) {
        }
    }

    public void setEnd_date(Date end_date) {
        try {
            this.end_date = end_date;
        } catch (OfferException e) {
        }
    }

    public void setIcon(String icon) {
        try {
            this.icon = icon;
        } catch (OfferException e) {
        }
    }

    public void setId(String id) {
        try {
            this.id = id;
        } catch (OfferException e) {
        }
    }

    public void setInstructions(String instructions) {
        try {
            this.instructions = instructions;
        } catch (OfferException e) {
        }
    }

    public void setMax_conversion_time(int max_conversion_time) {
        try {
            this.max_conversion_time = max_conversion_time;
        } catch (OfferException e) {
        }
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (OfferException e) {
        }
    }

    public void setPayout(float payout) {
        try {
            this.payout = payout;
        } catch (OfferException e) {
        }
    }

    public void setPlatforms(String[] platforms) {
        try {
            this.platforms = platforms;
        } catch (OfferException e) {
        }
    }

    /**
     * Keeps the caller's list, so adding to it afterwards also adds to this offer's rewards.
     */
    public void setRewards(ArrayList<Reward> rewards) {
        try {
            this.rewards = rewards;
        } catch (OfferException e) {
        }
    }

    public void setStatus(String status) {
        try {
            this.status = status;
        } catch (OfferException e) {
        }
    }

    /**
     * Stores the url string as given, and nothing checks its format.
     */
    public void setUrl(String url) {
        try {
            this.url = url;
        } catch (OfferException e) {
        }
    }
}
