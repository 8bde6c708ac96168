package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AddressModel;

/** KM's postal address: PD's postal address, unless it was typed over on KM. */
class ConditionalAnnexModuleTest {

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void theAddressFollowsPdAndATypedOneIsKeptWhenReopened() throws Exception {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		AddressModel address = declaration.linkCommonFields().getAddress();
		address.getStrasseNummer().setText("Rue du Lac 1");
		address.getPlz().setText("2000");
		address.getOrt().setText("Neuchâtel");
		ConditionalAnnexModule km = (ConditionalAnnexModule) declaration.getModule((byte) 49);
		assertEquals("Rue du Lac 1\n2000 Neuchâtel", km.bindField(AnnexFourFieldIds.postalAddress).getText());

		km.bindField(AnnexFourFieldIds.postalAddress).setText("Case postale 7, 2001 Neuchâtel");
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		assertEquals("Case postale 7, 2001 Neuchâtel",
				reopened.getModule((byte) 49).bindField(AnnexFourFieldIds.postalAddress).getText());
	}
}
