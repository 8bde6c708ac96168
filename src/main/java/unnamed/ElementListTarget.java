package unnamed;

/**
 * A binding that shows the active state of an array's elements on the pages of a list.
 */
public interface ElementListTarget extends Binding {

    void updateElement(int index);

    void updateAllElements();
}
