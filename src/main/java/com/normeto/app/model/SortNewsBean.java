/*
 * A page whose resultList holds this package's ResultListDTO news rows; it is null when absent.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * A page of news articles.
 */
public class SortNewsBean {

    private List<ResultListDTO> resultList;

    public List<ResultListDTO> getResultList() {
        return resultList;
    }
}
