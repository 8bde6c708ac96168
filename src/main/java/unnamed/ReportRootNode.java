/*
 * Root of the report tree: its path is always "/", and child indexes come from position in
 * getSections, with -1 when a node is absent.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DspType;

import java.util.logging.Logger;

public class ReportRootNode extends DspType implements ReportContainer
{
   private static final Logger logger = Logger.getLogger(ReportRootNode.class.getName());

   @Override
   public int indexOfChild(ReportNode reportNode)
   {
      return getSections().indexOf(reportNode);
   }

   @Override
   public String getPath()
   {
      return "/";
   }
}
