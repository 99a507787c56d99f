package com.quaterix.tlcj.ui.member;

/**
 * One row of the old-style subscriber list ("rows" of an error/message/rows reply) that
 * JsonParser.parserSubscriberList turns into objects. Nothing reads a field of it yet.
 */
public class SubscribeBean {
}
