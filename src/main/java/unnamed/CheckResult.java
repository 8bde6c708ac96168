package unnamed;

/**
 * The outcome of a rule: it holds, or it gives its message as an error.
 */
public enum CheckResult {
    OK, ERROR
}
