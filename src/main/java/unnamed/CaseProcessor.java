package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the consistency cases the modules of a declaration register: started and ended as a
 * whole, the state counting the runs.
 */
public class CaseProcessor {

	private final List<ConsistencyCase> cases = new ArrayList<>();
	private int state;

	public boolean addCase(ConsistencyCase consistencyCase) {
		if (cases.contains(consistencyCase))
			return false;
		cases.add(consistencyCase);
		return true;
	}

	public void removeCase(ConsistencyCase consistencyCase) {
		cases.remove(consistencyCase);
	}

	/** Starts every case. */
	public void initCases() {
		for (ConsistencyCase consistencyCase : new ArrayList<>(cases))
			consistencyCase.onStart();
	}

	/** Starts and ends every case; with all, the cases are dropped afterwards. */
	public void processCases(boolean all) {
		for (ConsistencyCase consistencyCase : new ArrayList<>(cases)) {
			consistencyCase.onStart();
			consistencyCase.onEnd();
		}
		state++;
		if (all)
			cases.clear();
	}

	/** Ends every case; true when there was one to check. */
	public boolean evaluate(boolean all) {
		for (ConsistencyCase consistencyCase : new ArrayList<>(cases))
			consistencyCase.onEnd();
		state++;
		return !cases.isEmpty() || !all;
	}

	public int getState() {
		return state;
	}

	public void dispose() {
		cases.clear();
	}
}
