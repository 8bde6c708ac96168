/*
 * JAXB adapter between XML text and Double values; unmarshal calls DoubleTextCodec.parse and
 * marshal calls DoubleTextCodec.print.
 */
package com.beltavia.utc.xml.xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.DoubleTextCodec;

public class Adapter7 extends XmlAdapter<String, Double> {
	
    @Override
    public Double unmarshal(String value) {
        return (DoubleTextCodec.parse(value));
    }

    @Override
    public String marshal(Double value) {
        return (DoubleTextCodec.print(value));
    }

}
