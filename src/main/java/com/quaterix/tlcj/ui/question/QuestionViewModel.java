package com.quaterix.tlcj.ui.question;

/**
 * One row of a question list as JsonParser.parserQuestionList reads it; nothing reads a member of
 * it.
 */
public class QuestionViewModel {
}
