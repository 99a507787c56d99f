/*
 * Integer ids 0 to 3 for three binding property names plus _all.
 */
package com.quaterix.tlcj;

public class BR {
  public static final int _all = 0;

  public static final int answerSummary = 1;

  public static final int answerSummaryColor = 2;

  public static final int summary = 3;
}
