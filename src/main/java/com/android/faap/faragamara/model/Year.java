/*
 * Wraps a single int; the field is public, so it can be changed without setYer_year.
 */
package com.android.faap.faragamara.model;

public class Year {
    public int yer_year;

    public Year(int yer_year) {
        this.yer_year = yer_year;
    }

    public int getYer_year() {
        return yer_year;
    }

    public void setYer_year(int yer_year) {
        this.yer_year = yer_year;
    }
}
