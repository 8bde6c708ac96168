package unnamed;

/**
 * How a number field rounds what is entered: not at all, down, to a whole number (an integer
 * field), or to a step: ROUND_TO_0 whole francs, ROUND_TO_1 tenths, ROUND_TO_0_1 hundredths,
 * ROUND_TO_0_5 five hundredths, ROUND_TO_0_0_1 thousandths, ROUND_TO_0_0_0_1 ten thousandths.
 */
public enum NumberRoundingMode {
    NOT_ROUND(0),
    ROUND_FLOOR(1),
    ROUND_INTEGER(2),
    ROUND_TO_0(3),
    ROUND_TO_1(4),
    ROUND_TO_0_1(5),
    ROUND_TO_0_5(6),
    ROUND_TO_0_0_1(7),
    ROUND_TO_0_0_0_1(8);

    private final int code;

    NumberRoundingMode(int code) {
        this.code = code;
    }

    /** The number that stands for the mode in the field settings. */
    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    /** The mode of the number; NOT_ROUND for a number that stands for none. */
    public static NumberRoundingMode fromCode(int code) {
        for (NumberRoundingMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return NOT_ROUND;
    }

    /**
     * The mode that rounds to the given number of decimals: 0 whole units, 1 tenths, 2 hundredths,
     * 3 and 4 thousandths and ten-thousandths; more decimals are not rounded.
     */
    public static NumberRoundingMode forDecimals(int decimals) {
        switch (decimals) {
            case 1:
                return ROUND_TO_1;
            case 2:
                return ROUND_TO_0_1;
            case 3:
                return ROUND_TO_0_0_1;
            case 4:
                return ROUND_TO_0_0_0_1;
            default:
                return decimals <= 0 ? ROUND_TO_0 : NOT_ROUND;
        }
    }

    /**
     * The rounding a value gets with this mode: the mode itself.
     */
    public NumberRoundingMode getRounding() {
        return this;
    }
}
