package com.quaterix.tlcj.ui.AutoXuanGu.bean;

/**
 * Element type of the user's custom list kept in UserUtils; nothing reads a member of it.
 */
public class AutoEditBean {
}
