/*
 * Carries a user id and that user's list of push settings, where each entry pairs a type string
 * and a name with an int flag. Values are only set and read back, with no lookup or validation.
 */
package com.normeto.app.model;

import java.util.List;

public class NotificationBean {

    private String userId;
    /**
     * Null until set, and the setter keeps the caller's list reference rather than a copy.
     */
    private List<UserMsgPushConfigListDTO> userMsgPushConfigList;


    public String getUserId() {
        return userId;
    }

    public List<UserMsgPushConfigListDTO> getUserMsgPushConfigList() {
        return userMsgPushConfigList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMsgPushConfigList(List<UserMsgPushConfigListDTO> userMsgPushConfigList) {
        this.userMsgPushConfigList = userMsgPushConfigList;
    }

    public static class UserMsgPushConfigListDTO {
        /**
         * msgPushType : 1
         * name : ID登录提醒
         * configFlag : 1
         */

        private String msgPushType;
        private String name;
        /**
         * An int flag that reads 0 when absent and has no range check, so 0 and unset look the
         * same.
         */
        private int configFlag;

        public String getMsgPushType() {
            return msgPushType;
        }

        public String getName() {
            return name;
        }

        public int getConfigFlag() {
            return configFlag;
        }

        public void setMsgPushType(String msgPushType) {
            this.msgPushType = msgPushType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setConfigFlag(int configFlag) {
            this.configFlag = configFlag;
        }
    }
}
