package unnamed;

public class ModelWriter {
}
