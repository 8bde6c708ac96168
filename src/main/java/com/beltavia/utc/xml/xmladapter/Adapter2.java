/*
 * JAXB adapter between XML text and Long values; both directions return whatever
 * LongTextCodec.parse or LongTextCodec.print gives back.
 */
package com.beltavia.utc.xml.xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.LongTextCodec;

public class Adapter2 extends XmlAdapter<String, Long> {
	
    @Override
    public Long unmarshal(String value) {
        return (LongTextCodec.parse(value));
    }

    @Override
    public String marshal(Long value) {
        return (LongTextCodec.print(value));
    }

}
