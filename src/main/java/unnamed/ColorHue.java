package unnamed;

import java.awt.Color;

/** The hues of the program's colour theme, each with its base colour. */
public enum ColorHue {
    riagBlue(new Color(0x1F, 0x5F, 0xA8)),
    modRed(new Color(0xC0, 0x30, 0x28)),
    modOrange(new Color(0xE6, 0x7E, 0x22)),
    modClear(new Color(0xA0, 0xA0, 0xA0));

    private final Color color;

    ColorHue(Color color) {
        this.color = color;
    }

    /** The hue's base colour. */
    public Color getColor() {
        return color;
    }
}
