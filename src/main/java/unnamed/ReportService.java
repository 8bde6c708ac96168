package unnamed;

/**
 * A service of a declaration that fills its reports (getService(ReportFiller.class)).
 */
public interface ReportService extends ServiceObject {
}
