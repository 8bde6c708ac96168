package unnamed;

public class GeneratedValue {
}
