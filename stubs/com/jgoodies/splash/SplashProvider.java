/*
 * Stand-in for the JGoodies UI framework's splash provider type, which no package registry serves.
 * A small replacement written from this program's callers: only what they use.
 */
package com.jgoodies.splash;

/** What shows a splash screen while the program starts. */
public interface SplashProvider {

    void openSplash();

    void closeSplash();

    void setNote(String note);

    void setProgress(int percent);
}
