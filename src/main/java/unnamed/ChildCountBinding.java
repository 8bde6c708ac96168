package unnamed;

import com.beltavia.eventbus.Subscribe;
import com.beltavia.utc.domain.UtdTaxDeclaration;

import java.util.List;
import java.util.logging.Logger;

/**
 * Binds a number field to the number of children of a declaration holder
 */
public class ChildCountBinding implements ValueSource
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(ChildCountBinding.class.getName());

   /**
    * Provides the declaration and its event bus.
    */
   private DeclarationHolder declarationHolder;

   /**
    * The value holder for the number of children
    */
   private DoubleValue childCount = new DoubleValue();

   /**
    * Constructor
    * @param declarationHolder
    *           declaration holder
    */
   public ChildCountBinding(DeclarationHolder declarationHolder)
   {
      this.declarationHolder = declarationHolder;
      // Registers on the ChildDataChangedEvent channel of the declaration's bus; unregister
      // removes it again.
      this.declarationHolder.getContext().getEventBus().get(ChildDataChangedEvent.class).register(this);
      // Initial sync so the holder has a count right after construction.
      updateChildCount();
   }

   /**
    * Release any connections to the event bus
    */
   public void unregister()
   {
      if (declarationHolder != null)
      {
         // Context and bus are checked so unregister still works when they are gone; the holder is
         // cleared either way, making repeat calls no-ops.
         if (declarationHolder.getContext() != null && declarationHolder.getContext().getEventBus() != null)
         {
            declarationHolder.getContext().getEventBus().get(ChildDataChangedEvent.class).remove(this);
         }
         declarationHolder = null;
      }
   }

   /**
    * Change of child parent relation.
    * @param event change event
    */
   @Subscribe
   public void onChangeChildData(ChildDataChangedEvent event)
   {
      updateChildCount();
   }

   private void updateChildCount()
   {
      UtdTaxDeclaration declaration = declarationHolder.getDeclaration();

      if (declaration == null)
      {
         // Without a declaration the holder keeps its previous value.
         return;
      }

      List childParentRelations =
         declaration.getContent().getMainForm().getChildParentRelations();

      // sync value holder with number of children
      if (childParentRelations != null)
      {
         // The count is stored as a Double, e.g. three relations give 3.0.
         childCount.setValue(Double.valueOf(childParentRelations.size()));
      }
      else
      {
         // A null list clears the holder, while an empty list stores 0.0.
         childCount.clear();
      }
   }

   /**
    * {@inheritDoc}
    */
   public DoubleValue getValueHolder()
   {
      return childCount;
   }
}
