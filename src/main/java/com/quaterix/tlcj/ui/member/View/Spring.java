package com.quaterix.tlcj.ui.member.View;

/**
 * 弹簧：SpringListener 的回调所传的弹簧对象。
 */
public class Spring {
}
