package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The address block of the master data: its layouts follow the typed address, empty lines leave
 * no gap, a Swiss country gives no country line and a typed name gives the greeting.
 */
class AddressLayoutTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		AppConfig.instance.setSupportedLocales(new Locale("fr"));
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	private static String[] lines(AddressModel address, String layout) {
		ComboField[] cells = address.getLayout(layout).getFields();
		String[] texts = new String[cells.length];
		for (int i = 0; i < cells.length; i++) {
			texts[i] = cells[i].getText();
		}
		return texts;
	}

	@Test
	void theAddressLinesFollowTheTypedAddress() {
		FamilyAdultsPanelTest.Declaration declaration = new FamilyAdultsPanelTest.Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		AddressModel address = declaration.getLocalCodes().getAddress();
		// GH takes its seven address lines when its page is made, before anything is typed
		AddressMap names = address.getLayout("NamesAddr7");

		address.getStrasseNummer().setText("Rue du Lac 3");
		address.getPlz().setText("2000");
		address.getOrt().setText("Neuchâtel");
		assertArrayEquals(new String[] { "Rue du Lac 3", "2000 Neuchâtel", "", "" }, lines(address, "NoNamesAddr4"));

		address.getPostfach().setText("Case postale 12");
		address.getLand().setText("France");
		assertArrayEquals(new String[] { "Case postale 12", "Rue du Lac 3", "2000 Neuchâtel", "France" },
				lines(address, "NoNamesAddr4"));

		address.getLand().setText("Suisse");
		assertArrayEquals(new String[] { "Case postale 12", "Rue du Lac 3", "2000 Neuchâtel", "" },
				lines(address, "NoNamesAddr4"));

		// and they follow: the names, then the address
		address.getPostName().setText("Jean Dupont");
		assertEquals("Jean Dupont", names.getLine(0).getText());
		assertEquals("2000 Neuchâtel", names.getLine(3).getText());
	}

	@Test
	void aTypedNameGivesTheGreetingItsFrenchText() {
		FamilyAdultsPanelTest.Declaration declaration = new FamilyAdultsPanelTest.Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		FormModel master = declaration.getLocalCodes();
		master.getAddress().getPostAnrede().setText("Cher client");

		master.getPersonST().getLastName().setText("Dupont");
		assertEquals("Madame, Monsieur", master.getAddress().getPostAnrede().getText());
	}
}
