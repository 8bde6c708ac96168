package unnamed;

/**
 * An element of a printed form a dynamic report's page stands for (FormPage.findElement).
 */
public interface ReportElement {
}
