/*
 * Holds one global switch, ENABLED, fixed to true.
 */
package com.prilania.editor;

public final class Flags {
  public static final Boolean ENABLED = true;
}
