/*
 * Mutable holder for three ints and two Strings, all set by the constructor in field order and
 * read or replaced through plain accessors with no validation.
 */
package com.android.faap.faragamara.model;

public class Book {
    private int bok_year;
    private int bok_nufh;
    private int bok_rad;
    /**
     * bls_abst has a bls_ prefix while the other fields use bok_. Its getter and setter use the
     * same spelling, so any rename must also cover getBls_abst and setBls_abst.
     */
    private String bls_abst, bok_link;

    public Book(int bok_year, int bok_nufh, int bok_rad, String bls_abst, String bok_link) {
        this.bok_year = bok_year;
        this.bok_nufh = bok_nufh;
        this.bok_rad = bok_rad;
        this.bls_abst = bls_abst;
        this.bok_link = bok_link;
    }

    public int getBok_year() {
        return bok_year;
    }

    public int getBok_nufh() {
        return bok_nufh;
    }

    public int getBok_rad() {
        return bok_rad;
    }

    public String getBls_abst() {
        return bls_abst;
    }

    public String getBok_link() {
        return bok_link;
    }

    public void setBok_link(String bok_link) {
        this.bok_link = bok_link;
    }

    public void setBok_year(int bok_year) {
        this.bok_year = bok_year;
    }

    public void setBok_nufh(int bok_nufh) {
        this.bok_nufh = bok_nufh;
    }

    public void setBok_rad(int bok_rad) {
        this.bok_rad = bok_rad;
    }

    public void setBls_abst(String bls_abst) {
        this.bls_abst = bls_abst;
    }
}
