package unnamed;

public class ReferenceName {
}
