package unnamed;

public interface ArrayParameter extends CompositeParameter {

    /**
     * Returns the current number of elements of this parameter.
     * <p/>
     * Each element is represented by a scope object that may be used to get/set values referring to that element.
     *
     * @param context the evaluation context.
     * @return number of elements in this array parameter, or 0 if empty.
     */
    int size (DataContext context);

    /**
     * Maximum number of elements in this array.
     * @return the maximum or null if no limit.
     */
    Integer getMaxSize();

    /**
     * Returns the associated Array entity model.
     * @return a IArrayEntity
     */
    ArrayEntity getArray();

    /**
     * Inserts a new element scope into this parameter at the specified index.
     * <p/>
     * The given elementScope must either be already part of this array parameter or it must be detached from any other array already.
     */
    boolean insertElement(DataContext context, int index, ElementScope elementScope,
                       ChangeOrigin origin);
    /**
     * In ArrayParameterImpl, initialize=true raises the context shield under this parameter's name
     * for the whole call. The four-argument overload passes true.
     */
    boolean insertElement(DataContext context, int index, ElementScope elementScope,
                       ChangeOrigin origin,  boolean initialize);

    /**
     * Inserts a new element into this parameter at the specified index. The element scope is emptie intialized.
     */
    ElementScope insertNewElement(DataContext context, int index,
                                          ChangeOrigin origin);
    /**
     * Returns null when no parent scope is available. Initialize has the same shield meaning as in
     * insertElement.
     */
    ElementScope insertNewElement(DataContext context, int index,
                                          ChangeOrigin origin, boolean initialize);

    /**
     * Returns false when no parent scope is available. The implementation also shields the call.
     */
    boolean moveElement(DataContext context, ElementScope elementScope, int index,
                          ChangeOrigin origin);

    void removeElement(DataContext context, int index, ChangeOrigin origin);
    /**
     * The terminate flag controls the same shield as initialize. The three-argument form passes
     * true. With no parent scope this is a no-op.
     */
    void removeElement(DataContext context, int index, ChangeOrigin origin, boolean terminate);

    /**
     * Removes the given element scope within this array parameter resp. its underlying entity.
     */
    void removeElement(DataContext context, ElementScope elementScope, ChangeOrigin origin);


    /**
     * This is delegated straight to the array entity, with no shield raised.
     */
    boolean isElementEmpty(DataContext context, DataContext elementScope);

    boolean isEntryFixed(DataContext context);

    void setEntryFixed(DataContext context, boolean flag);
}
