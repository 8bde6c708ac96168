package unnamed;

public class FormulaBinder {
}
