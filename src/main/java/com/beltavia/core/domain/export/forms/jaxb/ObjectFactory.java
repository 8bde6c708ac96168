package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import unnamed.BooleanFieldExporter;
import unnamed.DateFieldExporter;
import unnamed.DecimalField;
import unnamed.ExportRoot;
import unnamed.ExpressionElement;
import unnamed.FormNode;
import unnamed.GroupNode;
import unnamed.ParameterField;
import unnamed.PathField;
import unnamed.PersonInfoItemNode;
import unnamed.PersonInfoNode;
import unnamed.SourceNode;
import unnamed.StringField;
import unnamed.TableNode;
import unnamed.TableSourceNode;

/**
 * This object contains factory methods for each Java content interface and Java element interface of the forms export schema.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * Uses the same namespace as package-info. A mismatch here would stop JAXB from binding the
	 * root element.
	 */
	private static final QName _Export_QNAME = new QName("http://www.vendor.example/xmlns/forms-export/1",
			"export");
	private static final QName _Form_QNAME = new QName(
			"http://www.vendor.example/xmlns/forms-export/1", "form");

	public ObjectFactory() {
	}

	/**
	 * Each factory method returns the Node or Field subclass rather than the schema type, so
	 * unmarshalling builds the application classes.
	 */
	public BooleanType createBooleanType() {
		return new BooleanFieldExporter();
	}

	public PathType createPathType() {
		return new PathField();
	}

	public DecimalType createDecimalType() {
		return new DecimalField();
	}

	public GroupType createGroupType() {
		return new GroupNode();
	}

	public TableSourceType createTableSourceType() {
		return new TableSourceNode();
	}

	public TableType createTableType() {
		return new TableNode();
	}

	public FormSourceType createFormSourceType() {
		return new SourceNode();
	}

	public StringType createStringType() {
		return new StringField();
	}

	public ExpressionType createExpressionType() {
		return new ExpressionElement();
	}

	public DateType createDateType() {
		return new DateFieldExporter();
	}

	public ExportType createExportType() {
		return new ExportRoot();
	}

	public PersonInfoType createPersonInfoType() {
		return new PersonInfoNode();
	}

	public ParameterType createParameterType() {
		return new ParameterField();
	}

	public PersonInfoItemType createPersonInfoItemType() {
		return new PersonInfoItemNode();
	}

	public FormType createFormType() {
		return new FormNode();
	}

	@SuppressWarnings("unchecked")
	@XmlElementDecl(namespace = "http://www.vendor.example/xmlns/forms-export/1", name = "export")
	public JAXBElement<ExportType> createExport(ExportType value) {
		// The double cast is needed because Class<ExportRoot> cannot be cast directly to
		// Class<ExportType>. An argument that is not an ExportRoot throws ClassCastException.
		return new JAXBElement<ExportType>(_Export_QNAME, (Class<ExportType>) (Class<?>) ExportRoot.class,
				null, (ExportRoot) value);
	}

	@SuppressWarnings("unchecked")
	@XmlElementDecl(namespace = "http://www.vendor.example/xmlns/forms-export/1", name = "form")
	public JAXBElement<FormType> createForm(FormType value) {
		// An argument that is not a FormNode throws ClassCastException. The declared class makes
		// marshalling use the FormNode mapping.
		return new JAXBElement<FormType>(_Form_QNAME, (Class<FormType>) (Class<?>) FormNode.class, null,
				(FormNode) value);
	}

}
