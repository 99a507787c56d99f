package com.quaterix.tlcj.ui.member.View;

/**
 * A spring of the copied spring-physics set (SpringListener, SpringSystemListener, SteppingLooper):
 * the type SpringListener's callbacks pass. It has no members.
 */
public class Spring {
}
