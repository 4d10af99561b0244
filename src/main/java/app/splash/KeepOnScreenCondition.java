/*
 * A single check that a splash screen makes to ask whether it should stay on screen.
 */
package app.splash;

public interface KeepOnScreenCondition {
    boolean shouldKeepOnScreen();
}
