/*
 * Exposes the JPUSH_MESSAGE permission name as a string constant under Manifest.permission.
 */
package com.pridatec.pomegranateproperty;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pridatec.pomegranateproperty.permission.JPUSH_MESSAGE";
  }
}
