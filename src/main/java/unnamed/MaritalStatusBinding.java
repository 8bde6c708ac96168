package unnamed;

import com.beltavia.tax.components.interfaces.Zivilstand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Maps a person's MaritalStatus entry to the matching Zivilstand id held in a list range value.
 */
public class MaritalStatusBinding extends ValueBinding implements PropertyChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(MaritalStatusBinding.class.getName());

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
   public MaritalStatusBinding(ComboField dataModel, PersonData person)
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
      // -1 is written when the cell text is empty, the status is null, or it matches no case
      // below.
      int index = -1;

      // the index stays -1 unless the cell has text and the person data has a marital status
      if (StringUtils.isNotEmpty(dataModel.getDisplayText()))
      {
         // The status comes from the person; the cell text only decides whether it is used.
         if (person.getMaritalStatus() != null)
         {
            // Any MaritalStatus constant not listed leaves the index at -1.
            switch (person.getMaritalStatus())
            {
               case Divorced:
                  index = Zivilstand.geschieden.getId();
                  break;

               case Married:
                  index = Zivilstand.verheiratet.getId();
                  break;

               // The RP_ statuses map to partnership ids, separate from the plain divorced,
               // separated and widowed ids.
               case RP_Divorced:
                  index = Zivilstand.aufgeloeste_Partnerschaft.getId();
                  break;

               case RP_Separated:
                  index = Zivilstand.getrennt_Partnerschaft.getId();
                  break;

               case RP_Widowed:
                  index = Zivilstand.ueberlebende_Partner.getId();
                  break;

               case RegisteredPartnership:
                  index = Zivilstand.eingetragene_Partnerschaft.getId();
                  break;

               case Separated:
                  index = Zivilstand.getrennt.getId();
                  break;

               case Single:
                  index = Zivilstand.ledig.getId();
                  break;

               case Widowed:
                  index = Zivilstand.verwitwet.getId();
                  break;
            }
         }
      }
      value.setIndex(index);
   } // end of update
}
