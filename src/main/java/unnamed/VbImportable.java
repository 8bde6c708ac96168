package unnamed;

public interface VbImportable {
}
