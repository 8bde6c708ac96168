package unnamed;

public class CalculationCache {
}
