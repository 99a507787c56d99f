package com.quaterix.tlcj.ui.member.View;

/**
 * 弹簧系统监听
 */
public interface SpringSystemListener {

    /** 当更新一帧之前调用此方法 */
    public void onBeforeIntegrate(BaseSpringSystem springSystem);

    /** 当更新一帧之后调用此方法 */
    public void onAfterIntegrate(BaseSpringSystem springSystem);
}
