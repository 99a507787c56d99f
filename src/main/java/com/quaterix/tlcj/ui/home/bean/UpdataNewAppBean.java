/*
 * Latest-version answer: a status code and a data object holding the version string, the force
 * flag, the introduct text and a url.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * The latest app version: force 1 means the update may not be skipped.
 */
public class UpdataNewAppBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data through DataBean.toString, so one log line shows every field; a missing data
        // object prints as null.
        return "UpdataNewAppBean{code=" + code + ", data=" + data + '}';
    }

    public static class DataBean {

        private String version;
        private int force;
        private String introduct;
        private String url;

        public String getVersion() {
            return version;
        }

        /**
         * An int rather than a boolean. Per the class comment, 1 forbids skipping; any other value
         * is treated as skippable only by code outside this class.
         */
        public int getForce() {
            return force;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "DataBean{version='" + version + "', force=" + force + ", introduct='"
                    + introduct + "', url='" + url + "'}";
        }
    }
}
