package unnamed;

public enum DocumentType {
}
