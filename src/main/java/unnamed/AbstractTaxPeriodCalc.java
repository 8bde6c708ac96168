/*
 * Base class for calculations tied to a securities dialog. The constructor keeps the dialog and
 * the owner, opens a data store at the securities path, wraps that store in an event-bus adapter
 * that shares this object's resource holder, and reads the tax period start and end from the
 * store. Subclasses choose the store's security flag and add their own cleanup, and they reach the
 * dialog's services through the protected getters. dispose runs the subclass hook first, then
 * releases the adapter, the store and the resource holder, in that order.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste2;

import java.util.Date;
import java.util.logging.Logger;

public abstract class AbstractTaxPeriodCalc implements Disposable
{
   private static final Logger logger = Logger.getLogger(AbstractTaxPeriodCalc.class.getName());
   /**
    * Store path used by openStorage. It is fixed for every instance.
    */
   private String securityPath = "/securities/securities";

   private SecuritiesDialog context;
   private DataStore storage;
   private EventBusContext storageAdapter;
   private ResourceHolder resourceHolder;
   private Date periodStart;
   private Date periodEnd;
   private CalcOwner owner;

   /**
    * The order of steps matters. context must be set before openStorage, which reads the session
    * and root scope from it. resourceHolder and storage must exist before createAdapter.
    * loadTaxPeriod needs the opened storage.
    */
   protected AbstractTaxPeriodCalc(SecuritiesDialog context, CalcOwner owner)
   {
      this.context = context;
      this.owner = owner;
      this.resourceHolder = new ResourceHolder();
      this.storage = openStorage(useSecurityStorage());
      this.storageAdapter = createAdapter(storage);
      loadTaxPeriod();
   }

   private void loadTaxPeriod()
   {
      // The casts throw ClassCastException if a stored value is not a Date.
      periodStart = (Date)this.storage.getValue("/personalData/taxPeriodStart", null);
      periodEnd = (Date)this.storage.getValue("/personalData/taxPeriodEnd", null);
   }

   @Override
   public final void dispose()
   {
      onDispose();
      context = null;
      if (storageAdapter != null)
      {
         storageAdapter.release();
         storageAdapter = null;
      }
      if (storage != null)
      {
         storage.release();
         storage = null;
      }
      if (this.resourceHolder != null)
      {
         this.resourceHolder.dispose();
         this.resourceHolder = null;
      }
   }

   /**
    * This is called from the constructor, before any subclass field initializers have run, so it
    * must not depend on subclass fields.
    */
   protected abstract boolean useSecurityStorage();

   protected abstract void onDispose();

   protected final CalcOwner getOwner()
   {
      return owner;
   }

   protected final SecuritiesDialog getDataContext()
   {
      return context;
   }

   protected final InstanceContext getInstanceContext()
   {
      return context.getContext();
   }

   protected final DndService getDndService()
   {
      return context.getDndService();
   }

   protected final DataSession getDataSession()
   {
      return context.getDataSession();
   }

   protected final ElementScope getRootScope()
   {
      return context.getRootScope();
   }

   /**
    * Returns the dialog itself in its RuleTarget role. createAdapter passes it on.
    */
   protected final RuleTarget getCalcTarget()
   {
      return context;
   }

   protected final ServiceProvider getServiceProvider()
   {
      return context.getServiceProvider();
   }

   protected final ConfigService getConfigService()
   {
      return context.getConfigService();
   }

   protected final ICHKursliste2 getKurslisteService()
   {
      return context.getKursliste();
   }

   public final DataStore getStorage()
   {
      return storage;
   }

   public final EventBusContext getStorageAdapter()
   {
      return storageAdapter;
   }

   /**
    * Opens a store at securityPath through StorageFactory with the dialog's session and root
    * scope. It needs a non-null context.
    */
   protected final DataStore openStorage(boolean useSecurity)
   {
      return openStorageAt(securityPath, useSecurity);
   }

   private DataStore openStorageAt(String path, boolean useSecurity)
   {
      return StorageFactory.openStore(getDataSession(), getRootScope(), path, useSecurity);
   }

   /**
    * The adapter is built with this object's resourceHolder, which dispose later disposes.
    */
   protected final EventBusContext createAdapter(DataStore pStorage)
   {
      return StorageFactory.createAdapter(getDndService(), resourceHolder, pStorage, getCalcTarget(), getServiceProvider());
   }

   protected final Date getPeriodStart()
   {
      return periodStart;
   }

   protected final Date getPeriodEnd()
   {
      return periodEnd;
   }
}
