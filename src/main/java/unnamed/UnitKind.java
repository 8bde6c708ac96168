package unnamed;

/**
 * How a security's holding is counted: in pieces (Stueck) or as a nominal amount in its currency.
 */
public enum UnitKind {
    Stueck, Nominal
}
