package unnamed;

/**
 * Whether a printer selection panel shows its "configure" button.
 */
public enum ConfigButtonMode {
    HIDE, CONFIG
}
