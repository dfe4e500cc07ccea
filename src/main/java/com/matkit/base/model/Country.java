package com.matkit.base.model;

/** A country, by its ISO code. */
public class Country {
    public final String code;

    public Country(String code) {
        this.code = code;
    }
}
