package com.quaterix.tlcj.ui.content;

/**
 * One row of a content list as JsonParser.parserContentList / parserTopicContentList read it;
 * nothing reads a member of it.
 */
public class ContentBean {
}
