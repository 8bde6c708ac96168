package unnamed;

public class CustomValues {
}
