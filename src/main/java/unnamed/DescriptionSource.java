package unnamed;

/**
 * Describes a declaration in a line of text (who it is for), long and short.
 */
public interface DescriptionSource {

    String buildDescription();

    String buildShortDescription();
}
