package com.beltavia.core.domain.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import unnamed.ArrayConstraints;
import unnamed.ArrayElementSelectorBaseType;
import unnamed.ArrayEntryConstraintsBaseType;
import unnamed.ArrayParam;
import unnamed.ArrayScopeType;
import unnamed.BooleanAttribute;
import unnamed.CallCommand;
import unnamed.CompositeParam;
import unnamed.DateAttribute;
import unnamed.DateConstraints;
import unnamed.DecimalAttribute;
import unnamed.DecimalConstraints;
import unnamed.DecimalRoundBaseType;
import unnamed.DefaultExpressionString;
import unnamed.DomainDefinition;
import unnamed.ElementStructure;
import unnamed.EntitySelector;
import unnamed.EnumValueFilter;
import unnamed.EnumerationDefinition;
import unnamed.EnumerationValue;
import unnamed.ExpressionBaseType;
import unnamed.ImplementationDefinition;
import unnamed.ImplementationItemEntryType;
import unnamed.ImportDeclaration;
import unnamed.InterfaceDefinition;
import unnamed.InterfaceItem;
import unnamed.LimitExpressionString;
import unnamed.EntityPath;
import unnamed.ProcessorElement;
import unnamed.SecondaryArray;
import unnamed.SimpleParam;
import unnamed.StateExpressionString;
import unnamed.StringConstraints;
import unnamed.StringEntity;
import unnamed.StringEnumeration;
import unnamed.ValueExpressionString;
import unnamed.ViewDefinition;
import unnamed.ViewSource;
import unnamed.ViewSourceEntry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Domain_QNAME = new QName("http://www.vendor.example/xmlns/domain/1", "domain");
    private final static QName _Array_QNAME = new QName("http://www.vendor.example/xmlns/domain/1", "array");
    private final static QName _Structure_QNAME = new QName("http://www.vendor.example/xmlns/domain/1", "structure");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArrayConstraintsType }
     * 
     */
    public ArrayConstraintsType createArrayConstraintsType() {
        // Returns the ArrayConstraints subclass rather than a plain ArrayConstraintsType. Most
        // methods here follow this pattern, so callers of this factory always get the subclass.
        // That subclass must keep extending the declared return type.
        return new ArrayConstraints();
    }

    /**
     * Create an instance of {@link ImportType }
     * 
     */
    public ImportType createImportType() {
        return new ImportDeclaration();
    }

    /**
     * Create an instance of {@link StateExpressionStringType }
     * 
     */
    public StateExpressionStringType createStateExpressionStringType() {
        return new StateExpressionString();
    }

    /**
     * Create an instance of {@link ViewSourceType }
     * 
     */
    public ViewSourceType createViewSourceType() {
        return new ViewSource();
    }

    /**
     * Create an instance of {@link CallCommandType }
     * 
     */
    public CallCommandType createCallCommandType() {
        return new CallCommand();
    }

    /**
     * Create an instance of {@link StructureType }
     * 
     */
    public StructureType createStructureType() {
        return new ElementStructure();
    }

    /**
     * Create an instance of {@link SecondaryArrayType.PrimaryKeys }
     * 
     */
    public SecondaryArrayType.PrimaryKeys createSecondaryArrayTypePrimaryKeys() {
        // Nested classes are created directly, with no subclass in between.
        return new SecondaryArrayType.PrimaryKeys();
    }

    /**
     * Create an instance of {@link DomainType }
     * 
     */
    public DomainType createDomainType() {
        return new DomainDefinition();
    }

    /**
     * Create an instance of {@link ValueExpressionStringType }
     * 
     */
    public ValueExpressionStringType createValueExpressionStringType() {
        return new ValueExpressionString();
    }

    /**
     * Create an instance of {@link EnumerationValueType }
     * 
     */
    public EnumerationValueType createEnumerationValueType() {
        return new EnumerationValue();
    }

    /**
     * Create an instance of {@link DefaultExpressionStringType }
     * 
     */
    public DefaultExpressionStringType createDefaultExpressionStringType() {
        return new DefaultExpressionString();
    }

    /**
     * Create an instance of {@link StringEnumType }
     * 
     */
    public StringEnumType createStringEnumType() {
        return new StringEnumeration();
    }

    /**
     * Create an instance of {@link DateConstraintsType }
     * 
     */
    public DateConstraintsType createDateConstraintsType() {
        return new DateConstraints();
    }

    /**
     * Create an instance of {@link ImplementationItemType }
     * 
     */
    public ImplementationItemType createImplementationItemType() {
        // ImplementationItemEntryType must remain a subclass of ImplementationItemType for this to
        // compile.
        return new ImplementationItemEntryType();
    }

    /**
     * Create an instance of {@link ViewSourceEntryType }
     * 
     */
    public ViewSourceEntryType createViewSourceEntryType() {
        return new ViewSourceEntry();
    }

    /**
     * Create an instance of {@link ArrayType }
     * 
     */
    public ArrayType createArrayType() {
        return new ArrayScopeType();
    }

    /**
     * Create an instance of {@link ActualCompositeParamType }
     * 
     */
    public ActualCompositeParamType createActualCompositeParamType() {
        return new CompositeParam();
    }

    /**
     * Create an instance of {@link EnumerationType }
     * 
     */
    public EnumerationType createEnumerationType() {
        // EnumerationDefinition is returned where an EnumerationType is declared, so adding to
        // getValue works the same on it.
        return new EnumerationDefinition();
    }

    /**
     * Create an instance of {@link EntitySelectorType }
     * 
     */
    public EntitySelectorType createEntitySelectorType() {
        return new EntitySelector();
    }

    /**
     * Create an instance of {@link DateEntityType }
     * 
     */
    public DateEntityType createDateEntityType() {
        return new DateAttribute();
    }

    /**
     * Create an instance of {@link LimitExpressionStringType }
     * 
     */
    public LimitExpressionStringType createLimitExpressionStringType() {
        return new LimitExpressionString();
    }

    /**
     * Create an instance of {@link ActualSimpleParamType }
     * 
     */
    public ActualSimpleParamType createActualSimpleParamType() {
        return new SimpleParam();
    }

    /**
     * Create an instance of {@link AbstractValueEntityType.Calculate }
     * 
     */
    public AbstractValueEntityType.Calculate createAbstractValueEntityTypeCalculate() {
        // Nested class created directly, like the PrimaryKeys and PrimaryElementReservation
        // factories.
        return new AbstractValueEntityType.Calculate();
    }

    /**
     * Create an instance of {@link ProcessorType }
     * 
     */
    public ProcessorType createProcessorType() {
        return new ProcessorElement();
    }

    /**
     * Create an instance of {@link ImplementationType }
     * 
     */
    public ImplementationType createImplementationType() {
        return new ImplementationDefinition();
    }

    /**
     * Create an instance of {@link ExpressionStringType }
     * 
     */
    public ExpressionStringType createExpressionStringType() {
        // ExpressionBaseType is returned as an ExpressionStringType, so it must remain a subclass
        // of it. Its instances therefore carry the text value of the element.
        return new ExpressionBaseType();
    }

    /**
     * Create an instance of {@link DecimalRoundType }
     * 
     */
    public DecimalRoundType createDecimalRoundType() {
        return new DecimalRoundBaseType();
    }

    /**
     * Create an instance of {@link DecimalConstraintsType }
     * 
     */
    public DecimalConstraintsType createDecimalConstraintsType() {
        return new DecimalConstraints();
    }

    /**
     * Create an instance of {@link ArrayEntryConstraintsType }
     * 
     */
    public ArrayEntryConstraintsType createArrayEntryConstraintsType() {
        return new ArrayEntryConstraintsBaseType();
    }

    /**
     * Create an instance of {@link SecondaryArrayType }
     * 
     */
    public SecondaryArrayType createSecondaryArrayType() {
        return new SecondaryArray();
    }

    /**
     * Create an instance of {@link PathType }
     * 
     */
    public PathType createPathType() {
        // EntityPath must remain a subclass of PathType. It is also the type EntitySelectorType
        // uses for trueValue and falseValue.
        return new EntityPath();
    }

    /**
     * Create an instance of {@link DecimalEntityType }
     * 
     */
    public DecimalEntityType createDecimalEntityType() {
        return new DecimalAttribute();
    }

    /**
     * Create an instance of {@link InterfaceItemType }
     * 
     */
    public InterfaceItemType createInterfaceItemType() {
        return new InterfaceItem();
    }

    /**
     * Create an instance of {@link StringConstraintsType }
     * 
     */
    public StringConstraintsType createStringConstraintsType() {
        return new StringConstraints();
    }

    /**
     * Create an instance of {@link ArrayElementSelectorType }
     * 
     */
    public ArrayElementSelectorType createArrayElementSelectorType() {
        return new ArrayElementSelectorBaseType();
    }

    /**
     * Create an instance of {@link InterfaceType }
     * 
     */
    public InterfaceType createInterfaceType() {
        return new InterfaceDefinition();
    }

    /**
     * Create an instance of {@link EnumValueFilterType }
     * 
     */
    public EnumValueFilterType createEnumValueFilterType() {
        return new EnumValueFilter();
    }

    /**
     * Create an instance of {@link StringEntityType }
     * 
     */
    public StringEntityType createStringEntityType() {
        return new StringEntity();
    }

    /**
     * Create an instance of {@link ViewType }
     * 
     */
    public ViewType createViewType() {
        return new ViewDefinition();
    }

    /**
     * Create an instance of {@link ActualArrayParamType }
     * 
     */
    public ActualArrayParamType createActualArrayParamType() {
        return new ArrayParam();
    }

    /**
     * Create an instance of {@link SecondaryArrayType.PrimaryElementReservation }
     * 
     */
    public SecondaryArrayType.PrimaryElementReservation createSecondaryArrayTypePrimaryElementReservation() {
        return new SecondaryArrayType.PrimaryElementReservation();
    }

    /**
     * Create an instance of {@link BooleanEntityType }
     * 
     */
    public BooleanEntityType createBooleanEntityType() {
        return new BooleanAttribute();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DomainType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "domain")
    public JAXBElement<DomainType> createDomain(DomainType value) {
        // The raw Class cast lets the subclass be passed where Class<DomainType> is expected. The
        // value cast throws ClassCastException for any DomainType that is not a DomainDefinition,
        // while null passes through. A null scope marks a global element.
        return new JAXBElement<DomainType>(_Domain_QNAME, (Class) DomainDefinition.class, null, (DomainDefinition) value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "array")
    public JAXBElement<ArrayType> createArray(ArrayType value) {
        // Same pattern as createDomain: value must be an ArrayScopeType or null, or the cast
        // throws ClassCastException.
        return new JAXBElement<ArrayType>(_Array_QNAME, (Class) ArrayScopeType.class, null, (ArrayScopeType) value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StructureType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "structure")
    public JAXBElement<StructureType> createStructure(StructureType value) {
        // Same pattern as createDomain: value must be an ElementStructure or null, or the cast
        // throws ClassCastException.
        return new JAXBElement<StructureType>(_Structure_QNAME, (Class) ElementStructure.class, null, (ElementStructure) value);
    }

}
