package com.quaterix.tlcj.ui.question;

/**
 * One row of a question list as JsonParser.parserQuestionList reads it; it has no fields.
 */
public class QuestionViewModel {
}
