/*
 * Mutable holder for three ints set by the constructor in the order phone, news, id and exposed
 * through unchecked accessors. As an int, phone holds at most 2147483647 and keeps no leading
 * zeros.
 */
package com.android.faap.faragamara.model;

public class People {
    private int phone;
    private int news;
    private int id;

    public People(int phone, int news, int id) {
        this.phone = phone;
        this.news = news;
        this.id = id;
    }

    public int getPhone() {
        return phone;
    }

    public int getNews() {
        return news;
    }

    public int getId() {
        return id;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public void setId(int id) {
        this.id = id;
    }
}
