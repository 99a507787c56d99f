package com.quaterix.tlcj.ui.member.TeacherAdapter;

/**
 * Type of the live-post list fields of TeacherHomeActivity and TeacherLive2Fragment; it has no
 * members (their live posts are shown by TeacherLiveFragment's TeacherLiveAdapter and by
 * TeacherLive2Fragment's CommentView).
 */
public class TeacherInfoLiveAdapter {
}
