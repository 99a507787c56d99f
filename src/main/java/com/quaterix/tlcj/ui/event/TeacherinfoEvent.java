/*
 * Holds a teacher's name and id together with five int values about asking questions: price,
 * status, VIP flag, free asks and a count. It can be serialized, and each value may be replaced
 * after construction.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class TeacherinfoEvent implements Serializable {

    private String teacherName;
    private String teacherid;
    private int freeask;
    /**
     * These ints take no range checks, so any value from a caller, negative included, is stored as
     * given.
     */
    private int num,askstatus,ask_price,isVip;

    /**
     * The order is teacherName, teacherid, ask_price, askstatus, isVip, freeask, num, which
     * differs from the field declarations. Because the last five are all ints, any misordering
     * compiles and silently assigns the wrong values.
     */
    public TeacherinfoEvent(String teacherName, String teacherid, int ask_price, int askstatus, int isVip, int freeask, int num) {
        this.teacherName = teacherName;
        this.teacherid = teacherid;
        this.ask_price = ask_price;
        this.askstatus = askstatus;
        this.isVip = isVip;
        this.freeask = freeask;
        this.num = num;
    }

    public int getIsVip() {
        return isVip;
    }
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getAsk_price() {
        return ask_price;
    }

    public void setAsk_price(int ask_price) {
        this.ask_price = ask_price;
    }

    public int getAskstatus() {
        return askstatus;
    }

    public void setAskstatus(int askstatus) {
        this.askstatus = askstatus;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public int getFreeask() {
        return freeask;
    }

    public void setFreeask(int freeask) {
        this.freeask = freeask;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
