package com.quaterix.tlcj.ui.member.View;

/**
 * The spring system a SpringLooper advances. It holds no springs, so a frame has nothing to
 * integrate and the system is always idle.
 */
public class BaseSpringSystem {

    /** Advances every moving spring to time (ms of the looper's clock); there are none. */
    public void loop(long time) {
    }

    /** True when no spring is moving, so the looper may stop. */
    public boolean getIsIdle() {
        return true;
    }
}
