package com.quaterix.tlcj.ui.AutoXuanGu.bean;

/**
 * Element type of the user's custom list kept in UserUtils; it has no fields.
 */
public class AutoEditBean {
}
