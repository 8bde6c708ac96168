package unnamed;

/**
 * The role a node of a host's repetition tree of pages plays for ObservedBinder and ModelBinding;
 * no class of this program implements it.
 */
public interface ReportPanel {

	int getIndex();

	ReportPanel getParent();

	int getChildCount();

	ReportPanel getChild(int index);

	int getRepetitionGroup();

	int getDepth();

	int getKind();

	boolean isGroup();

	boolean isActive();

	int getState();

	void activate();

	void activateGroup();

	void deactivate();

	void setObserved(boolean observed);

	boolean needsInit();

	void setInitialized(boolean initialized);

	Model getModel();

	Owner getOwner();

	Editor getEditor();

	void setDisplayText(String text);

	/** The data model of the node. */
	interface Model {

		void init();
	}

	/** The tree that holds the node. */
	interface Owner {

		void setDirty(boolean dirty);

		void update(ReportPanel node);

		void refresh();
	}

	/** The editor of the node. */
	interface Editor {

		void setDirty(boolean dirty);
	}
}
