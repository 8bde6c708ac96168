/*
 * JAXB adapter between XML text and Date values that hands unmarshalling to
 * DateTimeTextCodec.parse and marshalling to DateTimeTextCodec.print as is.
 */
package com.beltavia.utc.xml.xmladapter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.DateTimeTextCodec;

public class Adapter3 extends XmlAdapter<String, Date> {
	
    @Override
    public Date unmarshal(String value) {
        return (DateTimeTextCodec.parse(value));
    }

    @Override
    public String marshal(Date value) {
        return (DateTimeTextCodec.print(value));
    }

}
