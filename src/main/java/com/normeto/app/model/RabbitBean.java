/*
 * Mutable holder describing one robot: a numeric id, an avatar path, a language id, a robotMq
 * string, a pet name, a user id and an order value.
 */
package com.normeto.app.model;

public class RabbitBean {

    private String robotAvatarPath;
    /**
     * Boxed Integer, so it stays null until set, and unboxing it into an int at that point throws
     * NullPointerException.
     */
    private Integer robotId;
    private String robotLanguageId;
    private String robotMq;
    private String robotPetName;
    private String robotUserId;
    /**
     * Also a boxed Integer, so any comparison or sort by order must handle null when it was never
     * set.
     */
    private Integer order;

    public Integer getOrder() {
        return order;
    }

    public String getRobotAvatarPath() {
        return robotAvatarPath;
    }

    public Integer getRobotId() {
        return robotId;
    }

    public String getRobotLanguageId() {
        return robotLanguageId;
    }

    public String getRobotMq() {
        return robotMq;
    }

    public String getRobotPetName() {
        return robotPetName;
    }

    public String getRobotUserId() {
        return robotUserId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setRobotAvatarPath(String robotAvatarPath) {
        this.robotAvatarPath = robotAvatarPath;
    }

    public void setRobotId(Integer robotId) {
        this.robotId = robotId;
    }

    public void setRobotLanguageId(String robotLanguageId) {
        this.robotLanguageId = robotLanguageId;
    }

    public void setRobotMq(String robotMq) {
        this.robotMq = robotMq;
    }

    public void setRobotPetName(String robotPetName) {
        this.robotPetName = robotPetName;
    }

    public void setRobotUserId(String robotUserId) {
        this.robotUserId = robotUserId;
    }
}
