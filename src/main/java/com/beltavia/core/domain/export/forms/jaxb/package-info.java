/**
 * Binds every JAXB type in this package to the forms-export namespace, with namespace-qualified
 * child elements.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/forms-export/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
