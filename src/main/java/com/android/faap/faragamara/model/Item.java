/*
 * Mutable holder for six ints, three Strings and a boolean star flag, filled by the constructor
 * and then read or replaced through getters and setters that do no checking. No field is derived
 * from another, so each value stays as the caller last set it.
 */
package com.android.faap.faragamara.model;

public class Item {

    private int fbh_year;
    private int fbh_nufh;
    private int fbh_nuse;
    private int fbh_nuse_num;
    private int fbh_pcun;
    private int fbh_rad;
    private String fbh_cofh, fbh_desc, fbh_unit;
    /**
     * Unlike the other fields, star has no fbh_ prefix, and its getter is named getStar rather
     * than isStar.
     */
    private boolean star;


    /**
     * The three Strings sit between fbh_nuse and fbh_pcun, and fbh_nuse_num is the eighth argument
     * rather than following fbh_nuse as in the field list. Int arguments placed in field order
     * would land in the wrong fields without a compile error.
     */
    public Item(int fbh_year, int fbh_nufh, int fbh_nuse, String fbh_cofh, String fbh_desc,
                String fbh_unit, int fbh_pcun, int fbh_nuse_num,
                int fbh_rad, boolean star) {
        this.fbh_year = fbh_year;
        this.fbh_nufh = fbh_nufh;
        this.fbh_nuse = fbh_nuse;
        this.fbh_nuse_num = fbh_nuse_num;
        this.fbh_cofh = fbh_cofh;
        this.fbh_desc = fbh_desc;
        this.fbh_unit = fbh_unit;
        this.fbh_pcun = fbh_pcun;
        this.fbh_rad = fbh_rad;
        this.star = star;
    }

    public int getFbh_year() {
        return fbh_year;
    }

    public void setFbh_year(int fbh_year) {
        this.fbh_year = fbh_year;
    }

    /**
     * The constructor always requires a value for star, so the flag holds whatever the caller
     * passed unless setStar replaces it.
     */
    public boolean getStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public int getFbh_nufh() {
        return fbh_nufh;
    }

    public void setFbh_nufh(int fbh_nufh) {
        this.fbh_nufh = fbh_nufh;
    }

    public int getFbh_nuse() {
        return fbh_nuse;
    }

    public int getFbh_nuse_num() {
        return fbh_nuse_num;
    }

    public void setFbh_nuse_num(int fbh_nuse_num) {
        this.fbh_nuse_num = fbh_nuse_num;
    }

    public void setFbh_nuse(int fbh_nuse) {
        this.fbh_nuse = fbh_nuse;
    }

    public String getFbh_cofh() {
        return fbh_cofh;
    }

    public void setFbh_cofh(String fbh_cofh) {
        this.fbh_cofh = fbh_cofh;
    }

    public String getFbh_desc() {
        return fbh_desc;
    }

    public void setFbh_desc(String fbh_desc) {
        this.fbh_desc = fbh_desc;
    }

    public String getFbh_unit() {
        return fbh_unit;
    }

    public void setFbh_unit(String fbh_unit) {
        this.fbh_unit = fbh_unit;
    }

    public int getFbh_pcun() {
        return fbh_pcun;
    }

    public void setFbh_pcun(int fbh_pcun) {
        this.fbh_pcun = fbh_pcun;
    }

    public int getFbh_rad() {
        return fbh_rad;
    }

    public void setFbh_rad(int fbh_rad) {
        this.fbh_rad = fbh_rad;
    }
}
