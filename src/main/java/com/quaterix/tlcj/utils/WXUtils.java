package com.quaterix.tlcj.utils;

/**
 * Values handed from the screen that starts a WeChat payment to the code that gets its result,
 * and the teacher whose operation history is shown.
 */
public class WXUtils {

    /**
     * What the running WeChat payment is for ("operation" for content, rewards and services).
     */
    public static String type;

    /**
     * The content being paid for.
     */
    public static String id;

    public static String teacherId;
}
