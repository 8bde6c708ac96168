package unnamed;

public class Configurator {
}
