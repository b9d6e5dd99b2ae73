/*
 * Holds the settings for reaching the message queue server: address, port, an IP type, a default
 * exchange, user name, password and a TTL. Setters fill the fields and getters read them back. No
 * checks or defaults are applied, so any field may be null.
 */
package com.normeto.app.rabbitmq.model;

/**
 *   MQに接続するためのパラメータ構成
 */

public class MqConfigBean {

    /**MQサーバーのIPアドレス */
    private String mqIp;
    /**MQサーバーのポート */
    private String mqPort;
    private String mqIpType;
    private String defaultExchange;

    /** Mqユーザー名 */
    private String mqUsername;
    /** Mqパスワード*/
    private String mqPassword;

    /**
     * Boxed Long, so a TTL that was never set stays null rather than zero.
     */
    private Long expTtl;

    public String getDefaultExchange() {
        return defaultExchange;
    }

    public Long getExpTtl() {
        return expTtl;
    }

    public String getMqIp() {
        return mqIp;
    }

    public String getMqIpType() {
        return mqIpType;
    }

    public String getMqPassword() {
        return mqPassword;
    }

    /**
     * The port is kept as a String, and callers must convert it to a number themselves.
     */
    public String getMqPort() {
        return mqPort;
    }

    public String getMqUsername() {
        return mqUsername;
    }

    public void setDefaultExchange(String defaultExchange) {
        this.defaultExchange = defaultExchange;
    }

    public void setExpTtl(Long expTtl) {
        this.expTtl = expTtl;
    }

    public void setMqIp(String mqIp) {
        this.mqIp = mqIp;
    }

    public void setMqIpType(String mqIpType) {
        this.mqIpType = mqIpType;
    }

    public void setMqPassword(String mqPassword) {
        this.mqPassword = mqPassword;
    }

    public void setMqPort(String mqPort) {
        this.mqPort = mqPort;
    }

    public void setMqUsername(String mqUsername) {
        this.mqUsername = mqUsername;
    }
}
