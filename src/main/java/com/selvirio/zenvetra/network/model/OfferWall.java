/*
 * Holds an offer list with a type string: the Offer objects sit in data, and both fields are set
 * and returned by reference with no checks or copying.
 */
package com.selvirio.zenvetra.network.model;

import java.util.List;

public class OfferWall {
    private String type;
    private List<Offer> data;

    public List<Offer> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(List<Offer> data) {
        try {
            this.data = data;
        } catch (OfferWallException e) {
        }
    }

    public void setType(String type) {
        try {
            this.type = type;
        } catch (OfferWallException e) {
        }
    }
}
