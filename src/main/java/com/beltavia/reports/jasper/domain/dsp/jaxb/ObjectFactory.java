package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import unnamed.BooleanValueElement;
import unnamed.ReportRootNode;
import unnamed.DateValueElement;
import unnamed.DecimalValueElement;
import unnamed.ReportExpressionElement;
import unnamed.GroupSection;
import unnamed.ParameterNode;
import unnamed.PathValueElement;
import unnamed.RecordNode;
import unnamed.ResourceNode;
import unnamed.SectionNode;
import unnamed.EnumStringType;
import unnamed.TitleNode;

/**
 * Registry of create methods for the schema types. Each method returns the matching node subclass,
 * typed as the schema class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names must use the same namespace as package-info, or the declared elements will not
     * match the document's elements.
     */
    private static final QName _Section_QNAME = new QName("http://www.vendor.example/xmlns/jasper/1", "section");
    private static final QName _Dsp_QNAME = new QName("http://www.vendor.example/xmlns/jasper/1", "dsp");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DspType }
     * 
     */
    public DspType createDspType() {
        // The returned object is a ReportRootNode, so callers that cast back to it rely on this.
        return new ReportRootNode();
    }

    /**
     * Create an instance of {@link GroupType }
     * 
     */
    public GroupType createGroupType() {
        return new GroupSection();
    }

    /**
     * Create an instance of {@link ResourceType }
     * 
     */
    public ResourceType createResourceType() {
        return new ResourceNode();
    }

    /**
     * Create an instance of {@link TitleType }
     * 
     */
    public TitleType createTitleType() {
        return new TitleNode();
    }

    /**
     * Create an instance of {@link BooleanType }
     * 
     */
    public BooleanType createBooleanType() {
        return new BooleanValueElement();
    }

    /**
     * Create an instance of {@link DecimalType }
     * 
     */
    public DecimalType createDecimalType() {
        return new DecimalValueElement();
    }

    /**
     * Create an instance of {@link StringType }
     * 
     */
    public StringType createStringType() {
        return new EnumStringType();
    }

    /**
     * Create an instance of {@link DateType }
     * 
     */
    public DateType createDateType() {
        return new DateValueElement();
    }

    /**
     * Create an instance of {@link PathType }
     * 
     */
    public PathType createPathType() {
        return new PathValueElement();
    }

    /**
     * Create an instance of {@link SectionType }
     * 
     */
    public SectionType createSectionType() {
        return new SectionNode();
    }

    /**
     * Create an instance of {@link ParameterType }
     * 
     */
    public ParameterType createParameterType() {
        return new ParameterNode();
    }

    /**
     * Create an instance of {@link RecordType }
     * 
     */
    public RecordType createRecordType() {
        return new RecordNode();
    }

    /**
     * Create an instance of {@link ExpressionType }
     * 
     */
    public ExpressionType createExpressionType() {
        return new ReportExpressionElement();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SectionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/jasper/1", name = "section")
    public JAXBElement<SectionType> createSection(SectionType value) {
        // The raw Class cast is needed because SectionNode.class is not a Class<SectionType>.
        // Passing a SectionType that is not a SectionNode throws ClassCastException. A null scope
        // declares a global element.
        return new JAXBElement<SectionType>(_Section_QNAME, (Class) SectionNode.class, null, (SectionNode) value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DspType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vendor.example/xmlns/jasper/1", name = "dsp")
    public JAXBElement<DspType> createDsp(DspType value) {
        // Same pattern as createSection. Only ReportRootNode instances can be wrapped as a dsp
        // element; others fail the cast.
        return new JAXBElement<DspType>(_Dsp_QNAME, (Class) ReportRootNode.class, null, (ReportRootNode) value);
    }

}
