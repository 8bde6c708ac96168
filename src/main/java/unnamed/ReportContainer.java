package unnamed;

/**
 * A node owning children that can report a child's position for path building.
 */
public interface ReportContainer extends ReportNode
{

   /**
    * Returns the index of the specified reportNode among direct child nodes.
    *
    * @param reportNode
    * @return the index or -1, if the node nad not been found in child collection.
    */
   int indexOfChild(ReportNode reportNode);
}
