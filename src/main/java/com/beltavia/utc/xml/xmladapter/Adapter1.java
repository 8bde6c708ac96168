/*
 * JAXB adapter mapping between XML text and Date values, passing unmarshalling to
 * DateTextCodec.parse and marshalling to DateTextCodec.print unchanged.
 */
package com.beltavia.utc.xml.xmladapter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import unnamed.DateTextCodec;

public class Adapter1 extends XmlAdapter<String, Date> {
	
    @Override
    public Date unmarshal(String value) {
        return (DateTextCodec.parse(value));
    }

    @Override
    public String marshal(Date value) {
        return (DateTextCodec.print(value));
    }

}
