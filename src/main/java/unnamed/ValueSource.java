package unnamed;

/**
 * A ValueSource delivers a value holder
 */
public interface ValueSource
{

   /**
    * Provide the holder
    * @return the holder
    */
   DoubleValue getValueHolder();
}
