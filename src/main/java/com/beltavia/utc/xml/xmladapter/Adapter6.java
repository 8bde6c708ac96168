/*
 * JAXB adapter between XML text and Boolean values; unmarshal calls BooleanTextCodec.parse and
 * marshal calls BooleanTextCodec.print.
 */
package com.beltavia.utc.xml.xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.BooleanTextCodec;

public class Adapter6 extends XmlAdapter<String, Boolean> {
	
    @Override
    public Boolean unmarshal(String value) {
        return (BooleanTextCodec.parse(value));
    }

    @Override
    public String marshal(Boolean value) {
        return (BooleanTextCodec.print(value));
    }

}
