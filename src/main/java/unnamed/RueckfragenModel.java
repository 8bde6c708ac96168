package unnamed;

/**
 * Who answers the tax office's questions about the declaration.
 */
public interface RueckfragenModel {

    ComboField getContact1();

    ComboField getContact2();

    ComboField getContactPhone();

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();
}
