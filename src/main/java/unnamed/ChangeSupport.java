package unnamed;

public class ChangeSupport {
}
