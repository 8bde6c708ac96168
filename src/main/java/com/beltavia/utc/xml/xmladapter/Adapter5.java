/*
 * JAXB adapter between XML text and Integer values, returning the results of
 * PlainIntegerCodec.parse and PlainIntegerCodec.print without further handling.
 */
package com.beltavia.utc.xml.xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.PlainIntegerCodec;

public class Adapter5 extends XmlAdapter<String, Integer> {
	
    @Override
    public Integer unmarshal(String value) {
        return (PlainIntegerCodec.parse(value));
    }

    @Override
    public String marshal(Integer value) {
        return (PlainIntegerCodec.print(value));
    }

}
