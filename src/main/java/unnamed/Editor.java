package unnamed;

import java.awt.Component;

/**
 * An editor of the securities dialog for the security of the current row: its panel, and what
 * the dialog needs when it saves.
 */
interface Editor {

	Component getComponent();

	/** Called once the editor is shown. */
	void activate();

	/** Takes over what is still being typed. */
	void commit();

	/** Whether what was entered is incomplete. */
	boolean hasErrors();

	/** Asks the user whether to go on with incomplete data; true to go on. */
	boolean confirmErrors();

	void release();

	SecurityGroup getSecurityGroup();

	/** The row's values as edited. */
	DataStore getValues();

	/** Where the editor stores settings of the row that the save applies. */
	DataStore getSettings();

	/** Resolves paths of the dialog's copy of the declaration. */
	DataSession getResolver();
}
