package com.quaterix.tlcj.ui.member.TeacherAdapter;

/**
 * Adapter type of the live-post list fields of TeacherHomeActivity and TeacherLive2Fragment. Both
 * only declare the field (their live posts are shown by TeacherLiveFragment's TeacherLiveAdapter
 * and by TeacherLive2Fragment's CommentView), so nothing creates or calls it.
 */
public class TeacherInfoLiveAdapter {
}
