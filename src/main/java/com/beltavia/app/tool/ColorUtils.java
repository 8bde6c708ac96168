package com.beltavia.app.tool;

import java.awt.Color;

/** Colour helpers. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with the given alpha (0 transparent, 1 opaque). */
    public static Color withAlpha(Color color, double alpha) {
        int value = (int) Math.round(255 * Math.max(0, Math.min(1, alpha)));
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), value);
    }
}
