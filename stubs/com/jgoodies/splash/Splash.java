/*
 * Stand-in for the JGoodies UI framework's splash facade, which no package registry serves.
 * A small replacement written from this program's callers: it hands each call on to the provider
 * that was set, and does nothing while none is set.
 */
package com.jgoodies.splash;

/** Opens, updates and closes the splash screen through the provider that was set. */
public final class Splash {

    private static SplashProvider provider;

    private Splash() {
    }

    public static void setProvider(SplashProvider aProvider) {
        provider = aProvider;
    }

    public static void start() {
        if (provider != null) {
            provider.openSplash();
        }
    }

    public static void stop() {
        if (provider != null) {
            provider.closeSplash();
        }
    }

    public static void setNote(String note) {
        if (provider != null) {
            provider.setNote(note);
        }
    }

    public static void setProgress(int percent) {
        if (provider != null) {
            provider.setProgress(percent);
        }
    }
}
