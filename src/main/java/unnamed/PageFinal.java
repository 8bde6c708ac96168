package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * List of sequenced CantonalTaxPage instances.
 */
public class PageFinal extends DirectoryNode implements Bindable {
    
    private static final Logger logger = Logger.getLogger(PageFinal.class.getName());

    private final DoubleValue model;

    public PageFinal(AbstractTaxData bcm) {
        // Every element this sequence creates is a CantonalTaxPage; getPage() casts on that basis.
        super(bcm, (byte)123);
        model = new DoubleValue();
    }
    
    @Override
    public BindingPage createSubForm() {
        return new CantonalTaxPage(getOwner());
    }
    
    /**
     * Page item accessor
     */
    public CantonalTaxPage getPage(int n) {
        return (CantonalTaxPage)super.getEntryAt(n);
    }
    
    @Override
    public String getNamespace() {
        return "EG_SB2H";
    }
    
    public BaseField getModel() {
        return model;
    }
    
    @Override
    public void initDefaults() {
    }

    @Override
    public List<Binding> buildBindings(DataSession source, BindingFactory target, DataContext scope) {
        List<Binding> bindings = new ArrayList<Binding>();

        // bind every element of the sequence below "/taxcalc2/cantonal"
        scope = scope.forScope(source.resolveScopeId("/taxcalc2/"));
        bindings.add(target.bindCollection(this, scope, "/taxcalc2/cantonal", BindingMode.TwoWay, new BindingCreator() {
            @Override
            public List<Binding> createBindings(DataContext childScope, BindingPage item) {
                // Each element builds its own bindings in its child scope. The cast requires
                // elements to implement Bindable, which CantonalTaxPage does.
                return ((Bindable)item).buildBindings(source, target, childScope);
            }
        }));
        // tax total
        bindings.add(target.createBinding(getModel(), scope, "/taxcalc2/taxTotal", BindingMode.OneWayToSource));

        return bindings;
    }

    @Override
    public BindingPage getEntryAt(int n) {
        return getPage(n);
    }
}
