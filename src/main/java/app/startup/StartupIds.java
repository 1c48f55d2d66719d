/*
 * Holds one fixed integer identifier, exposed as the constant androidx_startup.
 */
package app.startup;

public final class StartupIds {
  public static final int androidx_startup = 2131755052;
}
