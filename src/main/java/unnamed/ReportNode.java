/*
 * Report tree node that can give its path within the tree.
 */
package unnamed;

public interface ReportNode extends com.beltavia.reports.jasper.domain.dsp.impl.INode
{

   String getPath();
}
