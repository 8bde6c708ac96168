/**
 * Domain definitions: every child element is qualified with the domain namespace that
 * ObjectFactory names; attributes stay unqualified.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/domain/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
