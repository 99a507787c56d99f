package com.quaterix.tlcj.ui.member;

/**
 * One row of the old-style subscriber list ("rows" of an error/message/rows reply) that
 * JsonParser.parserSubscriberList turns into objects; it has no fields.
 */
public class SubscribeBean {
}
