/*
 * Body type for CheckCode: Code and MobNum are filled through setters, and d is mapped to the JSON
 * key d.
 */
package com.android.faap.faragamara.webService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckModel {
    private String Code;
    private String MobNum;
    @SerializedName("d")
    @Expose
    private String d;

    public String getCode() {
        return Code;
    }

    public String getMobNum() {
        return MobNum;
    }

    public String getD() {
        return d;
    }

    /**
     * Joins result, a comma and time into d, so "ok" and "12" give "ok,12"; a null argument
     * becomes the text null.
     */
    public void setD(String result, String time) {
        d = result + "," + time;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setMobNum(String mobNum) {
        this.MobNum = mobNum;
    }

    /**
     * Returns d directly, so it is null until d is set or parsed.
     */
    @Override
    public String toString() {
        return getD();
    }
}
