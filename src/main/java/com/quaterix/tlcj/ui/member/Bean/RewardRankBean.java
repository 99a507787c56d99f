/*
 * Carries a reward ranking: an integer error, a message and a list of RowsBean rows. Each row
 * holds nickName, fee, favicon and rewardNum as strings. Values pass through untouched accessors,
 * so fee and rewardNum are never turned into numbers here. The bean and its rows are Serializable
 * together, and the outer toString prints every row by delegating to RowsBean.toString.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.io.Serializable;
import java.util.List;

public class RewardRankBean implements Serializable {

    private int error;
    private String message;
    /**
     * Starts null. The setter stores and the getter returns the caller's own list, so outside
     * edits change this bean's rows.
     */
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The rows part prints the list's toString, so each element shows in RowsBean form. An
        // unset list prints "null".
        return "RewardRankBean{" +
                "error=" + error +
                ", rows=" + rows +
                ", message='" + message + '\'' +
                '}';
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Rows must be Serializable as well, since any non-serializable element would make serializing
     * the whole bean fail.
     */
    public static class RowsBean implements Serializable {

        private String nickName;
        private String fee;
        private String favicon;
        /**
         * Kept as a string, so a value such as "3" is never checked to be a number.
         */
        private String rewardNum;

        @Override
        public String toString() {
            return "RowsBean{" +
                    "nickName='" + nickName + '\'' +
                    ", fee='" + fee + '\'' +
                    ", favicon='" + favicon + '\'' +
                    ", rewardNum='" + rewardNum + '\'' +
                    '}';
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }
    }
}
