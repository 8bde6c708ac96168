package unnamed;

/**
 * Defines the origin of a change.
 */
public enum ChangeOrigin {
    /** The change is initiated by the user. */
    USER,
    /** The change is initiated by the calculation model that does NOT adjust the value. */
    MODEL,
    /** The change is initiated by the calculation model that adjusts the value. */
    MODEL_ADJUSTING,
    /** The model adjusted a default value. The value has an associated default. */
    DEFAULT_VALUE_ADJUSTING,
    /** Changes made by the un-persisting process of the value (during document load) */
    SILENT;
}
