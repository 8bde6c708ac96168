/*
 * Pairs an index with a BaseField; both are set at construction and have no setters.
 */
package unnamed;

public class IndexedComponent {
   private BaseField component;
   private int index;
   
   public IndexedComponent(int index, BaseField component) {
      this.index = index;
      this.component = component;
   }

   public int getIndex() {
      return index;
   }
   
   public BaseField getComponent() {
      return component;
   }
}
