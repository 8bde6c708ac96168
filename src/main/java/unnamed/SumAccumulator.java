package unnamed;

/**
 * Sums numeric units into a target unit: begin, add each unit, end writes the sum. With
 * INPUT_BASED numbering the target is cleared when no unit held a value; otherwise an empty sum
 * is 0.
 */
public class SumAccumulator {

    private final DoubleUnit target;
    private final NumberingMode mode;
    private double sum;
    private boolean filled;

    public SumAccumulator(DoubleUnit target, NumberingMode mode) {
        this.target = target;
        this.mode = mode;
    }

    public void begin() {
        sum = 0;
        filled = false;
    }

    public void add(NumericUnit unit) {
        if (unit != null && !unit.isEmpty()) {
            sum += unit.getValue();
            filled = true;
        }
    }

    public void end() {
        target.setDoubleOrClear(sum, filled || mode != NumberingMode.INPUT_BASED);
    }
}
