package com.quaterix.tlcj.ui.member.TeacherAdapter;

/**
 * Adapter type of TeacherLive2Fragment's unused "Baseadapter" field; the fragment shows its posts
 * in a CommentView, so nothing creates or calls it.
 */
public class TeacherInfoBaseAdapter {
}
