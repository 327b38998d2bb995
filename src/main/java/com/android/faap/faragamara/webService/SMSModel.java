/*
 * A Gson model for a JSON object with a single string field "d", read through getD.
 */
package com.android.faap.faragamara.webService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SMSModel {
    @SerializedName("d")
    @Expose
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    @Override
    public String toString() {
        // Returns null when the JSON had no "d" field, because Gson leaves absent fields unset.
        return getD();
    }
}
