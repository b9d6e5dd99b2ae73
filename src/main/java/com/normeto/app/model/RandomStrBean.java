/*
 * Mutable holder for a single random string, with one get/set pair.
 */
package com.normeto.app.model;

public class RandomStrBean {

    private String randomStr;

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }
}
