/*
 * Mutable holder for one record of thirteen constructor values plus a running anal_price_sum that
 * the constructor does not take. Every field has a plain getter and setter with no checks, so null
 * Strings, negatives and zero pass through unchanged. Nothing here computes anal_price_sum from
 * anal_price or any other field.
 */
package com.android.faap.faragamara.model;

public class Anal {
    private int anal_year;
    private int anal_nufh;
    private int anal_nuse;
    private int anal_type;
    private int anal_rad;
    private double anal_val;
    private double anal_price, anal_price_sum;
    private double anal_zarib;
    private int anal_radfh;
    /**
     * Any of these four Strings may hold null, and the getters return them as they are.
     */
    private String anal_code, anal_feh, anal_desc, anal_unit;

    /**
     * Arguments come in a different order from the field declarations: anal_feh is fourth and
     * anal_code seventh, between anal_rad and anal_desc. The four String parameters can be swapped
     * without a compile error, so callers must follow this exact order.
     */
    public Anal(int anal_year, int anal_nufh, int anal_nuse, String anal_feh, int anal_type, int anal_rad,
                String anal_code, String anal_desc, String anal_unit, double anal_val, double anal_zarib, double anal_price, int anal_radfh) {
        this.anal_year = anal_year;
        this.anal_nufh = anal_nufh;
        this.anal_nuse = anal_nuse;
        this.anal_code = anal_code;
        this.anal_feh = anal_feh;
        this.anal_type = anal_type;
        this.anal_rad = anal_rad;
        this.anal_desc = anal_desc;
        this.anal_unit = anal_unit;
        this.anal_val = anal_val;
        this.anal_zarib = anal_zarib;
        this.anal_price = anal_price;
        this.anal_radfh = anal_radfh;
        // anal_price_sum has no constructor argument and always starts at 0. It changes only
        // through setAnal_price_sum, so any total must be set by the caller after construction.
        this.anal_price_sum = 0;
    }

    public int getAnal_year() {
        return anal_year;
    }

    public void setAnal_year(int anal_year) {
        this.anal_year = anal_year;
    }

    public int getAnal_nufh() {
        return anal_nufh;
    }

    public void setAnal_nufh(int anal_nufh) {
        this.anal_nufh = anal_nufh;
    }

    public int getAnal_nuse() {
        return anal_nuse;
    }

    public void setAnal_nuse(int anal_nuse) {
        this.anal_nuse = anal_nuse;
    }

    public String getAnal_code() {
        return anal_code;
    }

    public void setAnal_code(String anal_code) {
        this.anal_code = anal_code;
    }

    public String getAnal_feh() {
        return anal_feh;
    }

    public void setAnal_feh(String anal_feh) {
        this.anal_feh = anal_feh;
    }

    public int getAnal_type() {
        return anal_type;
    }

    public void setAnal_type(int anal_type) {
        this.anal_type = anal_type;
    }

    public int getAnal_rad() {
        return anal_rad;
    }

    public void setAnal_rad(int anal_rad) {
        this.anal_rad = anal_rad;
    }

    public String getAnal_desc() {
        return anal_desc;
    }

    public void setAnal_desc(String anal_desc) {
        this.anal_desc = anal_desc;
    }

    public String getAnal_unit() {
        return anal_unit;
    }

    public void setAnal_unit(String anal_unit) {
        this.anal_unit = anal_unit;
    }

    public double getAnal_val() {
        return anal_val;
    }

    public void setAnal_val(double anal_val) {
        this.anal_val = anal_val;
    }

    public double getAnal_zarib() {
        return anal_zarib;
    }

    public void setAnal_zarib(double anal_zarib) {
        this.anal_zarib = anal_zarib;
    }

    /**
     * Returns 0 until setAnal_price_sum is called, whatever anal_price holds.
     */
    public double getAnal_price_sum() {
        return anal_price_sum;
    }

    public void setAnal_price_sum(double anal_price_sum) {
        this.anal_price_sum = anal_price_sum;
    }

    public double getAnal_price() {
        return anal_price;
    }

    public void setAnal_price(double anal_price) {
        this.anal_price = anal_price;
    }

    public int getAnal_radfh() {
        return anal_radfh;
    }

    public void setAnal_radfh(int anal_radfh) {
        this.anal_radfh = anal_radfh;
    }
}
