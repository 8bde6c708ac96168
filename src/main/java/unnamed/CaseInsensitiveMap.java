/*
 * Stores values in a HashMap whose String keys pass through KeyNormalizer.normalize on every store
 * and lookup, so put, putIgnoreCase and get all work on the normalized form of a key.
 */
package unnamed;

import java.util.HashMap;
import java.util.logging.Level;

/**
 * Map whose String keys are normalized before they are stored or looked up.
 */
class CaseInsensitiveMap<T> extends HashMap {

   final TableModel table;

   CaseInsensitiveMap(TableModel table) {
      super();
      this.table = table;
   }


   public T putIgnoreCase(String key, T value) {
      return (T)super.put(KeyNormalizer.normalize(key), value);
   }

   @Override
   public T get(Object key) {
      if (key instanceof String)
         return (T)super.get(KeyNormalizer.normalize((String)key));
      TableModel.logger.log(Level.WARNING, "Unexpected.");
      return (T)super.get(key);
   }

   @Override
   public Object put(Object key, Object value) {
      // A key that is not a String fails this cast with a ClassCastException.
      return putIgnoreCase((String) key, (T) value);
   }
}
