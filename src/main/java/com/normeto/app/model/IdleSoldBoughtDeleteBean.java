/*
 * Lists the orders a user chose to delete: the outer bean holds the user id, a deletedType code
 * and a list of order references, each naming an order by orderId and tempOrderId. Values pass
 * through setters and getters unchanged and unchecked, so a reference with both ids null is stored
 * as readily as a full one.
 */
package com.normeto.app.model;

import java.util.List;

public class IdleSoldBoughtDeleteBean {

    private List<DeletedOrderInfoDTOSDTO> deletedOrderInfoDTOS;
    /**
     * Boxed Integer, null until set.
     */
    private Integer deletedType;
    private String userId;

    public void setDeletedOrderInfoDTOS(List<DeletedOrderInfoDTOSDTO> deletedOrderInfoDTOS) {
        this.deletedOrderInfoDTOS = deletedOrderInfoDTOS;
    }

    public void setDeletedType(Integer deletedType) {
        this.deletedType = deletedType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<DeletedOrderInfoDTOSDTO> getDeletedOrderInfoDTOS() {
        return deletedOrderInfoDTOS;
    }

    public Integer getDeletedType() {
        return deletedType;
    }

    public String getUserId() {
        return userId;
    }

    public static class DeletedOrderInfoDTOSDTO {

        private String tempOrderId;
        private String orderId;

        public void setTempOrderId(String tempOrderId) {
            this.tempOrderId = tempOrderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTempOrderId() {
            return tempOrderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
