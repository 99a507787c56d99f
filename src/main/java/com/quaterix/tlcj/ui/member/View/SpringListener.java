package com.quaterix.tlcj.ui.member.View;

/**
 * 弹簧监听
 */
public interface SpringListener {

    /** 在每帧中都会进行调用，反映对应弹簧的当前状态 */
    public void onSpringUpdate(Spring spring);

    /** 当弹簧激活（脱离稳定状态）时调用 */
    public void onSpringActivate(Spring spring);

    /** 当弹簧的终止状态发生改变时调用 */
    public void onSpringEndStateChange(Spring spring);

    /** 当弹簧切换到稳定状态时调用 */
    public void onSpringAtRest(Spring spring);
}
