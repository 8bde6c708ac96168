/*
 * Group node in the report tree. JAXB's afterUnmarshal hook links it to its enclosing container,
 * and its path is the parent's path followed by its id and a slash.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.GroupType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

public class GroupSection extends GroupType implements ReportContainer
{
   private static final Logger logger = Logger.getLogger(GroupSection.class.getName());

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
      // Any other parent object leaves parent null, and getPath then throws NullPointerException.
      if (parent instanceof ReportContainer)
      {
         this.parent = (ReportContainer) parent;
      }
   }


   @Override
   public String getPath()
   {
      StringBuilder sb = new StringBuilder();

      sb.append(getParent().getPath());
      sb.append(getId());
      // The trailing slash lets children append their id directly: "/" + "g1" + "/" gives "/g1/".
      sb.append("/");

      return sb.toString();
   }


   @Override
   public int indexOfChild(ReportNode reportNode)
   {
      // Children are looked up among getRecords, and a node that is not there gives -1.
      return getRecords().indexOf(reportNode);
   }
}
