package unnamed;

/**
 * A named table of a report: its name, title, type, size and columns. First version (written by
 * forms, TableDescriptor implements it); its owners fill it.
 */
public interface NamedItem {

    String getName();

    String getTitle();

    int getType();

    int getColumnCount();

    int getRowCount();

    ReportColumn getColumnInfo(int column);
}
