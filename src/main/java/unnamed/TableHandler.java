package unnamed;

public class TableHandler {
}
