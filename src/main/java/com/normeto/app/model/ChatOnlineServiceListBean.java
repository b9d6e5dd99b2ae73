/*
 * Holds a seek id and a name, and orders beans by seek id in ascending order.
 */
package com.normeto.app.model;

/**
 * 聊天请求客服列表bean
 * 根据seekId进行排序
 */
public class ChatOnlineServiceListBean implements Comparable<ChatOnlineServiceListBean> {

    private int seekId;
    private String seekName;

    /**
     * Subtracts the ids, so 3 compared with 5 gives -2 and the bean with 3 sorts first; equal ids
     * give 0.
     */
    @Override
    public int compareTo(ChatOnlineServiceListBean o) {
        return this.seekId - o.seekId;
    }

    public int getSeekId() {
        return seekId;
    }

    public String getSeekName() {
        return seekName;
    }

    public void setSeekId(int seekId) {
        this.seekId = seekId;
    }

    public void setSeekName(String seekName) {
        this.seekName = seekName;
    }
}
