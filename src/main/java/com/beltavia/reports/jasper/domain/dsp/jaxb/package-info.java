/**
 * Puts this package's schema types in one namespace and requires namespace-qualified local
 * elements.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/jasper/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
