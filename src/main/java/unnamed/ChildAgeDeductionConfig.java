package unnamed;

/** Interface für Kinderabzüge pro Kind nach Alter.
 * 
 */
public interface ChildAgeDeductionConfig extends DeductionConfig
{
    /**
     * Amount for one child, selected by the child's age.
     */
    double getChildDeductionByAge(int age);
}
