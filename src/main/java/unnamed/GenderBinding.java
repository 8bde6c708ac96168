package unnamed;

import com.beltavia.tax.components.interfaces.Geschlecht;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Maps a person's Gender entry to the matching Geschlecht id held in a list range value.
 */
public class GenderBinding extends ValueBinding implements PropertyChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(GenderBinding.class.getName());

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
   public GenderBinding(ComboField dataModel, PersonData person)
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
      // A second dispose only clears fields already null; updateValue must not run after dispose.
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
      // -1 is written when the cell text is empty, the gender is null, or it matches neither case.
      int index = -1;

      // the index stays -1 unless the cell has text and the person data has a gender
      if (StringUtils.isNotEmpty(dataModel.getDisplayText()))
      {
         // The gender comes from the person; the cell text only decides whether it is used.
         Gender gender = person.getGender();

         if (gender != null)
         {
            // Any Gender constant other than Male and Female leaves the index at -1.
            switch (gender)
            {
               case Male:
                  index = Geschlecht.masculin.getId();
                  break;

               case Female:
                  index = Geschlecht.feminine.getId();
                  break;
            }
         }
      }
      value.setIndex(index);
   }
}
