package unnamed;

public class TableControlInfo {
}
