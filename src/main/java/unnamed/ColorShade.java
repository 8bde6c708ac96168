package unnamed;

/**
 * How far a colour of the theme is shaded from its hue's base colour: Minus lightens toward
 * white, Plus darkens toward black, by the percent in the name.
 */
public enum ColorShade {
    Minus90(-90),
    Minus60(-60),
    Minus40(-40),
    Minus20(-20),
    Base(0),
    Plus10(10),
    Plus40(40);

    private final int percent;

    ColorShade(int percent) {
        this.percent = percent;
    }

    /** -90 to 40: negative lightens, positive darkens. */
    public int getPercent() {
        return percent;
    }
}
