/*
 * Declares, as enum constants, the dotted parameter paths that the uncovered interest input
 * processor reads and writes, each with a direction and required and repeatable flags. The
 * processor resolves names through findByValue. The nested paths mirror the array and composite
 * nesting it walks: cantons, the communes within them, and each commune's revenue.
 */
package unnamed;

enum UncoveredInterestInputField implements ParameterDescriptor {
    /** inputs */
    UNCOVEREDINTEREST_INPUT_PROC_ACTIVE("uncoveredInterestInputProcessorActiveState", ParameterDirection.INPUT),
    REPC("repCant", ParameterDirection.INPUT),
    REPC_REPC("repCant.repComm", ParameterDirection.INPUT),
    REPC_REPC_UUID("repCant.repComm.uuid", ParameterDirection.INPUT),
    REPC_REPC_REV("repCant.repComm.revenue", ParameterDirection.INPUT),
    REPC_REPC_REV_D_INTEREST_CANTONAL("repCant.repComm.revenue.distDebtInterestCantonal", ParameterDirection.INPUT),
    REPC_REPC_REV_D_INTEREST_COMMUNAL("repCant.repComm.revenue.distDebtInterestCommunal", ParameterDirection.INPUT),
    REPCC("repCantComm", ParameterDirection.INPUT),
    REPCC_UUID("repCantComm.uuid", ParameterDirection.INPUT),
    REPCC_REV("repCantComm.revenue", ParameterDirection.INPUT),
    REPCC_REV_D_INTEREST_CANTONAL("repCantComm.revenue.distDebtInterestCantonal", ParameterDirection.OUTPUT),
    REPCC_REV_D_INTEREST_COMMUNAL("repCantComm.revenue.distDebtInterestCommunal", ParameterDirection.OUTPUT),


    ACTIVE_STATE("activeState", ParameterDirection.OUTPUT, true);

    private final String m_value;
    private final ParameterDirection m_nature;

    private final boolean m_list;
    private final boolean m_optional;

    /**
     * Every constant reaches this constructor through the shorter ones, which always pass false
     * for the list flag, so isRepeatable is false for all constants.
     */
    private UncoveredInterestInputField(String a_value, ParameterDirection a_nature, boolean a_optional, boolean a_list) {
        m_value    = a_value;
        m_nature = a_nature;

        m_optional = a_optional;
        m_list     = a_list;
    }

    private UncoveredInterestInputField(String a_value, ParameterDirection a_nature, boolean a_optional) {
        this(a_value, a_nature, a_optional, false);
    }

    private UncoveredInterestInputField(String a_value, ParameterDirection a_nature) {
        // optional if output
        this(a_value, a_nature, (a_nature == ParameterDirection.OUTPUT), false);
    }

    /**
     * Linear scan comparing the exact path string; an unknown name throws IllegalArgumentException
     * instead of returning null.
     */
    public static UncoveredInterestInputField findByValue(String a_value) {
        for (UncoveredInterestInputField param : values()) {
            if (param.m_value.equals(a_value))
                return param;
        }
        throw new IllegalArgumentException("Unknown argument name: " + a_value);
    }

    @Override
    public ParameterDirection getDirection() {
        return m_nature;
    }
    @Override
    public boolean isRequired() {
        // Inputs built with the two-argument constructor are therefore required, outputs are not.
        return !m_optional ;
    }
    @Override
    public boolean isRepeatable() {
        return m_list;
    }
}
