package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Rating of a finished trip (evaluation).
 */
public class CommentRequest extends BaseResponse implements Serializable {
    private List<CommentParam> data;

    public List<CommentParam> getData() {
        return data;
    }

    public void setData(List<CommentParam> data) {
        this.data = data;
    }

    public static class CommentParam implements Serializable {
        private String token;
        private String orderNumber;
        private double grade;
        private String content;
        private int userType;
        private int callVehicleOpType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getCallVehicleOpType() {
            return callVehicleOpType;
        }

        public void setCallVehicleOpType(int callVehicleOpType) {
            this.callVehicleOpType = callVehicleOpType;
        }

    }
}
