package unnamed;

public class ColumnLinkHandler {
}
