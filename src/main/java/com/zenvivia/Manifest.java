/*
 * Holds the string name of a custom permission in a nested permission class.
 */
package com.zenvivia;

public final class Manifest {
  public static final class permission {
        public static final String JPUSH_MESSAGE="com.zenvivia.permission.JPUSH_MESSAGE";
    }
}
