package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The snapshots a declaration keeps, oldest first. */
public class SnapshotList {

	private final List<DocumentDialogSource> snapshots = new ArrayList<DocumentDialogSource>();

	public int size() {
		return snapshots.size();
	}

	public DocumentDialogSource get(int index) {
		return snapshots.get(index);
	}

	public void add(DocumentDialogSource snapshot) {
		snapshots.add(snapshot);
	}

	/** Removes the snapshot at the index and returns it, or null for an index out of range. */
	public DocumentDialogSource remove(int index) {
		return ((index >= 0) && (index < snapshots.size())) ? snapshots.remove(index) : null;
	}

	/** Marks the snapshot at the index as opened. */
	public void markDirty(int index) {
		snapshots.get(index).setDirty(true);
	}
}
