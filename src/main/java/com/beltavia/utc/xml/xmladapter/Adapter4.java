/*
 * JAXB adapter between XML text and Integer values, returning the results of
 * IntegerTextCodec.parse and IntegerTextCodec.print without further handling.
 */
package com.beltavia.utc.xml.xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.IntegerTextCodec;

public class Adapter4 extends XmlAdapter<String, Integer> {
	
    @Override
    public Integer unmarshal(String value) {
        return (IntegerTextCodec.parse(value));
    }

    @Override
    public String marshal(Integer value) {
        return (IntegerTextCodec.print(value));
    }

}
