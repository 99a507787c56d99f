package com.quaterix.tlcj.ui.member.Bean;

/**
 * One audio clip of a teacher's audio list: the address the player loads.
 */
public class AudioBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
