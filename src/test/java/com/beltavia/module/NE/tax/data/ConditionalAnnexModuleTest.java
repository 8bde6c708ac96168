/*
 * Checks that the postal address on the conditional annex module is built from PD's street,
 * postcode and town. A value typed into the module's own field replaces it, and later PD changes
 * do not overwrite it, even after a save and reopen into a fresh context.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AddressModel;
import unnamed.PageView;

/** KM's postal address: PD's postal address, unless it was typed over on KM. */
class ConditionalAnnexModuleTest {

	@AfterEach
	void reset() {
		// Installs null so the configuration set by the test does not carry over to the next test.
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void theAddressFollowsPdAndATypedOneIsKeptAfterAPdChangeAndWhenReopened() throws Exception {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		InstanceContext context = new InstanceContext(null);
		TaxData declaration = new TaxData(context);
		declaration.rebuild();
		AddressModel address = declaration.linkCommonFields().getAddress();
		address.getStrasseNummer().setText("Rue du Lac 1");
		address.getPlz().setText("2000");
		address.getOrt().setText("Neuchâtel");
		ConditionalAnnexModule km = (ConditionalAnnexModule) declaration.getModule((byte) 49);
		// The composed address puts the street on the first line and the postcode and town on the
		// second.
		assertEquals("Rue du Lac 1\n2000 Neuchâtel", km.bindField(AnnexFourFieldIds.postalAddress).getText());

		PageView page = new PageView(context, km);
		JTextField typed = null;
		// The loop stops one short of the last component so i + 1 stays in range; the text field
		// right after the label named postalAddress is the one edited.
		for (int i = 0; i < page.getComponentCount() - 1; i++) {
			if ((page.getComponent(i) instanceof JLabel) && "postalAddress".equals(((JLabel) page.getComponent(i)).getText())) {
				typed = (JTextField) page.getComponent(i + 1);
			}
		}
		typed.setText("Case postale 7, 2001 Neuchâtel");
		// Posting the action event commits the typed text, as pressing Enter would.
		typed.postActionEvent();
		address.getStrasseNummer().setText("Rue du Lac 3");
		assertEquals("Case postale 7, 2001 Neuchâtel", km.bindField(AnnexFourFieldIds.postalAddress).getText());

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		// A fresh context shows that the typed override is stored in the saved data itself.
		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		reopened.linkCommonFields().getAddress().getStrasseNummer().setText("Rue du Lac 5");
		assertEquals("Case postale 7, 2001 Neuchâtel",
				reopened.getModule((byte) 49).bindField(AnnexFourFieldIds.postalAddress).getText());
	}
}
