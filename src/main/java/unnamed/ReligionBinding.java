package unnamed;

import com.beltavia.tax.components.interfaces.Konfession;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Maps a person's Religion entry to the matching Konfession id held in a list range value.
 */
public class ReligionBinding extends ValueBinding implements PropertyChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(ReligionBinding.class.getName());

   /**
    * The model to listen to.
    */
   private ComboField dataModel;

   /**
    * The observed data.
    */
   private PersonData person;

   /**
    * The value holder, updated by the person data
    */
   private DateValueTarget value = new DateValueTarget();

   /**
    * Constructor.
    * @param dataModel         data model which keeps the data
    * @param person            person (PersonData) being observed
    */
   public ReligionBinding(ComboField dataModel, PersonData person)
   {
      this.dataModel = dataModel;
      this.person = person;
      // Every property change of the cell after this point recomputes the index.
      this.dataModel.addListener(this);
      // Initial update so getValue holds a current index right after construction.
      updateValue();
   }

   /**
    * {@inheritDoc}
    */
   public void dispose()
   {
      // A second dispose only clears fields already null; updateValue must not run after dispose,
      // as it dereferences the cleared fields.
      if (dataModel != null)
      {
         dataModel.removeListener(this);
         dataModel = null;
      }
      person = null;
      value = null;
   }


   /**
    * {@inheritDoc}
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      updateValue();
   }

   /**
    * Provides the value holder.
    * @return the value holder
    */
   public BaseField getValue()
   {
      return value;
   }

   public void updateValue()
   {
      // -1 is written when the cell text is empty, the religion is null, or it matches no case
      // below.
      int index = -1;

      // the index stays -1 unless the cell has text and the person data has a religion
      if (StringUtils.isNotEmpty(dataModel.getDisplayText()))
      {
         // The religion comes from the person; the cell text only decides whether it is used.
         Religion religion = person.getReligion();

         if (religion != null)
         {
            switch (religion)
            {
               case ChristianCatholic:
                  index = Konfession.ChristKatholisch.getId();
                  break;

               case EvangelicReformed:
                  index = Konfession.Reformiert.getId();
                  break;

               case RomanCatholic:
                  index = Konfession.RoemKatholisch.getId();
                  break;

               case Israelic:
                  index = Konfession.Israelitisch.getId();
                  break;

               case Other:
                  index = Konfession.AndereOderKeine.getId();
                  break;

               // Other and None map to the same AndereOderKeine id.
               case None:
                  index = Konfession.AndereOderKeine.getId();
                  break;
            }
         }
      }
      value.setIndex(index);
   }
}
