/*
 * Change descriptor that marks which kinds of state changed, with one boolean per FlagKind
 * ordinal, plus the origin of the change. The shared constants mark either all kinds or a single
 * kind, each with model origin.
 */
package unnamed;

import java.util.Arrays;

public class FlagSet implements SourceInfo {
    /**
     * ALL uses the private constructor, which sets every flag.
     */
    public static final FlagSet ALL = new FlagSet();
    public static final FlagSet ENABLED = new FlagSet(FlagKind.ENABLED, ChangeOrigin.MODEL);
    public static final FlagSet EMPTY = new FlagSet(FlagKind.EMPTY, ChangeOrigin.MODEL);
    public static final FlagSet ACTIVE = new FlagSet(FlagKind.ACTIVE, ChangeOrigin.MODEL);
    public static final FlagSet OVERRIDDEN = new FlagSet(FlagKind.OVERRIDE, ChangeOrigin.MODEL);

    /**
     * The array is sized from the enum, so adding a FlagKind grows it without other changes.
     */
    private final boolean[] flags = new boolean[FlagKind.values().length];
    private final ChangeOrigin source;

    public FlagSet(FlagKind flag, ChangeOrigin source) {
        // A null kind leaves every flag false, as the origin-only constructor does.
        if (flag != null) {
            flags[flag.ordinal()] = true;
        }
        this.source = source;
    }

    public FlagSet(ChangeOrigin source) {
        this(null, source);
    }

    private FlagSet() {
        this.source = ChangeOrigin.MODEL;
        Arrays.fill(flags, true);
    }

    public boolean isSet(FlagKind flag) {
        return flags[flag.ordinal()];
    }

    public void setFlag(FlagKind kind, boolean value) {
        flags[kind.ordinal()] = value;
    }

    public boolean isEmpty() {
        for (boolean flag : flags) {
            if (flag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ChangeOrigin getSource() {
        return source;
    }

    @Override
    public String toString() {
        // Set kinds are listed in enum order joined by "+", followed by a comma and the origin. An
        // empty set prints "what=" with nothing after it.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("[what=");
        boolean first = true;
        for (FlagKind flag : FlagKind.values()) {
            if (isSet(flag)) {
                if (!first) {
                    sb.append("+");
                }
                sb.append(flag);
                first = false;
            }
        }
        sb.append(",").append(source);
        sb.append("]");
        return sb.toString();
    }
}
