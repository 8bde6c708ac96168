package unnamed;

/**
 * A named table of a report: its name, title, type, size and columns. TableDescriptor implements it.
 */
public interface NamedItem {

    String getName();

    String getTitle();

    int getType();

    int getColumnCount();

    int getRowCount();

    ReportColumn getColumnInfo(int column);
}
