package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * List of sequenced CantonalTaxPage instances.
 */
public class PageFinal extends SequenceModel implements Validatable {
    
    private static final Logger logger = Logger.getLogger(PageFinal.class.getName());

    private final Document2 model;

    public PageFinal(DataModel bcm) {
        // Every element this sequence creates is a CantonalTaxPage; getPage() casts on that basis.
        super(bcm, (byte)123);
        model = new Document2();
    }
    
    @Override
    public Page createElement() {
        return new CantonalTaxPage(getDataSource());
    }
    
    /**
     * Page item accessor
     */
    public CantonalTaxPage getPage(int n) {
        return (CantonalTaxPage)super.getElement(n);
    }
    
    @Override
    public String getNamespace() {
        return "EG_SB2H";
    }
    
    public AbstractValue getModel() {
        return model;
    }
    
    @Override
    public void onInit() {
    }

    @Override
    public List<Binding> createBindings(Source source, Target target, DataContext scope) {
        List<Binding> bindings = new ArrayList<Binding>();

        // bind every element of the sequence below "/taxcalc2/cantonal"
        scope = scope.createChild(source.resolveScopeId("/taxcalc2/"));
        bindings.add(target.bindSequence(this, scope, "/taxcalc2/cantonal", BindingMode.TwoWay, new BindingFactory() {
            @Override
            public List<Binding> create(DataContext childScope, ElementItem item) {
                // Each element builds its own bindings in its child scope. The cast requires
                // elements to implement Validatable, which CantonalTaxPage does.
                return ((Validatable)item).createBindings(source, target, childScope);
            }
        }));
        // tax total
        bindings.add(target.bindValue(getModel(), scope, "/taxcalc2/taxTotal", BindingMode.OneWayToSource));

        return bindings;
    }

    @Override
    public Page getElement(int n) {
        return getPage(n);
    }
}
