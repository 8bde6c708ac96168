package unnamed;

public interface ExportableTwo {
}
