/*
 * Holds a user's profile data: a name, an icon value, a bio and three int flags or codes. It can
 * be passed through Java serialization because every field is a String or an int, and a setter may
 * replace each value after construction.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class ChangeinfoEvent implements Serializable {

    private String username;
    private String usericon;
    private String bio;
    private int isvip,assess,identity;

    /**
     * The parameter order is not the field order: the three ints come first (identity, isvip,
     * assess), then username, usericon and bio. Adjacent ints in the wrong order still compile.
     */
    public ChangeinfoEvent(int identity,int isvip,int assess,String username,String usericon,String bio) {
        this.identity = identity;
        this.isvip = isvip;
        this.assess = assess;
        this.username = username;
        this.usericon = usericon;
        this.bio = bio;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }
}
