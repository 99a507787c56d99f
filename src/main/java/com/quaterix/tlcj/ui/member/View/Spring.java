package com.quaterix.tlcj.ui.member.View;

/**
 * A spring of the copied spring-physics set (SpringListener, SpringSystemListener, SteppingLooper):
 * the type SpringListener's callbacks pass. Nothing in the app creates a spring or calls one.
 */
public class Spring {
}
