/*
 * Parameter node whose parent is linked by JAXB after unmarshalling, and whose path names it by
 * its position among the parent's children.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ParameterType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

public class ParameterNode extends ParameterType implements ReportNode
{
   private static final Logger logger = Logger.getLogger(ParameterNode.class.getName());

   @XmlTransient
   private ReportContainer parent;


   public ReportContainer getParent()
   {
      return parent;
   }

   /**
    * JAXB callback invoked after unmarshalling; records the parent container.
    */
   @SuppressWarnings("unused")
   private void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent)
   {
      if (parent instanceof ReportContainer)
      {
         this.parent = (ReportContainer) parent;
      }
   }


   @Override
   public String getPath()
   {
      // The third child of group "/g1/" gives "/g1/parameter[2]"; a node the parent cannot find
      // gives index -1.
      return getParent().getPath() + "parameter[" + getParent().indexOfChild(this) + "]";
   }
}
