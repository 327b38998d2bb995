/*
 * Mutable holder for six ints and two Strings, filled once through the constructor and then read
 * or changed through unchecked getters and setters. fsb_nuse, fsb_nuse_str and fsb_nuse_num are
 * stored independently. Nothing here derives one from another or keeps them consistent, so callers
 * that change one must update the others themselves.
 */
package com.android.faap.faragamara.model;

public class Fasl {
    private int fsb_year;
    private int fsb_nufh;
    private int fsb_nuse;
    private int fsb_nuse_num;
    private int fsb_rad;
    private String fsb_nuse_str;
    private int fsb_nufh_rad;

    private String fsb_name;


    /**
     * Parameter order differs from field order: fsb_nuse_str comes third, before fsb_nuse, and
     * fsb_nuse_num and fsb_nufh_rad come last. Because most arguments are ints, a misplaced value
     * compiles silently, so positional arguments must follow this signature exactly.
     */
    public Fasl(int fsb_year, int fsb_nufh, String fsb_nuse_str, int fsb_nuse, int fsb_rad,
                String fsb_name, int fsb_nuse_num, int fsb_nufh_rad) {
        this.fsb_year = fsb_year;
        this.fsb_nufh = fsb_nufh;
        this.fsb_nuse = fsb_nuse;
        this.fsb_nuse_num = fsb_nuse_num;
        this.fsb_rad = fsb_rad;
        this.fsb_nuse_str = fsb_nuse_str;
        this.fsb_name = fsb_name;
        this.fsb_nufh_rad = fsb_nufh_rad;
    }

    public int getFsb_year() {
        return this.fsb_year;
    }

    public int getFsb_nufh() {
        return this.fsb_nufh;
    }

    public int getFsb_nuse() {
        return this.fsb_nuse;
    }

    public int getFsb_nuse_num() {
        return this.fsb_nuse_num;
    }

    public int getFsb_rad() {
        return this.fsb_rad;
    }

    public String getFsb_name() {
        return this.fsb_name;
    }

    public int getFsb_nufh_rad() {
        return fsb_nufh_rad;
    }

    public String getFsb_nuse_str() {
        return fsb_nuse_str;
    }

    public void setFsb_nuse_str(String fsb_nuse_str) {
        this.fsb_nuse_str = fsb_nuse_str;
    }

    public void setFsb_nufh_rad(int fsb_nufh_rad) {
        this.fsb_nufh_rad = fsb_nufh_rad;
    }

    public void setFsb_year(int fsb_year) {
        this.fsb_year = fsb_year;
    }

    public void setFsb_nufh(int fsb_nufh) {
        this.fsb_nufh = fsb_nufh;
    }

    public void setFsb_nuse_num(int fsb_nuse_num) {
        this.fsb_nuse_num = fsb_nuse_num;
    }

    public void setFsb_nuse(int fsb_nuse) {
        this.fsb_nuse = fsb_nuse;
    }

    public void setFsb_rad(int fsb_rad) {
        this.fsb_rad = fsb_rad;
    }

    public void setFsb_name(String fsb_name) {
        this.fsb_name = fsb_name;
    }
}
