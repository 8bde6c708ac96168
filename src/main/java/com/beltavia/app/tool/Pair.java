/*
 * Holds two values of independent types, set once in the constructor and returned unchanged by the
 * getters; either may be null.
 */
package com.beltavia.app.tool;

/**
 * Two values kept together.
 */
public final class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
