/*
 * Flag kinds a FlagSet can mark, indexed by ordinal.
 */
package unnamed;

public enum FlagKind {
    VALUE,
    ENABLED,
    ACTIVE,
    OVERRIDE,
    EMPTY
}
