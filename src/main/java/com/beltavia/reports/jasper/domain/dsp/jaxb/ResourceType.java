package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ParameterNode;

/**
 * A resource of a report (a text or a sub-report) by its id, with the parameters it is filled
 * with.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceType", propOrder = {"parameters"})
public class ResourceType {

    @XmlElement(name = "parameter", type = ParameterNode.class)
    protected List<ParameterNode> parameters;

    @XmlAttribute(required = true)
    protected String id;

    public List<ParameterNode> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<ParameterNode>();
        }
        return parameters;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
