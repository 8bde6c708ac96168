package unnamed;

public class DbfFile {
}
