/*
 * Advances the spring system by hand rather than on real frames. start() resets a virtual clock to
 * zero, and each step() moves that clock forward by stepSize and runs one loop of the system at
 * the new time.
 */
package com.quaterix.tlcj.ui.member.View;

/**
 * 提供步进式循环，每次单步执行一帧。
 */
public class SteppingLooper extends SpringLooper {

    private boolean mStarted;
    private long mLastTime;

    @Override
    public void start() {
        mStarted = true;
        mLastTime = 0;
    }

    @Override
    public void stop() {
        mStarted = false;
    }

    /**
     * 前进一帧
     *
     * @return 如果系统循环空闲，则为true。
     */
    public boolean step(long stepSize) {
        if (mSpringSystem == null || !mStarted) {
            return false;
        }
        long time = mLastTime + stepSize;
        mSpringSystem.loop(time);
        mLastTime = time;
        return mSpringSystem.getIsIdle();
    }
}
