package unnamed;

public class ReferenceValue {
}
