/*
 * A read-only id and name pair for a city, both null until set reflectively.
 */
package com.normeto.app.model;

/**
 * A city of a country.
 */
public class CityBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
