/*
 * Rule that derives the canton abbreviation unit of a tax declaration from its canton code unit.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

@SuppressWarnings({ "unqualified-field-access", "long-parameter-list" })
class CantonAbbreviationSync extends RuleBase {

    final TaxDeclaration declaration;

    public CantonAbbreviationSync(TaxDeclaration declaration) {
        this.declaration = declaration;
        addSource(declaration.kantonCode);
        init();
    }

    @Override
    protected void apply() {
        // While the rule is inactive the abbreviation stays null, and the false flag at the end
        // clears the unit instead of setting it.
        String cantonAbbreviation = null;
        if (isActive()) {
            cantonAbbreviation = Module.get(declaration.kantonCode.getIntValue()).toString();
        }
        declaration.kantonKuerzel.setStringOrClear(cantonAbbreviation, isActive());
    }

}
