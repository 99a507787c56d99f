package com.quaterix.tlcj.ui.content;

/**
 * One row of a content list as JsonParser.parserContentList / parserTopicContentList read it; it
 * has no fields.
 */
public class ContentBean {
}
