package unnamed;

public class ValueRegistry {
}
