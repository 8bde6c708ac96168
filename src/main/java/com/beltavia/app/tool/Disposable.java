package com.beltavia.app.tool;

/**
 * Something that holds listeners or resources and releases them when it is no longer used.
 *
 * @param <T> the kind of object that is disposed
 */
public interface Disposable<T> {

    void dispose();
}
