package unnamed;

/**
 * The persons list of the calculation's declaration tree (TaxDeclaration); declares no units or
 * children of its own.
 */
public final class PersonBlockList extends BlockBase {
}
