package unnamed;

/**
 * The Jasper report a dynamic form prints: the report's uri (as the ReportFiller loads it) and the
 * name of the form's element the report's first page stands for.
 */
public class ReportDefinition {

    private final String reportName;
    private final String fieldName;

    public ReportDefinition(String reportName, String fieldName) {
        this.reportName = reportName;
        this.fieldName = fieldName;
    }

    public String getReportName() {
        return reportName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
