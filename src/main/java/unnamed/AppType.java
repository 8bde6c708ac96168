package unnamed;

/**
 * The kind of application: the code names the library folders and data files, the name the
 * packages of the module's classes.
 */
public enum AppType {
    TYPE_LA("LA", "la"),
    TYPE_NP("NP", "np"),
    TYPE_JP("JP", "jp"),
    TYPE_MWST("MWST", "mwst"),
    TYPE_CASA("CASA", "casa"),
    TYPE_TaxDE("DE", "taxde");

    private final String code;
    private final String name;

    AppType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
