package unnamed;

public class FlagTable {
}
