/*
 * Holds the app's one custom permission name as a string constant.
 */
package com.quaterix.tlcj;

public final class Manifest {


  public static final class permission {
    public static final String tlcj = "getui.permission.GetuiService.com.quaterix.tlcj";
  }
}
