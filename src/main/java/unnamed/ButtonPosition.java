package unnamed;

/** Where the navigation buttons stand: after the form or after the page. */
public enum ButtonPosition {
    POSITION_AFTER_FORM,
    POSITION_AFTER_PAGE
}
