package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * A page made of a fixed number of sub-pages of one kind, such as the two adults of a household
 * or the eight pages of the self-employed annex. The sub-pages are made on first use by newChild();
 * their values are written and read with the group's own, so they are kept in the declaration
 * file.
 */
public abstract class GroupPanelBase extends ValueModule implements ElementList, SubmoduleContainer {

	private ValueModule[] children;
	private BaseField[][] headerFields;

	protected GroupPanelBase(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected GroupPanelBase(GroupPanelBase source) {
		super(source);
	}

	/** An array of the sub-pages' class. */
	protected abstract ValueModule[] newArray(int size);

	/** A new sub-page. */
	public abstract ValueModule newChild();

	/** How many sub-pages the group has. */
	public abstract int getChildCount();

	@Override
	public void setup(boolean initial) {
		refreshFieldSets(initial);
		for (ValueModule child : children())
			child.setup(initial);
		initLinks();
	}

	/** Makes the sub-pages; a subclass then sets the fields that head each of them. */
	public void refreshFieldSets(boolean embedded) {
		children();
	}

	private ValueModule[] children() {
		if (children == null) {
			children = newArray(getChildCount());
			for (int i = 0; i < children.length; i++) {
				children[i] = newChild();
				if (children[i] instanceof DetailPage)
					((DetailPage) children[i]).setIndex(i);
			}
			headerFields = new BaseField[children.length][];
		}
		return children;
	}

	@Override
	public ValueModule getChildAt(int index) {
		return children()[index];
	}

	@Override
	public int size() {
		return getChildCount();
	}

	/** The fields shown at the head of a sub-page, such as the name of the person it is about. */
	public void setHeaderFields(int index, BaseField[] fields) {
		children();
		headerFields[index] = fields;
	}

	public BaseField[] getHeaderFields(int index) {
		children();
		return headerFields[index];
	}

	/** True when the sub-pages are the same page repeated. */
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		for (ValueModule child : children())
			child.writeTo(out);
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		super.readFrom(in);
		for (ValueModule child : children())
			child.readFrom(in);
	}

	/** The sub-pages: the declaration reaches them through the group, which stands for them. */
	@Override
	public List<ValueModule> getChildren() {
		return Arrays.asList(children());
	}

	@Override
	public ValueModule getSubmodule(int index) {
		return getChildAt(index);
	}

	@Override
	public int getSubmoduleCount() {
		return getChildCount();
	}

	@Override
	public void prepareSubmodules() {
		children();
	}

	/** The group's form definition, then each sub-page's. */
	@Override
	protected void readFormDefinition() {
		super.readFormDefinition();
		for (ValueModule child : children())
			child.readFormDefinition();
	}
}
