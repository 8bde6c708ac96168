package unnamed;

/**
 * A column of a report table (TableDescriptor): its name, width, the control types it takes, its
 * control and its sort position.
 */
public interface ReportColumn {

    String getName();

    double getWidth();

    int[] getTypes();

    String getControlKey();

    boolean acceptsType(int componentType);

    boolean hasSortIndex();

    int getSortIndex();

    int getGroupIndex();
}
