package com.quaterix.tlcj.ui.member.View;

/**
 * Drives a spring system frame by frame: start() begins calling mSpringSystem.loop(time),
 * stop() ends it (SteppingLooper steps it by hand).
 */
public abstract class SpringLooper {

    /** The system this looper advances; null until one is attached. */
    protected BaseSpringSystem mSpringSystem;

    public abstract void start();

    public abstract void stop();
}
