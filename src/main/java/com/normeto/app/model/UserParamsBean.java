package com.normeto.app.model;

/**
 * A user whose chat avatar is asked for.
 */
public class UserParamsBean {

}
