package unnamed;

import com.beltavia.tm.model.CH.KLUtil;

/**
 * A request of the securities search panel: the search text (% for any text), the group and
 * type chosen, and whether the user asked for it (search button) or it follows a choice in the
 * lists.
 */
class SearchRequest {

	private final String text;
	private final SecurityCategory gruppe;
	private final SecurityGroup art;
	private final boolean userTriggered;
	private String definitionText;

	SearchRequest(String text, SecurityCategory gruppe, SecurityGroup art, boolean userTriggered) {
		this.text = text == null ? "" : text.trim();
		this.gruppe = gruppe;
		this.art = art;
		this.userTriggered = userTriggered;
	}

	/** The valor or ISIN number searched for, or null if the text is none. */
	public String getValor() {
		return KLUtil.isValorOrIsinNumber(text) ? text : null;
	}

	/** The text to start a manual entry with: the text typed for it, else the search text. */
	public String getSearchText() {
		return definitionText != null ? definitionText : text;
	}

	public SecurityCategory getGruppe() {
		return gruppe;
	}

	public SecurityGroup getArt() {
		return art;
	}

	public boolean hasArt() {
		return art != null;
	}

	public boolean isUserTriggered() {
		return userTriggered;
	}

	/** Whether the request follows a choice in the lists rather than the search button. */
	public boolean isSelection() {
		return !userTriggered;
	}

	/** A type chosen without a search text: the security is entered without the Kursliste. */
	public boolean isManualEntry() {
		return art != null && text.length() == 0;
	}

	public boolean isEmpty() {
		return text.length() == 0 && gruppe == null && art == null;
	}

	public boolean isSameAs(SearchRequest other) {
		return other != null && text.equals(other.text) && gruppe == other.gruppe && art == other.art
				&& userTriggered == other.userTriggered;
	}

	public void setDefinitionText(String definitionText) {
		this.definitionText = definitionText;
	}

	@Override
	public String toString() {
		return "Suche: '" + text + "'; Gruppe: " + gruppe + "; Art: " + art + (userTriggered ? "" : "; Auswahl");
	}
}
