package unnamed;

/**
 * The Swiss cantons (and Liechtenstein) a tax declaration module is written for. The id is the
 * number stored in a declaration file's header, the code the two-letter abbreviation that names
 * the module's folders and bundles.
 */
public enum CantonCode {
    ZH(1), BE(2), LU(3), UR(4), SZ(5), OW(6), NW(7), GL(8), ZG(9), FR(10), SO(11), BS(12), BL(13),
    SH(14), AR(15), AI(16), SG(17), GR(18), AG(19), TG(20), TI(21), VD(22), VS(23), NE(24), GE(25),
    JU(26), FL(27);

    private final byte id;

    CantonCode(int id) {
        this.id = (byte) id;
    }

    /** The number stored in a declaration file. */
    public byte getId() {
        return id;
    }

    /** The two-letter abbreviation, for instance "NE". */
    public String getCode() {
        return name();
    }

    /** The two-letter code of the canton with that number, or null for an unknown number. */
    public static String toCode(int id) {
        CantonCode canton = fromCode(id);
        return canton == null ? null : canton.getCode();
    }

    /** The canton stored under the given number, or null when there is none. */
    public static CantonCode fromCode(int id) {
        for (CantonCode c : values()) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
