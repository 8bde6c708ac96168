package unnamed;

public class FormulaSpec {
}
