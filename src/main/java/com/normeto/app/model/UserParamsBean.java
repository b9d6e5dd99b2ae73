/*
 * Wraps one userMq string, fixed at construction because the field is final.
 */
package com.normeto.app.model;

/** A user whose chat name and avatar are asked for, by the user's MQ name. */
public class UserParamsBean {

    private final String userMq;

    public UserParamsBean(String userMq) {
        this.userMq = userMq;
    }
}
