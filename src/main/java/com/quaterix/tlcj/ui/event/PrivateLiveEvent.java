/*
 * Carries three pricing values for a private live session, a VIP price, a free count and a normal
 * price, and can be serialized.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class PrivateLiveEvent implements Serializable{
    private String vip_price,free_num,price;

    /**
     * All three values are Strings with no parsing or validation. A caller must convert them to
     * numbers itself, and null is accepted.
     */
    public PrivateLiveEvent(String vip_price, String free_num, String price) {
        this.vip_price = vip_price;
        this.free_num = free_num;
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getFree_num() {
        return free_num;
    }

    public void setFree_num(String free_num) {
        this.free_num = free_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
