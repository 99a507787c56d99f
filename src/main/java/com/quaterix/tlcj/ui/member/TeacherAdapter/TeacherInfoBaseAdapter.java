package com.quaterix.tlcj.ui.member.TeacherAdapter;

/**
 * Type of TeacherLive2Fragment's "Baseadapter" field; it has no members (the fragment shows its
 * posts in a CommentView).
 */
public class TeacherInfoBaseAdapter {
}
