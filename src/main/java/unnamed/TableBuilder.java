package unnamed;

public class TableBuilder {
}
