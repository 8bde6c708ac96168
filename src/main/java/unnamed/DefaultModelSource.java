/*
 * Change source that always reports the model as its origin. Its text form is only the simple
 * class name.
 */
package unnamed;

public class DefaultModelSource implements SourceInfo {
    public DefaultModelSource() {
    }

    @Override
    public ChangeOrigin getSource() {
        return ChangeOrigin.MODEL;
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName()).toString();
    }

}
