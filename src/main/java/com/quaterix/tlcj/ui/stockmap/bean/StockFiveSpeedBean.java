/*
 * Holds a snapshot of quote data as plain mutable objects: an outer container with a list of
 * DataBean records. Each record stores a name, open, high, low, last close, amount, volume, an int
 * time, a NewPrice value, and five numbered buy and sell prices and volumes. Every member is a
 * private field with a plain getter and setter, with no validation or derived values. Both classes
 * implement Serializable so the whole object graph can go through Java serialization.
 */
package com.quaterix.tlcj.ui.stockmap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field therefore changes it, and previously serialized instances will then fail to
 * deserialize.
 */
public class StockFiveSpeedBean implements Serializable{

     /**
      * Stays null until setData is called, so callers must handle a null list as well as an empty
      * one.
      */
     private List<DataBean> data;

        /**
         * Returns the stored list itself rather than a copy, so changes made through the result
         * also change this object.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's reference directly. Later changes to the passed list show up here,
         * and passing null clears the data.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static, so records can be created without an outer instance. It must implement
         * Serializable too, because serializing the outer object serializes each element of data;
         * otherwise writing a non-empty list throws NotSerializableException.
         */
        public static class DataBean implements Serializable {

            /**
             * All numeric fields default to 0.0 (time to 0) when never set, so a zero value cannot
             * be told apart from a missing one.
             */
            private double amount;
            private double buy_price1;
            private double buy_price2;
            private double buy_price3;
            private double buy_price4;
            private double buy_price5;
            private double high;
            private double last_close;
            private double low;
            private String name;
            private double open;
            private double sell_price1;
            private double sell_price2;
            private double sell_price3;
            private double sell_price4;
            private double sell_price5;
            /**
             * The only numeric field stored as an int rather than a double, so values above
             * 2147483647 cannot be held. Any conversion to or from it must keep that range.
             */
            private int time;
            private double volume;


            /**
             * The five levels are separate fields rather than an array. Code that walks the levels
             * must call each numbered getter, for example getSell_volume1 through getSell_volume5,
             * and a sixth level would need new fields and accessors.
             */
            private double sell_volume1;
            private double sell_volume2;
            private double sell_volume3;
            private double sell_volume4;
            private double sell_volume5;

            private double buy_volume1;
            private double buy_volume2;
            private double buy_volume3;
            private double buy_volume4;
            private double buy_volume5;

            /**
             * Unlike the other fields this name starts with a capital letter, so anything that
             * maps fields by name must match that spelling exactly.
             */
            private double NewPrice;

            public double getNewPrice() {
            return NewPrice;
            }

            /**
             * The parameter differs from the field only in letter case, so the unqualified
             * assignment still targets the field; renaming either one to match the other would
             * need this. added.
             */
            public void setNewPrice(double newPrice) {
            NewPrice = newPrice;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getBuy_price1() {
                return buy_price1;
            }

            public void setBuy_price1(double buy_price1) {
                this.buy_price1 = buy_price1;
            }

            public double getBuy_price2() {
                return buy_price2;
            }

            public void setBuy_price2(double buy_price2) {
                this.buy_price2 = buy_price2;
            }

            public double getBuy_price3() {
                return buy_price3;
            }

            public void setBuy_price3(double buy_price3) {
                this.buy_price3 = buy_price3;
            }

            public double getBuy_price4() {
                return buy_price4;
            }

            public void setBuy_price4(double buy_price4) {
                this.buy_price4 = buy_price4;
            }

            public double getBuy_price5() {
                return buy_price5;
            }

            public void setBuy_price5(double buy_price5) {
                this.buy_price5 = buy_price5;
            }

            public double getBuy_volume1() {
            return buy_volume1;
            }

            public void setBuy_volume1(double buy_volume1) {
            this.buy_volume1 = buy_volume1;
            }

            public double getBuy_volume2() {
            return buy_volume2;
            }

            public void setBuy_volume2(double buy_volume2) {
            this.buy_volume2 = buy_volume2;
            }

            public double getBuy_volume3() {
            return buy_volume3;
            }

            public void setBuy_volume3(double buy_volume3) {
            this.buy_volume3 = buy_volume3;
            }

            public double getBuy_volume4() {
            return buy_volume4;
            }

            public void setBuy_volume4(double buy_volume4) {
            this.buy_volume4 = buy_volume4;
            }

            public double getBuy_volume5() {
            return buy_volume5;
            }

            public void setBuy_volume5(double buy_volume5) {
            this.buy_volume5 = buy_volume5;
            }

            public double getHigh() {
                return high;
            }

            public void setHigh(double high) {
                this.high = high;
            }

            public double getLast_close() {
                return last_close;
            }

            public void setLast_close(double last_close) {
                this.last_close = last_close;
            }

            public double getLow() {
                return low;
            }

            public void setLow(double low) {
                this.low = low;
            }

            /**
             * The only reference-typed member of the record. It is null until set, unlike the
             * numeric fields, which fall back to zero.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getOpen() {
                return open;
            }

            public void setOpen(double open) {
                this.open = open;
            }

            public double getSell_price1() {
                return sell_price1;
            }

            public void setSell_price1(double sell_price1) {
                this.sell_price1 = sell_price1;
            }

            public double getSell_price2() {
                return sell_price2;
            }

            public void setSell_price2(double sell_price2) {
                this.sell_price2 = sell_price2;
            }

            public double getSell_price3() {
                return sell_price3;
            }

            public void setSell_price3(double sell_price3) {
                this.sell_price3 = sell_price3;
            }

            public double getSell_price4() {
                return sell_price4;
            }

            public void setSell_price4(double sell_price4) {
                this.sell_price4 = sell_price4;
            }

            public double getSell_price5() {
                return sell_price5;
            }

            public void setSell_price5(double sell_price5) {
                this.sell_price5 = sell_price5;
            }

            public double getSell_volume1() {
                return sell_volume1;
            }

            public void setSell_volume1(double sell_volume1) {
                this.sell_volume1 = sell_volume1;
            }

            public double getSell_volume2() {
                return sell_volume2;
            }

            public void setSell_volume2(double sell_volume2) {
                this.sell_volume2 = sell_volume2;
            }

            public double getSell_volume3() {
                return sell_volume3;
            }

            public void setSell_volume3(double sell_volume3) {
                this.sell_volume3 = sell_volume3;
            }

            public double getSell_volume4() {
                return sell_volume4;
            }

            public void setSell_volume4(double sell_volume4) {
                this.sell_volume4 = sell_volume4;
            }

            public double getSell_volume5() {
                return sell_volume5;
            }

            public void setSell_volume5(double sell_volume5) {
                this.sell_volume5 = sell_volume5;
            }

            /**
             * Returns the raw int as stored, with no conversion or formatting applied.
             */
            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            /**
             * Plain stored value; nothing in this class relates it to amount or to the per-level
             * volumes, so any consistency between them is up to the caller.
             */
            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }
        }
    }
