package unnamed;

public interface ReportNode
{

   /**
    * Container paths shown here end in "/", so children append to them without a separator.
    */
   String getPath();
}
