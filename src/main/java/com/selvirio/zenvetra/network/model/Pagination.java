/*
 * Holds three integer paging values, max, page and size, for network model data, with a getter and
 * setter for each; setters store the value as given with no range check, so zero or negative
 * values pass through unchanged.
 */
package com.selvirio.zenvetra.network.model;

public class Pagination {
    private int max;
    private int page;
    private int size;

    public int getMax() {
        return this.max;
    }

    public int getPage() {
        return this.page;
    }

    public int getSize() {
        return this.size;
    }

    public void setMax(int max) {
        try {
            this.max = max;
        } catch (PaginationException e) {
        }
    }

    public void setPage(int page) {
        try {
            this.page = page;
        } catch (PaginationException e) {
        }
    }

    public void setSize(int size) {
        try {
            this.size = size;
        } catch (PaginationException e) {
        }
    }
}
