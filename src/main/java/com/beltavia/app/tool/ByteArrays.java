package com.beltavia.app.tool;

import java.util.Arrays;

/**
 * Small helpers for byte arrays.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** The bytes from index from (included) to index to (excluded). */
    public static byte[] copyRange(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }
}
