/*
 * Declares how bindings are made for single fields, tables, value modules, directories of entries
 * and group panels. The three default methods only rename: each passes its arguments unchanged to
 * createEntityBinding or createChildBindings.
 */
package unnamed;

import java.util.List;

/**
 * Creates the bindings between form values and the domain model. AbstractBinder implements it.
 */
public interface BindingFactory {

    Binding createBinding(BaseField field, DataContext dataContext, String path, BindingMode bindingMode);

    Binding createBindingWithValue(BaseField field, DataContext dataContext, String path, BindingMode bindingMode,
            BindingHandler converter, Object converterParameter, ChoiceField optionsModel);

    Binding createListBinding(TableModel tableModel, DataContext dataContext, String collectionPath,
            BindingMode defaultMode, BindingHandler sheetConverter, Object sheetConverterParameter,
            String[] columnKeys, BindingHandler[] elementConverter, Object[] converterParameter,
            BindingMode[] elementMode, FieldKey[] elementKeys);

    Binding createTargetBinding(ValueModule valueModule, DataContext dataContext, String path);

    Binding createEntityBinding(DirectoryNode entityList, DataContext dataContext, String collectionPath,
            BindingMode mode, BindingCreator creator);

    List<Binding> createChildBindings(GroupPanelBase groupPanel, DataContext dataContext, String modelPath,
            boolean afterUpdate);

    /**
     * An overload of createBinding, so a directory can be bound under the same name as a field; it
     * does the same as createEntityBinding.
     */
    default Binding createBinding(DirectoryNode entityList, DataContext dataContext, String collectionPath,
            BindingMode mode, BindingCreator creator) {
        return createEntityBinding(entityList, dataContext, collectionPath, mode, creator);
    }

    /**
     * A second name for createEntityBinding; an implementation that overrides only
     * createEntityBinding changes all three directory entry points at once.
     */
    default Binding bindCollection(DirectoryNode entityList, DataContext dataContext, String collectionPath,
            BindingMode mode, BindingCreator creator) {
        return createEntityBinding(entityList, dataContext, collectionPath, mode, creator);
    }

    /**
     * A second name for createChildBindings; afterUpdate is passed through unchanged.
     */
    default List<Binding> bindGroup(GroupPanelBase groupPanel, DataContext dataContext, String modelPath,
            boolean afterUpdate) {
        return createChildBindings(groupPanel, dataContext, modelPath, afterUpdate);
    }
}
