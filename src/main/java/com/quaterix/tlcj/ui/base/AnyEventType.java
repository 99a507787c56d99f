/*
 * Mutable event payload that carries a loosely typed object plus optional flags, codes, text and a
 * list between UI components. Each setter returns the same instance, so one expression can fill
 * several fields, as in new AnyEventType(obj).setType(1).setResult(text). Fields that are never
 * set stay null, except statse, which stays 0, and isjump, which stays false.
 */
package com.quaterix.tlcj.ui.base;

import com.quaterix.tlcj.ui.live.Bean.MychoiceBean;

import java.util.List;

public class AnyEventType {
    Object obj;
    Boolean state;
    Integer type;
    /**
     * Set through setNetType but read through getNettype; the two names differ only in
     * capitalisation.
     */
    String Nettype;
    List<MychoiceBean.RowsBean> list;
    String result;
    int statse;
    String stockCode;
    /**
     * Backing field for setNum and getNum.
     */
    String number;
    /**
     * A primitive, so getIsJump returns false rather than null when it was never set.
     */
    boolean isjump;
    String tid;
    Boolean islive;
    String path;

    public String getPath() {
        return path;
    }

    public AnyEventType setPath(String path) {
        this.path = path;
        return this;
    }

    public AnyEventType setNetType(String nettype){
        this.Nettype=nettype;
        return this;
    }

    public String getNettype() {
        return Nettype;
    }




    public AnyEventType setData(List<MychoiceBean.RowsBean> list){
        this.list=list;
        return this;
    }
    public  List<MychoiceBean.RowsBean> getData(){
        return list;
    }

    public String getResult() {
        return result;
    }

    public AnyEventType setResult(String result) {
        this.result = result;
        return this;
    }

    public AnyEventType setStatse(int statse) {
        this.statse = statse;
        return this;
    }

    public int getStatse() {
        return statse;
    }

    public String getStockCode() {
        return stockCode;
    }

    public AnyEventType setStockCode(String stockCode) {
        this.stockCode = stockCode;
        return this;
    }

    public String getNum() {
        return number;
    }

    public AnyEventType setNum(String num) {
        this.number = num;
        return this;
    }

    public String getTid() {
        return tid;
    }

    public AnyEventType setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public AnyEventType() {

    }

    public AnyEventType(Object obj) {
        this.obj = obj;
    }

    public Boolean getState() {
        return state;
    }

    public AnyEventType setState(Boolean state) {
        this.state = state;
        return this;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsJump() {
        return isjump;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public AnyEventType setIsJump(Boolean isJump) {
        this.isjump = isJump;
        return this;
    }
    public AnyEventType setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Returns null until setType is called, so unboxing the result into an int before then throws.
     */
    public Integer getType() {
        return type;
    }

    public Object getObject() {
        return obj;
    }

    public AnyEventType setObject(Object object) {
        this.obj = object;
        return this;
    }

    @Override
    public String toString() {
        // Prints only obj, state, type, tid, stockCode, result and list; the other fields do not
        // appear in log output.
        return "AnyEventType{" +
                "obj=" + obj +
                ", state=" + state +
                ", type=" + type +
                ", tid='" + tid + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", result='" + result + '\'' +
                ", list=" + list +
                '}';
    }
}
