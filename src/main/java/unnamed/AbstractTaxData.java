/*
 * Holds one tax declaration as a set of value modules indexed by a kind byte, with a second index
 * of the top-level modules by namespace, and carries them through building, persistence, updates
 * and imports. The constructor creates the factory, the event-calculation controller and the
 * built-in modules; rebuild and loadModules then add each module kind the factory lists for the
 * current tax type. serialize writes one length-prefixed block holding a marker, a header block,
 * one block per module and a document-model block, and deserialize reads them back in that order
 * before wiring the data model. runUpdate drives the modules through a fixed sequence of
 * preparation, case checking and save hooks, guarded by the generated flag. The import paths
 * (another declaration, DC or VB data of last year, an XML export) copy values into matching
 * modules, switching the document model into importing mode around the DC and VB work.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.core.PropertyFactory;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.IPropertyBag;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/**
 * The AbstractTaxData contains the access methods for all data. It also handles
 * data persistence by reading and writing the data to a DataStream.
 */

public abstract class AbstractTaxData implements ServiceLocator, com.beltavia.app.tool.ContextAware, ModuleHost, DataSource
{

    /**
     * Shared by the instance code and by the static import helpers further down, which have no
     * instance to log through.
     */
    static final Logger logger = Logger.getLogger(AbstractTaxData.class.getName());

    /**
     * Set to 0 when readHeader starts, replaced by the version int found in the header, and set to
     * 257 once deserialize has finished without error.
     */
    private int dataVersion = 257;

    /**
     * Given a fresh id by initUuid during initialize and replaced by the value that readHeader
     * reads; writeHeader stores it with writeUTF, so it must hold a value when serialize runs.
     */
    private String uuid;

    /**
     * Given by the constructor, replaced in readHeader by CantonCode.fromCode on the first header
     * byte, and written back as getId() by writeHeader.
     */
    private CantonCode declarationType;

    /**
     * Written into the header as getValue(), so it must be set before serialize runs; it selects
     * the factory's module codes, the document model name and the UJ checks.
     */
    private SteType taxType;

    /**
     * Kept for the header format: written as epoch milliseconds, with 0 standing for null, and
     * read back the same way.
     */
    @Deprecated
    private Date timestamp = null;

    /**
     * Display label returned by getDisplayName and getDescription, and persisted in the header as
     * UTF.
     */
    private String label = "";

    /**
     * Created once in the constructor by createFactory; supplies the module codes, auxiliary
     * codes, templates and dbf files for a tax type.
     */
    private AbstractModule taxDataFactory;

    /** The registered modules by module type. */

    private Map<Byte, ValueOwner> modules = new HashMap<Byte, ValueOwner>();

    /**
     * Persisted in the header block; importExternal replaces it with a copy built from the
     * source's store, while setValueStore swaps in the caller's object as it is.
     */
    private ValueStore valueStore = new ValueStore();

    /**
     * Returned by getCustomValues; the serialization in this class does not write it.
     */
    private CustomValues customValues = new CustomValues();

    /**
     * Built-in controls module created by initialize and recreated by readModules for kind -1;
     * addControl, removeControl, containsControl and getControls all go through it.
     */
    private ControlsModule coreModule;

    /**
     * Admin module; initialize creates it only when an instance is present and printing is
     * enabled, while readModules recreates it whenever the data holds kind -4.
     */
    private AdminBase secondaryModule;

    /** An indicator that the current tax data is restoring. */

    private boolean restoring = false;

    /**
     * While true, readHeader hands false instead of the restoring flag to the calculation cache,
     * attachments and extra data, deserialize skips onParentChanged2, and registerDataKeys asks
     * for import values.
     */
    private boolean importing = false;

    /**
     * Set only through setBranding.
     */
    private com.beltavia.app.tool.AppBranding hostWindow = null;

    /**
     * Created by registerExtraHandlers from a master module with a partner status; disposed before
     * each replacement and in dispose, and read by getPrintStatus and refreshPartner.
     */
    private PartnerStatusHandler partnerStatus = null;

    /**
     * Created by bindSecondaryStatus from the first SecondaryTaxModule found; disposed before each
     * replacement and in dispose.
     */
    private SecondaryStatusHandler secondaryTaxStatus = null;

    /**
     * Listener list that bindStatusValue clears and refills with the master module's listener;
     * resetDirectoryTables fires it.
     */
    private ChangeSupport changeSupport = new ChangeSupport();

    /**
     * Rebuilt on every bindStatusValue call, the old binding being disposed first.
     */
    private ValueBinding valueBinding = null;

    /**
     * Handed to each new ValueBinding and cleared in dispose.
     */
    private ValueRegistry valueRegistry = new ValueRegistry();


    /**
     * Starts at -1 and changes only through setCurrentIndex.
     */
    private int currentIndex = -1;

    /**
     * Bit mask changed by addFlags and removeFlags; isEnabledFor and computeFlags test masks
     * against it through ControlMapping.hasFlag.
     */
    private int flags = 0;

    /**
     * Made by createCaseProcessor in initialize; runCaseProcessing disposes it on each sourced
     * update and rebuilds its cases when the checker is enabled.
     */
    private CaseProcessor caseProcessor = null;

    /**
     * While true, canSerialize is false, so deserialize only reloads master values instead of
     * wiring the data model.
     */
    private boolean suspended = false;

    /**
     * Read and written only through isFinalized and setFinalized.
     */
    private boolean finalized = false;

    /**
     * Written and read in the header block; importExternal replaces it with a copy of the source's
     * cache and reloadSnapshot with a new one.
     */
    private CalculationCache calculationCache;

    /**
     * Attachment registry persisted in the header; package-private, unlike the other fields, and
     * replaced by importExternal and reloadSnapshot.
     */
    AttachmentSet attachmentStore;

    /**
     * Refers to the source declaration only while importFromDc runs; its finally block sets it
     * back to null.
     */
    private AbstractTaxData parent;

    /**
     * Set through setGuiBinding, then disposed and cleared by dispose.
     */
    private GroupContainer guiBinding = null;

    /**
     * Messages registered by key through registerMessage and read by getMessage, which logs a
     * missing key.
     */
    private Map<String, ContextMessage> contextMessages = new HashMap<String, ContextMessage>();

    /**
     * Program context; dispose sets it to null, and reloadSnapshot puts the saved one back before
     * deserializing.
     */
    private InstanceContext context;

    /**
     * Its text is set to the declaration type's code in initialize.
     */
    private ComboField settingsBag = new ComboField();

    /**
     * Second index of the top-level modules by namespace, used by getColumnValue and deriveColumn;
     * a DirectoryNode is also entered under its table module's namespace and a GroupPanelBase
     * under its first submodule's namespace.
     */
    private Map<String, ValueModule> modulesByName = new HashMap<String, ValueModule>();

    /**
     * Event-calculation controller created in the constructor and in reloadSnapshot and registered
     * with the context; addControl, runUpdate and the listener getters use it.
     */
    private EventCalcController domainModel;

    /**
     * Document session made by initDocumentModel or initImportDocumentModel, only when
     * getDocumentModelName gives a non-empty name; while it is null the load-mode switches in the
     * imports are skipped.
     */
    private DataSession documentModel;

    /**
     * Serialized form of the document model: saveDocumentModel refreshes it on each serialize,
     * readCache replaces it, and initDocumentModel loads it into a new session when it is not
     * empty.
     */
    private byte[] savedDocument = new byte[0];

    /**
     * Persisted as the last header field; disposed and set to null in dispose.
     */
    private ExtraDataStore extraData = new ExtraDataStore();

    /**
     * Written as the header's boolean just before the extra data; set true by importFromDc and
     * importFromVb.
     */
    private boolean imported;

    /**
     * Once runUpdate(boolean) has completed, this stays true and later calls return at once until
     * refreshNamespaces clears it.
     */
    private boolean generated;

    /**
     * Set by onDataChanged and by the attachment methods; read through isUpdatePending.
     */
    private boolean updatePending;

    /**
     * Built on the first getRelevantModules call and reused on later calls; it stays empty when
     * relevance is disabled.
     */
    private List<ValueModule> relevantModules;

    /**
     * Rebuilt by resetGenerated at the start of each update run, mapping a control description to
     * the namespaces that share it; null before the first run.
     */
    private Map<String, List<String>> namespaceControls;

    /**
     * Set by markInitialized.
     */
    private boolean initialized;

    /**
     * Cleared in dispose and exposed read-only by getIssues.
     */
    private List<com.beltavia.app.tool.Issue> issues = new ArrayList<com.beltavia.app.tool.Issue>();

    /**
     * Listeners kept free of duplicates by addLanguageListener; each is disposed in dispose, with
     * failures logged per listener.
     */
    private List<LanguageListener> languageListeners = new ArrayList<LanguageListener>();

    /**
     * Created on first use by getServiceProvider.
     */
    private ServiceLocator serviceLocator;

    /**
     * Data-snapshot indicator field.
     */

    private boolean snapshotTaken = false;

    /**
     * Data-snapshot indicator field.
     */

    private boolean restoringSnapshot = false;

    /**
     * Bytes produced by serialize in saveSnapshot and read back by reloadSnapshot.
     */
    private byte[] snapshot;

    /**
     * Set by setLocale so that the next refreshLocale applies the locale to the listeners once.
     */
    private boolean localeChanged = false;

    /**
     * Create a new instance of the AbstractTaxData pass the program context.
     */

    protected AbstractTaxData(CantonCode declarationType, InstanceContext context)
    {
        // createFactory below runs while a subclass is still under construction, so subclass
        // fields are not yet initialized when it is called.
        this.declarationType = declarationType;
        this.taxDataFactory = createFactory();

        // The context must be set before the controller is built, because the controller takes the
        // context's event collector and is then registered back on the context.
        this.context = context;
        this.domainModel = new EventCalcController(context.getEventCollector(), this);
        this.context.setDomainModel(domainModel);

        // initialize needs the declaration type for the settings text and the context for the
        // calculation cache, so it runs last.
        initialize();
    }

    /** Creates a copy from the specified tax data object. */

    protected AbstractTaxData(AbstractTaxData srcTaxData)
    {

        // Builds a fresh instance with its own built-in modules before filling it from a
        // serialized copy of the source.
        this(srcTaxData.getDeclarationType(), srcTaxData.getContext());

        try
        {
            // The source is serialized to memory and read straight back, so the copy shares no
            // module objects with it.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream os = new DataOutputStream(bos);

            srcTaxData.serialize(os);
            deserialize(new DataInputStream(new ByteArrayInputStream(bos.toByteArray())));

        }
        catch (IOException e)
        {
            // An IOException is only logged, leaving the copy in whatever state the read had
            // reached.
            logger.log(Level.WARNING, "unexpected", e);
        }

    }

    protected abstract AbstractModule createFactory();

    /**
     * Hook run by rebuild before loadModules; empty by default.
     */
    protected void beforeBuild()
    {
    }

    protected final void initialize()
    {
        initUuid();

        // The kind map is emptied first, so the controls module registered next is the only entry
        // until the admin module joins it.
        modules.clear();

        settingsBag.setText(getDeclarationType().getCode());

        coreModule = new ControlsModule(this);
        registerModule(coreModule);

        // The admin module exists only when running with an instance and with printing enabled.
        if (AppConfig.isNoInstance() == false && AppContext.getInstance().isPrintingEnabled() == true)
        {
            secondaryModule = createFallbackModule();
            registerModule(secondaryModule);
        }

        // The case processor, calculation cache and attachment store come last; writeHeader and
        // readHeader need the latter two.
        caseProcessor = createCaseProcessor();
        calculationCache = new CalculationCache(getContext());
        attachmentStore = new AttachmentSet();
    }

    /** Cleans up references and shutdowns a AbstractTaxData object. */

    @Override
    public void dispose()
    {

        // Releases listeners, handlers, modules and caches and sets most references to null; after
        // this only reloadSnapshot can reuse the object, because it assigns fresh maps, stores and
        // controller.
        if (languageListeners != null)
        {
            for (LanguageListener listener : languageListeners)
            {

                if (listener != null)
                {
                    // A failing listener is logged and the loop goes on with the next one.
                    try
                    {
                        listener.dispose();
                    }
                    catch (Exception e)
                    {
                        logger.log(Level.WARNING, "Failed to dispose LanguageChangeListener.", e);
                    }
                }
            }

            languageListeners.clear();
        }

        if (issues != null)
        {
            issues.clear();
        }

        if (guiBinding != null)
        {
            guiBinding.dispose();
            guiBinding = null;
        }

        changeSupport.dispose();

        valueRegistry.clear();

        if (partnerStatus != null)
        {
            partnerStatus.dispose();
            partnerStatus = null;
        }

        if (secondaryTaxStatus != null)
        {
            secondaryTaxStatus.dispose();
            secondaryTaxStatus = null;
        }

        if (valueBinding != null)
        {
            valueBinding.dispose();
            valueBinding = null;
        }

        if (caseProcessor != null)
            caseProcessor.dispose();

        if (extraData != null)
        {
            extraData.dispose();
            extraData = null;
        }

        // The namespace map is set to null, so registerModule cannot run again until
        // reloadSnapshot assigns a new map.
        modulesByName.clear();
        modulesByName = null;

        if (domainModel != null)
        {
            domainModel.dispose();
            domainModel = null;
        }

        // Every module except the master data module is disposed here; the master one is only
        // released below.
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueModule module = (ValueModule) iter.next();

            if (module instanceof AbstractStammdata)
                continue;

            module.dispose();
        }

        getStammdata().release();

        // The kind map is emptied only after the master module has been released, since
        // getStammdata searches it; iterateModules and the lookups cannot run until reloadSnapshot
        // replaces the map.
        modules.clear();
        modules = null;
        coreModule = null;

        secondaryModule = null;
        if (calculationCache != null)
            calculationCache.dispose();
        if (attachmentStore != null)
            attachmentStore.dispose();

        documentModel = null;
        context = null;

        // The identity hash tells disposed instances apart in the log.
        logger.info("AbstractTaxData@" + Integer.toHexString(hashCode()) + " is disposed");
    }

    public final SteType getTaxType()
    {
        return taxType;
    }

    public final void setTaxType(SteType type)
    {
        this.taxType = type;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String moduleName)
    {
        this.label = moduleName;
    }

    public final String getUuid()
    {
        return uuid;
    }

    /**
     * Builds a new unique id string; if that throws, the failure is logged and the previous uuid
     * is kept.
     */
    public final void initUuid()
    {
        try
        {
            uuid = new com.beltavia.app.tool.UniqueId().toString();
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
    }

    public final boolean isRestoring()
    {
        return restoring;
    }

    public final void setRestoring(boolean restoring)
    {
        this.restoring = restoring;
    }

    /**
     * Returns the module for a kind byte, or null when the declaration has none; readModules then
     * skips that kind's block and loadModules logs a warning.
     */
    protected abstract ValueModule createModule(byte kind);

    /**
     * Used by readModules while restoring; defaults to createModule.
     */
    protected ValueModule loadModule(byte kind)
    {
        return createModule(kind);
    }

    /**
     * Adds a module to both indexes unless it is null, has a null kind, is a Submodule, or repeats
     * a registered kind; the controls and admin modules are exempt from the repeat check and
     * overwrite the old entry.
     */
    protected final void registerModule(ValueModule module)
    {

        if (module == null)
        {
            logger.log(Level.WARNING, "module is null!");
            return;
        }

        Byte type = module.getKind();

        if (type == null)
        {
            logger.log(Level.WARNING,
                "module has 'null' type! Not adding to module map to avoid inconsistencies. Module: " + module.getClass().getName());
            return;
        }

        // Submodules are registered in their parent module, not here.
        if (module instanceof Submodule)
        {
            logger.log(Level.WARNING, "module is instance of ISubmodule!  Not adding to module map to avoid inconsistencies. Module: "
                + module);
            return;
        }

        // For ordinary modules the first registration of a kind wins; a later one is logged and
        // dropped.
        if (!isSpecialModule(module) && modules.containsKey(type))
        {
            logger.log(Level.WARNING, "module type " + type
                + " already exists in module map! Not adding to module map to avoid inconsistencies. Module: " + module);
            return;
        }

        modules.put(type, module);

        // The namespace entry is overwritten without a check, so a later module with the same
        // namespace replaces the earlier one in this map.
        modulesByName.put(module.getNamespace(), module);

        // These aliases let getColumnValue and deriveColumn reach a table module or first
        // submodule through the top-level module that owns it.
        if (module instanceof DirectoryNode)
        {
            modulesByName.put(((DirectoryNode) module).getTableModule().getNamespace(), module);
        }
        else if (module instanceof GroupPanelBase)
        {
            modulesByName.put(((SubmoduleContainer) module).getSubmodule(0).getNamespace(), module);
        }
    }

    /**
     * True for the controls module and the admin module, the two kinds that may replace an
     * existing entry.
     */
    private boolean isSpecialModule(ValueModule module)
    {

        if (module instanceof ControlsModule)
        {
            return true;
        }

        if (module instanceof AdminBase)
        {
            return true;
        }
        return false;
    }

    /**
     * Boxes the kind for the lookup; returns null when no module of that kind is registered.
     */
    public final ValueModule getModule(byte kind)
    {
        return (ValueModule) modules.get(new Byte(kind));
    }

    /**
     * Overridable lookup that importFromDc uses on the source declaration; defaults to getModule.
     */
    protected ValueModule findModule(byte kind)
    {
        return getModule(kind);
    }

    /**
     * Returns null for a null or empty name; otherwise the result from the first top-level module,
     * in map iteration order, whose tree gives a match through findModuleIn.
     */
    public final ValueModule findModuleByName(String moduleName, int formIndex)
    {

        if (!StringUtils.isNotEmpty(moduleName))
        {
            return null;
        }

        ValueModule module;

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            module = findModuleIn((ValueModule) iter.next(), moduleName, formIndex);
            if (module != null)
            {
                return module;
            }

        }

        return null;
    }

    /**
     * For a container, a child whose namespace matches case-insensitively makes the container
     * answer with its own submodule at formIndex, not with the matched child; nested containers
     * are searched depth-first. A plain module matches on its own namespace. A container whose
     * children are named pg, searched for PG with formIndex 2, returns getSubmodule(2).
     */
    private ValueModule findModuleIn(ValueModule node, String moduleName, int formIndex)
    {

        if (node != null)
        {
            // A container's own namespace is never compared here; only its children's are.
            if (node instanceof NodeContainer)
            {
                NodeContainer branch = (NodeContainer) node;

                for (Iterator iter = branch.getChildren().iterator(); iter.hasNext();)
                {
                    Submodule leaf = (Submodule) iter.next();

                    if (leaf.getNamespace().equalsIgnoreCase(moduleName))
                    {
                        return branch.getSubmodule(formIndex);
                    }
                    else if (leaf instanceof NodeContainer)
                    {
                        ValueModule result = findModuleIn((ValueModule) leaf, moduleName, formIndex);
                        if (result != null)
                        {
                            return result;
                        }
                    }
                }

            }
            else if (moduleName.equalsIgnoreCase(node.getNamespace()))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Asks each top-level module in turn; a NullPointerException from any of them is logged and
     * ends the search with null.
     */
    public ValueModule findModuleByNamespace(String namespace)
    {

        try
        {
            ValueModule result;
            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                if (null != (result = findChildModule((ValueModule) iter.next(), namespace)))
                {
                    return result;
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "namespace '" + namespace + "'", e);
        }
        return null;
    }

    /**
     * The module's own findModule answer comes first; only when it has none are a container's
     * children searched, depth-first.
     */
    private ValueModule findChildModule(ValueModule module, String namespace)
    {

        ValueModule result;

        if ((result = module.findModule(namespace)) != null)
        {
            return result;
        }
        else
        {
            if (module instanceof NodeContainer)
            {
                NodeContainer branch = (NodeContainer) module;

                for (Iterator iter = branch.getChildren().iterator(); iter.hasNext();)
                {
                    result = findChildModule((ValueModule) iter.next(), namespace);
                    if (result != null)
                    {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    /** Returns the module that contains the specified control. */

    public ValueModule findModuleByControl(String controlId, int formIndex)
    {

        // Returns the first top-level module that resolves the control id; with a formIndex other
        // than -1 a container answers with its submodule at that index. A NullPointerException is
        // logged and gives null.
        try
        {
            ValueModule module;

            for (Iterator iter = iterateModules(); iter.hasNext();)
            {

                module = (ValueModule) iter.next();

                if (module.resolveValue(controlId, formIndex) != null)
                {
                    if ((formIndex != -1) && (module instanceof NodeContainer))
                    {
                        return ((NodeContainer) module).getSubmodule(formIndex);
                    }
                    else
                        return module;
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "controlId '" + controlId + "', dynamicIndex " + formIndex, e);
        }
        return null;
    }

    /** Returns the number of registered module objects in this tax declaration. */

    protected int getModuleCount()
    {
        // serialize writes this count ahead of the module blocks, and readModules reads exactly
        // that many blocks.
        return modules.size();
    }

    protected Iterator<Byte> getModuleTypes()
    {
        return modules.keySet().iterator();
    }

    public Iterator<ValueOwner> iterateModules()
    {
        // A live iterator over the HashMap's values: the order follows the map, not registration,
        // and registering or removing modules while it is in use can throw
        // ConcurrentModificationException.
        return modules.values().iterator();
    }

    public Collection<ValueOwner> getModules()
    {
        // A read-only view backed by the map, so later registrations show through it.
        return Collections.unmodifiableCollection(modules.values());
    }

    public final Collection<ValueModule> getRelevantModules()
    {

        // Filled once: with relevance enabled it holds the active modules, otherwise it stays
        // empty.
        if (relevantModules == null)
        {
            relevantModules = new ArrayList<ValueModule>();
            if (AppContext.getInstance().isRelevanceEnabled())
            {
                ValueModule module;
                for (ValueOwner owner : modules.values())
                {

                    if (owner.isActive() == false)
                    {
                        continue;
                    }

                    module = (ValueModule) owner;
                    relevantModules.add(module);
                }
            }
        }

        return Collections.unmodifiableCollection(relevantModules);
    }

    /** Re-build the modules list for this tax declaration. */

    public void rebuild()
    {
        // loadModules must add the missing kinds before setupDataModel binds and prepares them.
        beforeBuild();
        loadModules();
        setupDataModel();
    }

    /**
     * Writes all tax declaration specific properties to the specified bag.
     */

    public final void writeProperties(IPropertyBag target) throws Exception
    {

        // The three type properties are always written; the checker state only when the checker is
        // enabled and a case processor exists; the subclass's own properties come last.
        target.putProperty(PropertyFactory.newProperty("taxDeclarationType", getTaxTypeLabel()));
        target.putProperty(PropertyFactory.newProperty("taxDeclarationSecondary", this.isSecondaryType()));
        target.putProperty(PropertyFactory.newProperty("taxDeclarationTypeNumber", getDeclarationTypeNumber()));

        if (AppContext.getInstance().isTaxCheckerEnabled() && getCaseProcessor() != null)
        {
            target.putProperty(PropertyFactory.newProperty("taxCheckerState", getCaseProcessor().getState()));
        }

        writeExtraProperties(target);
    }

    protected String getTaxTypeLabel()
    {
        return getTypeName(this.getTaxType());
    }

    /**
     * Writes application specific properties to the specified bag.
     */

    protected abstract void writeExtraProperties(IPropertyBag target) throws Exception;

    public void notifyDocumentListener(IDocumentListener target) throws Throwable
    {
    }

    public void readProperties(IPropertyBag source) throws Exception
    {
    }

    public void readExtraProperties(IPropertyBag source) throws Exception
    {
    }

    public boolean isEnabledFor(int mask)
    {
        // Negates ControlMapping.hasFlag for the current flags and the given mask.
        return isNotSuppressed(mask);
    }

    private final boolean isNotSuppressed(int mask)
    {
        return !ControlMapping.hasFlag(getFlags(), mask);
    }

    /** The first day of the tax year the application runs for. */
    protected Date getStartDateValue()
    {
        // Built with GregorianCalendar in the default time zone, at midnight at the start of the
        // first day of the application's year.
        return new java.util.GregorianCalendar(AppContext.getInstance().getYear(), java.util.Calendar.JANUARY, 1).getTime();
    }

    /** The last day of the tax year the application runs for. */
    protected Date getEndDateValue()
    {
        // Midnight at the start of the last day, not its end, so later times on that day fall
        // after this value.
        return new java.util.GregorianCalendar(AppContext.getInstance().getYear(), java.util.Calendar.DECEMBER, 31).getTime();
    }

    /** Gets the tax-years start date. */

    public Date getStartDate()
    {
        // getFromDate goes through this overridable method, while getPeriodStart calls
        // getStartDateValue directly; the end-date methods split the same way.
        return getStartDateValue();
    }

    /** Gets the tax-years end date. */

    public Date getEndDate()
    {
        return getEndDateValue();
    }

    /** Returns the first data field. */

    public ComboField getFirstDirectory()
    {
        // Any exception, including one from a missing master module, is logged and gives null; the
        // second and third directory getters follow the same pattern.
        try
        {
            return getStammdata().getFirstDirectory();
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
        return null;
    }

    /** Returns the second data field. */

    public ComboField getSecondDirectory()
    {
        try
        {
            return getStammdata().getSecondDirectory();
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
        return null;
    }

    /** Returns the third data field. */

    public ComboField getThirdDirectory()
    {
        try
        {
            return getStammdata().getThirdDirectory();
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
        return null;
    }

    /**
     * Returns the name of the specified directory type.
     */

    public String getDirectoryName(byte moduleKind)
    {

        // Kinds 1, 2 and 3 pick the first, second or third directory; any other kind gives the
        // empty string.
        String directory = "";

        switch (moduleKind)
        {
        case 1:

            directory = getFirstDirectory().getDisplayText();
            break;
        case 2:

            directory = getSecondDirectory().getDisplayText();
            break;
        case 3:

            directory = getThirdDirectory().getDisplayText();
            break;
        }

        return directory;
    }

    /**
     * Assembles the header in memory so that its byte length can be written first; readHeader
     * relies on this exact field order: type byte, tax type int, uuid, timestamp long, version
     * int, label, value store, calculation cache, attachments, imported flag, extra data.
     */
    private void writeHeader(DataOutputStream os) throws IOException
    {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream so = new DataOutputStream(bos);

        so.writeByte(declarationType.getId());

        so.writeInt(taxType.getValue());
        so.writeUTF(uuid);
        so.writeLong(timestamp != null ? timestamp.getTime() : 0l);

        // The version written here is the constant 257, whatever dataVersion holds at the time.
        so.writeInt(257);

        so.writeUTF(label);

        valueStore.save(so);
        calculationCache.write(so);
        attachmentStore.write(so);
        so.writeBoolean(imported);

        extraData.write(so);

        so.flush();
        so.close();
        so = null;

        byte[] data = bos.toByteArray();

        // Length prefix followed by the bytes, the block form that readBlock consumes.
        os.writeInt(data.length);
        os.write(data);
        os.flush();
    }

    /**
     * Writes the document model as a block that itself holds an inner length and the bytes, so a
     * 10-byte document gives an outer length of 14, then an inner length of 10, then the 10 bytes.
     */
    private void writeCache(DataOutputStream os) throws IOException
    {

        // Refreshes savedDocument first so the block holds the document model's current state;
        // without a document model the last saved bytes are written again.
        saveDocumentModel();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream so = new DataOutputStream(bos);

        so.writeInt(savedDocument.length);
        so.write(savedDocument);

        so.flush();
        so.close();
        so = null;

        byte[] data = bos.toByteArray();

        os.writeInt(data.length);
        os.write(data);
        os.flush();
    }

    /*
     * Serialize und deserialize funktionieren wie folgt: Serialize schreibt
     * erst den Header und Exportiert anschliessend alle Module. Deserialize
     * liest zuerst den Header und liest anschliessend nach und nach die
     * Exportierten Module. Bedingt, dass unbedingt die gleiche Reihenfolge
     * gelesen werden muss, in welcher geschrieben wurde!
     */

    /**
     * Write the tax data to a specified output stream.
     */

    public final void serialize(DataOutputStream os) throws IOException
    {

        // Produces one block: an outer length, then the marker string, the header block, the
        // module count, each module as a kind byte plus its block, and the document block;
        // everything is buffered so the outer length is known before writing.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream so = new DataOutputStream(bos);

        // Written with the platform default charset; readModules skips as many bytes as the string
        // has characters.
        so.write("ATD-v002".getBytes());

        writeHeader(so);

        ValueModule module;

        so.writeInt(getModuleCount());

        // Each kind byte precedes its block, so the reader can choose or skip the module before
        // touching its data.
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            module = (ValueModule) iter.next();
            so.writeByte(module.getKind().byteValue());
            writeModule(module, so);
        }

        writeCache(so);

        so.flush();
        so.close();
        so = null;

        byte[] data = bos.toByteArray();

        os.writeInt(data.length);
        os.write(data);
        os.flush();
    }

    /**
     * Read the tax data from a specified input stream.
     */

    public final void deserialize(DataInputStream is) throws IOException
    {

        // Reads the whole outer block into memory before parsing, restores the modules it holds,
        // adds the kinds the factory lists that the data lacked, and wires the data model unless
        // restoring, reloading a snapshot or suspended.
        DataInputStream so = null;

        try
        {

            byte[] data = readBlock(is, is.readInt());
            so = new DataInputStream(new ByteArrayInputStream(data));

            readModules(so);
            // While restoring, no modules beyond those found in the data are created.
            if (isNotRestoring())
            {
                loadModules();
            }

            // Outside restoring, snapshot reloading and suspension the data model is wired;
            // otherwise only a master module that is a DataModule reloads its values.
            if (canSerialize())
            {
                if (!isImporting())
                    onParentChanged2(this);

                setupDataModel();
            }
            else
            {
                AbstractStammdata stammdata = getStammdata();
                if (stammdata instanceof DataModule)
                    ((DataModule) stammdata).reloadValues();
            }

            dataVersion = 257;

        }
        catch (OutOfMemoryError err)
        {
            // Out of memory is logged and reported to the main module but not rethrown, so the
            // caller returns normally.
            logger.log(Level.WARNING, "Unable to restore Tax Data.", err);
            if (context != null && context.getMainModule() != null)
                context.getMainModule().handleOutOfMemory();
        }
        catch (Throwable t)
        {
            // Every other failure, IOExceptions included, is rethrown as a new IOException
            // carrying only the message text of the cause.
            logger.log(Level.WARNING, "Unable to restore Tax Data.", t);
            throw new IOException("AbstractTaxData.Deserialize() caught Throwable " + t);
        }
        finally
        {
            if (so != null)
            {
                so.close();
                so = null;
            }
        }
    }

    /**
     * State first, then values, into a single block; readModule reads them in that same order.
     */
    private void writeModule(ValueModule module, DataOutputStream os) throws IOException
    {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream so = new DataOutputStream(bos);

        module.writeState(so);
        module.writeTo(so);

        so.flush();
        so.close();
        so = null;

        byte[] data = bos.toByteArray();

        os.writeInt(data.length);
        os.write(data);
        os.flush();
    }

    private void readModule(ValueModule module, DataInputStream is) throws IOException
    {

        // The whole block is read before the module parses it, so a module that fails midway still
        // leaves the outer stream at the next kind byte.
        byte[] data = readBlock(is, is.readInt());
        DataInputStream so = new DataInputStream(new ByteArrayInputStream(data));
        try
        {
            // Same order as writeModule: the state with the restoring flag, then the values.
            module.readFrom(so, isRestoring());
            module.readFrom(so);
        }
        catch (Exception e)
        {
            // Failures are swallowed and logged only in debug mode; the caller still marks and
            // registers the module.
            if ((AppContext.getInstance() != null) && (AppContext.getInstance().isDebug() == true))
                logger.log(Level.WARNING, "failed to deserialize module: " + module + ". " + e);
        }

        so.close();
        so = null;
    }

    private void skipModule(byte kind, DataInputStream is) throws IOException
    {

        // Consumes the block of a kind without a module so that the following kind bytes stay
        // aligned.
        int byteCount = is.readInt();

        if ((AppContext.getInstance() != null) && (AppContext.getInstance().isDebug() == true))
            logger.log(Level.WARNING, "throwing away unknown module data. module type: " + kind + ", bytes: " + byteCount);

        byte[] data = readBlock(is, byteCount);
        data = null;
    }

    /**
     * Reads a block of the specified length from the stream, growing the buffer
     * only as far as data is actually available.
     */

    private static byte[] readBlock(DataInputStream is, int length) throws IOException
    {
        // A negative length is rejected before any allocation.
        if (length < 0)
        {
            throw new IOException("Invalid block length: " + length);
        }

        // The initial capacity is capped at 8192 and the buffer grows only as bytes arrive, so a
        // large bogus length ends in EOFException instead of a huge allocation.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;

        while (remaining > 0)
        {
            // Reads chunks of at most 8192 bytes: a length of 20000 takes reads of 8192, 8192 and
            // 3616 when the stream delivers full chunks, and a shorter read simply adds a pass.
            int count = is.read(buffer, 0, Math.min(buffer.length, remaining));
            // End of stream before the full length raises EOFException.
            if (count < 0)
            {
                throw new EOFException("Unexpected end of data block.");
            }
            bos.write(buffer, 0, count);
            remaining -= count;
        }

        return bos.toByteArray();
    }

    private void readHeader(DataInputStream is) throws IOException
    {

        byte[] data = readBlock(is, is.readInt());
        // Stays 0 if the header ends before its version field.
        dataVersion = 0;

        DataInputStream so = new DataInputStream(new ByteArrayInputStream(data));

        try
        {

            declarationType = CantonCode.fromCode(so.readByte());
            // resolveTaxType lets a subclass map the stored type before it is used.
            taxType = resolveTaxType(SteType.fromValue(so.readInt()));

            // In MWST mode the stored type is replaced by the MWST type.
            if (AppContext.getInstance().isMwst() == true)
            {
                taxType = SteType.type_CH_MWST;

            }

            uuid = so.readUTF();

            {
                long millis = so.readLong();
                // Zero stands for no timestamp, matching writeHeader.
                if (millis != 0l)
                {
                    timestamp = new Date(millis);
                }
                else
                {
                    timestamp = null;
                }
            }

            dataVersion = so.readInt();

            label = so.readUTF();

            valueStore.load(so);

            // While importing, the restoring flag handed to these readers is false regardless of
            // isRestoring.
            calculationCache.read(so, isImporting() ? false : isRestoring());
            attachmentStore.read(so, isImporting() ? false : isRestoring());

            imported = so.readBoolean();

            extraData.read(so, isImporting() ? false : isRestoring());

        }
        catch (IOException e)
        {
            // older data formats end before all header fields
        }
        so.close();
        so = null;
    }

    /**
     * Identity by default.
     */
    protected SteType resolveTaxType(SteType type)
    {
        return type;
    }

    private void readCache(DataInputStream is) throws IOException
    {

        // The outer block is consumed whole even when its inner data turns out to be incomplete.
        byte[] data = readBlock(is, is.readInt());

        DataInputStream so = new DataInputStream(new ByteArrayInputStream(data));

        try
        {
            // An inner block that ends early leaves savedDocument at its previous value.
            int byteCount = so.readInt();
            byte[] byteData = readBlock(so, byteCount);
            savedDocument = byteData;
        }
        catch (IOException e)
        {
            // older data formats have no document data
        }

        so.close();
        so = null;
    }

    private void readModules(DataInputStream is) throws IOException
    {

        is.read(new byte["ATD-v002".length()]);

        readHeader(is);
        // The count written by serialize bounds the loop; each pass reads one kind byte and one
        // block.
        int count = is.readInt();
        ValueModule module = null;
        byte kind;

        for (int i = 0; i < count; i++)
        {
            kind = is.readByte();
            switch (kind)
            {
            // Kind -1 rebuilds the controls module and kind -4 the admin module; registerModule
            // lets these replace the instances that initialize put in the map.
            case -1:
                coreModule = new ControlsModule(this);
                module = coreModule;
                break;
            case -4:
                secondaryModule = createFallbackModule();
                module = secondaryModule;
                break;
            default:
                // While restoring, loadModule may supply the module instead of createModule.
                if (isRestoring())
                    module = loadModule(kind);
                else
                    module = createModule(kind);
                break;
            }

            if (module != null)
            {
                readModule(module, is);
                // Modules read outside restoring are marked modified; restored ones keep their
                // modified flag as the module set it.
                module.setLoaded(true);
                if (!isRestoring())
                {
                    module.setModified(true);
                }
                // For an ordinary kind already in the map, this module's data has been read but
                // registerModule drops it and the existing module stays.
                registerModule(module);
            }
            else
            {
                // Kinds without a module are skipped block by block.
                skipModule(kind, is);
            }
        }
        module = null;

        try
        {
            // Any failure reading the document block is ignored, so data written without one still
            // loads.
            readCache(is);
        }
        catch (Exception exc)
        {
        }

    }

    private final boolean canSerialize()
    {
        // Decides in deserialize between wiring the data model and only reloading master values.
        return !isRestoring() && !isRestoringSnapshot() && !isSuspended();
    }

    private final boolean isNotRestoring()
    {
        return !isRestoring();
    }

    /**
     * Applies the mappings in list order through ImportHelper, each with the same source and
     * table-row setting.
     */
    public void applyMappingsAt(List<TextUtils> list, int source, boolean tableRows)
    {
        for (TextUtils map : list)
        {
            ImportHelper.applyMapping(this, map, source, tableRows);
        }
    }

    public final void resetAllValues() throws com.beltavia.app.tool.ModuleException
    {
        // Directory tables are reset first, then every module; a failing module does not stop the
        // others, and only the first ModuleException is rethrown after the loop.
        com.beltavia.app.tool.ModuleException error = null;

        resetDirectoryTablesAll();

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueOwner owner = (ValueOwner) iter.next();

            try
            {
                owner.reset(true);
            }
            catch (com.beltavia.app.tool.ModuleException exc)
            {
                if (error == null)
                    error = exc;
            }
        }

        if (error != null)
            throw error;
    }

    /** Applies the values from the specified map to a tax data instance. */

    public final void applyValues(Map<String, String> map)
    {
        // Every top-level module receives the whole map and picks out its own keys.
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ((ValueModule) iter.next()).setValues(map);
        }
    }

    public final void refreshNamespaces()
    {
        // Clearing the flag lets the next runUpdate go through its full sequence again.
        generated = false;

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ((ValueModule) iter.next()).refreshNamespace();
        }
    }

    /** Returns the control object with the corresponding data template field ID. */

    public BaseField getControlFor(String namespace, int formIndex)
    {
        // Returns the first top-level module's resolution of the namespace; a NullPointerException
        // is logged and gives null.
        BaseField result = null;

        try
        {
            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                if ((result = ((ValueModule) iter.next()).resolveValue(namespace, formIndex)) != null)
                {
                    return result;
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "controlId: '" + namespace + "', dynamicIndex: " + formIndex, e);
            result = null;
        }

        return result;
    }

    /** Returns the DataTable definition. */

    public final DirectoryNode findTable(String namespace, int formIndex)
    {

        // Searches only container modules, in map order; a NullPointerException is logged and
        // gives null.
        try
        {
            ValueModule owner;

            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                owner = (ValueModule) iter.next();
                if (owner instanceof NodeContainer)
                {
                    DirectoryNode result = findTableIn((NodeContainer) owner, namespace, formIndex);

                    if (result != null)
                    {
                        return result;
                    }
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "namespace: '" + namespace + "', dynamicIndex: " + formIndex, e);
            return null;
        }

        return null;
    }

    /**
     * A directory node whose table namespace matches is chosen by formIndex: when
     * CzxUtils.getTableIndex yields an index, only a DataDirectory with that index matches and any
     * other node ends the search of this branch with null; formIndex -1 takes the node; otherwise
     * the node matches when CzxUtils.getRowIndex names an existing submodule. Failing that, child
     * containers are searched depth-first.
     */
    private final DirectoryNode findTableIn(NodeContainer owner, String namespace, int formIndex)
    {

        if (owner instanceof DirectoryNode)
        {
            DirectoryNode node = (DirectoryNode) owner;

            if (node.getTableModule().getNamespace().equalsIgnoreCase(namespace))
            {
                int index = CzxUtils.getTableIndex(formIndex);

                if (index != -1)
                {
                    if ((owner instanceof DataDirectory) && (((DataDirectory) owner).getIndex() == index))
                    {
                        return node;

                    }
                    else
                        return null;
                }
                else if (formIndex == -1)
                {
                    return node;
                }
                else
                {
                    if (node.getSubmodule(CzxUtils.getRowIndex(formIndex)) != null)
                    {
                        return node;
                    }
                }
            }

        }

        ValueModule leaf;
        DirectoryNode result = null;

        for (Iterator iter = owner.getChildren().iterator(); iter.hasNext();)
        {
            leaf = (ValueModule) iter.next();
            if (leaf instanceof NodeContainer)
            {
                result = findTableIn((NodeContainer) leaf, namespace, formIndex);
                if (result != null)
                {
                    return result;
                }
            }
        }

        return null;
    }

    /** Returns the DataTable definition. */

    public final DirectoryNode findTableWithIndex(String namespace, int formIndex)
    {

        try
        {
            DirectoryNode result;
            ValueModule owner;

            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                owner = (ValueModule) iter.next();

                if (owner instanceof NodeContainer)
                {
                    if ((result = findTableRecursive((NodeContainer) owner, namespace, formIndex)) != null)
                    {
                        return result;
                    }
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "namespace '" + namespace + "', dynamicIndex: " + formIndex, e);
        }
        return null;
    }

    private DirectoryNode findTableRecursive(NodeContainer owner, String namespace, int formIndex)
    {

        if (owner instanceof DirectoryNode)
        {
            DirectoryNode node = (DirectoryNode) owner;
            // When the namespace matches but the index does not, the search goes on into the
            // children.
            if (node.getTableModule().getNamespace().equalsIgnoreCase(namespace))
            {
                if (formIndex == -1)
                {
                    return node;

                }
                else
                {
                    if ((owner instanceof DataDirectory) && (((DataDirectory) owner).getIndex() == formIndex))
                    {
                        return node;
                    }
                }
            }
        }

        DirectoryNode result = null;
        ValueModule leaf;

        for (Iterator iter = owner.getChildren().iterator(); iter.hasNext();)
        {
            leaf = (ValueModule) iter.next();

            if (leaf instanceof NodeContainer)
            {
                if ((result = findTableRecursive((NodeContainer) leaf, namespace, formIndex)) != null)
                {
                    return result;
                }
            }
        }
        return null;
    }

    /** Updates all generated modules. */

    public void updateModules()
    {
        // Only top-level modules that are SecondaryModule instances regenerate.
        ValueModule module;

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            module = (ValueModule) iter.next();
            if (module instanceof SecondaryModule)
            {
                ((SecondaryModule) module).updateGenerated();
            }
        }
    }

    /** Updates all modules. */

    public void updateAllModules()
    {
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ((ValueModule) iter.next()).onUpdate();
        }
    }

    public void finalizeModules()
    {
        // Freezes every top-level module, in map order.
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ((ValueModule) iter.next()).freeze();
        }
    }

    protected void prepareValues()
    {
        // The master data module is prepared first and skipped in the loop, so it is prepared
        // once.
        getStammdata().prepareValues();

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {

            ValueOwner node = (ValueOwner) iter.next();
            if (node instanceof AbstractStammdata)
                continue;

            node.prepareValues();
        }
    }

    protected abstract void setupModules();

    protected final void setupDataModel()
    {
        // The status binding needs the master module, setupModules runs only when the factory
        // lists auxiliary codes, and values are prepared before the connections between them.
        bindStatusValue(getStammdata());

        if (hasAuxBytes() == true)
            setupModules();

        prepareValues();
        prepareConnections();
    }

    protected void prepareConnections()
    {

        // the master data module is prepared first
        AbstractStammdata master = getStammdata();

        try
        {
            // As in prepareValues, the master module goes first; any Throwable from a module is
            // logged and the remaining modules are still prepared.
            master.prepareConnectedValues();
        }
        catch (Throwable t)
        {
            logger.log(Level.WARNING, "failed to prepare connected values for module: " + master, t);
        }

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {

            ValueOwner node = (ValueOwner) iter.next();
            if (node instanceof AbstractStammdata)
                continue;

            try
            {
                node.prepareConnectedValues();
            }
            catch (Throwable t)
            {
                logger.log(Level.WARNING, "faile to prepare connected values for module: " + node, t);
            }
        }
    }

    /** Gets the text resources to the specified key. */

    public static String getResource(String key, String bundle)
    {

        // A null bundle means the language bundle for TaxData. The key is wrapped as
        // TaxData.<key>.text, so key Title looks up TaxData.Title.text; when the chosen bundle
        // lacks it, the country bundle is used, and a failure to name that bundle leaves the first
        // one in place.
        if (bundle == null)
        {
            bundle = LocaleResources.getLanguageBundleName("TaxData");
        }

        String localKey = "TaxData." + key + ".text";

        if (!LocaleResources.hasKey(bundle, localKey))
        {
            try
            {
                bundle = LocaleResources.getCountryBundleName("TaxData");
            }
            catch (Throwable t)
            {
            }
        }

        return (LocaleResources.getBundleString(bundle, localKey));
    }

    public boolean supportsFeature()
    {
        return true;
    }

    public CantonCode getDeclarationType()
    {
        return declarationType;
    }

    public void addControl(DataCell cell)
    {

        // The control is hooked to the domain model's property listener before it joins the
        // controls module and is registered as a cell with the domain model.
        FieldText.registerListener(cell, getPropertyListener());

        coreModule.addControl(cell);
        domainModel.registerCell(cell);
    }

    public void removeControl(String controlId)
    {
        coreModule.removeControl(controlId);
    }

    public boolean containsControl(String controlId)
    {
        return coreModule.containsControl(controlId);
    }

    public List<DataCell> getControls()
    {

        // Returns a new list holding only the controls module's DataCell controls.
        List<DataCell> controls = new ArrayList<DataCell>();

        for (BaseField next : coreModule.getControls())
        {
            if (next instanceof DataCell)
            {
                controls.add((DataCell) next);
            }
        }

        return controls;
    }

    /**
     * For each kind registered here, copies state from the module of the same kind in current;
     * kinds missing on either side are skipped, and any Throwable during a copy is ignored without
     * a log entry.
     */
    protected void copyModuleState(AbstractTaxData current)
    {

        ValueModule sourceModule;
        ValueModule targetModule;

        Byte type;
        for (Iterator iter = getModuleTypes(); iter.hasNext();)
        {
            type = (Byte) iter.next();
            sourceModule = current.getModule(type.byteValue());
            targetModule = getModule(type.byteValue());
            if ((targetModule != null) && (sourceModule != null))
            {
                try
                {
                    targetModule.copyStateFrom(sourceModule);
                }
                catch (Throwable e)
                {
                }
            }
        }
    }

    protected List<ImportResult> importExternal(AbstractTaxData externalSrc, ImportOption[] importOptions)
    {

        List<ImportResult> list = new ArrayList<ImportResult>();

        try
        {

            // The external-import flag is set for the whole run and cleared in finally, even after
            // a failure.
            com.beltavia.app.tool.RuntimeFlags.setExternalImport(true);

            // Value store, calculation cache and attachments are replaced by copies of the
            // source's, the old cache and attachments being disposed first.
            valueStore = new ValueStore(externalSrc.getValueStore());
            calculationCache.dispose();
            calculationCache = new CalculationCache(externalSrc.getCalculationCache());
            attachmentStore.dispose();
            attachmentStore = new AttachmentSet(externalSrc.getAttachmentSet());

            // The source's document bytes are loaded only when this declaration already has a
            // document model and the source has non-empty bytes.
            if (getDocumentModel() != null)
            {
                byte[] savedDocument = externalSrc.getSavedDocument();
                if ((savedDocument != null) && (savedDocument.length > 0))
                {
                    loadDocumentModel(savedDocument);
                }
            }

            ValueModule sourceModule;
            ValueModule thisModule;

            Byte type;
            for (Iterator iter = getModuleTypes(); iter.hasNext();)
            {

                type = (Byte) iter.next();
                sourceModule = externalSrc.getModule(type.byteValue());
                thisModule = getModule(type.byteValue());

                if (thisModule == null || sourceModule == null)
                    continue;

                // shouldImport also clears the module's values when an option selects it.
                if (shouldImport(importOptions, thisModule))
                {
                    try
                    {
                        thisModule.importFrom(sourceModule);
                    }
                    catch (Throwable e)
                    {
                        logger.log(Level.WARNING, "failed to import external module: " + sourceModule, e);
                    }
                    // An import result is requested even when importFrom failed, and only non-null
                    // results are kept.
                    ImportResult result = thisModule.createImportResult(sourceModule);

                    if (result != null)
                    {
                        list.add(result);
                    }
                }
            }
            refreshRelevance();
        }
        catch (Exception e)
        {
            // Any other Exception is logged and the results gathered so far are returned.
            logger.log(Level.WARNING, "importExternal: Unexpected error.", e);
        }
        finally
        {
            com.beltavia.app.tool.RuntimeFlags.setExternalImport(false);
        }
        return list;
    }

    public final void importExternalAndDispose(AbstractTaxData externalSrc, ImportOption[] importOptions)
    {

        try
        {

            // Each result is applied and then disposed, in list order; an exception stops the rest
            // and is logged.
            List<ImportResult> list = importExternal(externalSrc, importOptions);

            for (ImportResult next : list)
            {
                next.apply();
                next.dispose();
            }

            list.clear();
            list = null;
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
    }

    private boolean shouldImport(ImportOption[] importOptions, ValueModule thisModule)
    {

        // Without options every module is imported without clearing; with options only a module
        // whose kind matches a selected option is imported, after its values are cleared. With a
        // single option selecting kind 5, a module of kind 7 is skipped.
        if (importOptions != null && importOptions.length > 0)
        {

            ImportOption option;
            for (int i = 0; i < importOptions.length; i++)
            {

                option = importOptions[i];
                if (option.getModuleKind() == thisModule.getKind().byteValue() && option.isSelected())
                {

                    thisModule.clearValues();
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public void onParentChanged(AbstractTaxData parent)
    {
    }

    private void refreshRelevance()
    {
        // Each module recomputes its value state after an import.
        for (ValueOwner owner : getModules())
        {

            ((ValueModule) owner).updateValueState();
        }
    }

    public ImportSettings adjustDay(ImportSettings rawDate)
    {
        return rawDate;
    }

    public DbfFile[] createDbfs(SteType[] types)
    {
        return taxDataFactory.getDbfs(types);
    }

    public void importFromDc(byte[] modKindToImport, AbstractTaxData src, ImportSettings dateRelevant, boolean activate)
    {

        // Without a source nothing changes, not even the DC flag.
        if (src == null)
            return;

        try
        {

            com.beltavia.app.tool.RuntimeFlags.setDcImport(true);

            if (getDocumentModel() != null)
            {
                // The document model switches to importing mode for the duration and back to
                // normal in finally.
                getDocumentModel().getDomainModel().setLoadMode(getDocumentModel().getRootContext(), LoadMode.IMPORTING);
            }

            // Module state is copied first, then the tax type is taken from the source, adjusted
            // by getEffectiveType.
            copyModuleState(src);

            setTaxType(getEffectiveType(src.getTaxType()));

            // The source stays reachable through getParent while the modules import, and finally
            // clears it.
            setParent(src);
            this.imported = true;

            // With activate set, the settings are marked active and master data is not imported
            // separately; without it, master data is imported first.
            if (activate)
            {
                dateRelevant.setActive(true);
            }

            // Master data have to be imported always
            if (!activate)
                importModuleFromDc(getStammdata(), src.getStammdata(), dateRelevant, false);

            // Each requested kind must exist here and be Configurable; other kinds are logged and
            // skipped. The source module comes from src.findModule and may be null.
            for (byte kind : modKindToImport)
            {
                ValueModule current = getModule(kind);

                if (current != null)
                {

                    if (current instanceof Configurable)
                    {
                        importModuleFromDc(getModule(kind), src.findModule(kind), dateRelevant, activate);
                    }
                    else
                        logger.log(Level.WARNING, "Unexpected. Cannot import module '" + current.getNamespace()
                            + "' because it does not implement ImportableFromDC");
                }
                else
                {
                    logger.log(Level.INFO, "Module of type '" + kind + "' does not exist in this tax declaration.");
                }
            }

            // After all modules, value states and relevance flags are refreshed; a Throwable
            // earlier on is logged and skips these steps.
            refreshRelevance();
            applyRelevanceFlags();
        }
        catch (Throwable t)
        {
            logger.log(Level.WARNING, "importLastYearFromDC: Unexpected error.", t);
        }
        finally
        {
            if (getDocumentModel() != null)
            {
                getDocumentModel().getDomainModel().setLoadMode(getDocumentModel().getRootContext(), LoadMode.NORMAL);
            }

            setParent((AbstractTaxData) null);
            com.beltavia.app.tool.RuntimeFlags.setDcImport(false);
        }
    }

    protected AbstractStammdata getStammdata()
    {
        // Scans the map on each call and returns the first AbstractStammdata in iteration order;
        // without one it logs a warning with a stack trace and returns null.
        Iterator<ValueOwner> moduleIter = iterateModules();
        while (moduleIter.hasNext())
        {
            ValueModule module = (ValueModule) moduleIter.next();
            if (module instanceof AbstractStammdata)
                return (AbstractStammdata) module;
        }
        logger.log(Level.WARNING, "Failed to identify AbstractStammdata module.", new Exception());
        return null;
    }

    public AbstractTaxData getParent()
    {
        // Non-null only while importFromDc runs.
        return parent;
    }

    private void setParent(AbstractTaxData parent)
    {
        this.parent = parent;
    }

    public final byte[] getTemplateBytes()
    {
        return taxDataFactory.getTemplateBytes(getTaxType());
    }

    private void importModuleFromDc(ValueModule target, ValueModule src, ImportSettings dateRelevant, boolean activate)
    {

        // A missing target is silent when the source is also missing and logged otherwise; a
        // missing source is logged, as is a target that is not Configurable; none of these cases
        // throws.
        if (target == null)
        {
            if (src == null)
            {
                return;
            }
            logger.log(Level.WARNING, "Unexpected.", new Exception("Destination data module cannot be null."));
            return;
        }

        if (src == null)
        {
            logger.log(
                Level.WARNING,
                "Source Tax Module with code '"
                    + target.getKind()
                    + "' does not exist. This might be a legal situation in case of breaking structural changes between years.");
            return;
        }

        if (!(target instanceof Configurable))
        {
            logger.log(Level.WARNING, "Unexpected.",
                new Exception("Cannot import module '" + target.getNamespace() + "' because it does not implement ImportableFromDC"));
            return;
        }

        // With activate, the target is prepared before it imports.
        if (activate)
        {
            target.onPrepare();
        }

        importLastYearModuleFromDC((Configurable) target, src, dateRelevant);
    }

    /** Imports tax data from a datacapture form with last tax-year data. */

    public static void importLastYearModuleFromDC(Configurable target, ValueModule source, ImportSettings dateRelevant)
    {
        // Any Exception from the import or the refresh is logged under the module's namespace; the
        // target must also be a ValueModule for the casts to hold.
        try
        {
            target.importLastYear(source, dateRelevant);

            ValueModule module = (ValueModule) target;
            // Recomputes the import flag from the module's linked refresher.
            updateFromView(module, module.getLinkedRefresher());
        }
        catch (Exception exc)
        {
            logger.log(Level.WARNING, "DC import failed for module: " + ((ValueModule) target).getNamespace(), exc);
        }
    }

    /** Imports data from the specified VB source. */

    public void importFromVb(byte[] modKindToImport, TaxDocument src, ImportSettings dateRelevant, boolean activate)
    {
        // Exceptions from the imports reach the caller, after the finally block has restored
        // normal load mode and cleared the VB flag.
        try
        {

            com.beltavia.app.tool.RuntimeFlags.setVbImport(true);

            if (getDocumentModel() != null)
            {
                DataContext rootContext = getDocumentModel().getRootContext();
                getDocumentModel().getDomainModel().setLoadMode(rootContext, LoadMode.IMPORTING);

                // processUpdateList is called on the root change tracker both on entering and on
                // leaving importing mode; the implementation in this class only logs a warning.
                processUpdateList(rootContext.getChangeTracker(), this);
            }

            this.imported = true;

            if (activate)
            {
                dateRelevant.setActive(true);
            }

            // Master data have to be imported always
            if (!activate)
                importModuleFromVb(getStammdata(), src, dateRelevant, false);

            // Requested kinds without a module arrive as null and are ignored by
            // importModuleFromVb.
            for (int i = 0; i < modKindToImport.length; i++)
            {
                importModuleFromVb(getModule(modKindToImport[i]), src, dateRelevant, activate);
            }

            refreshRelevance();
            applyRelevanceFlags();

        }
        finally
        {
            if (getDocumentModel() != null)
            {
                DataContext rootContext = getDocumentModel().getRootContext();
                getDocumentModel().getDomainModel().setLoadMode(rootContext, LoadMode.NORMAL);

                processUpdateList(rootContext.getChangeTracker(), this);
            }
            com.beltavia.app.tool.RuntimeFlags.setVbImport(false);
        }
    }

    private void importModuleFromVb(ValueModule target, TaxDocument src, ImportSettings dateRelevant, boolean activate)
    {

        // A missing module is ignored silently; one that is not ImportableFromVB is logged and
        // skipped.
        if (target == null)
            return;

        if (!(target instanceof ImportableFromVB))
        {
            logger.log(Level.WARNING, "Cannot import module '" + target.getNamespace() + "' because it does not implement ImportableFromVB");
            return;
        }

        if (activate)
        {
            target.onPrepare();
        }

        importLastYearModuleFromVB((ImportableFromVB) (target), src, dateRelevant);
    }

    /** Imports a VB module by directly accessing the VB file. */

    public static void importLastYearModuleFromVB(ImportableFromVB target, TaxDocument source, ImportSettings dateRelevant)
    {
        try
        {
            target.importLastYear(source, dateRelevant);

            ValueModule module = ((ValueModule) target);

            // Clears the module's import state before the flag is recomputed from the cell
            // refresher.
            module.resetImportState();
            updateFromView(module, module.getCellRefresher());
        }
        catch (Exception exc)
        {
            logger.log(Level.WARNING, "VB import failed for module: " + ((ValueModule) target).getNamespace(), exc);
        }
    }

    /** Imports a VB module from a specified file. */

    public static void importLastYearModuleFromVB(VbImportable target, TaxDocument file, FormSheet importSheet, ImportSettings dateRelevant)
    {
        try
        {

            // Same flow as the other VB overload, with the import reading from the given sheet.
            target.importLastYear(file, importSheet, dateRelevant);

            ValueModule module = ((ValueModule) target);

            module.resetImportState();
            updateFromView(module, module.getCellRefresher());
        }
        catch (Exception exc)
        {
            logger.log(Level.WARNING, "VB import failed for module: " + ((ValueModule) target).getNamespace(), exc);
        }
    }

    private static void updateFromView(ValueModule module, ImportBase view)
    {

        // Only status-relevant modules get their import flag updated: true when the view reports
        // modifications, false without a view; the module then refreshes.
        if (module.isStatusRelevant())
        {

            module.setImportFlag(view != null ? view.isModified() : false);
            module.refreshCurrent();
        }
    }

    /**
     * Gets the default name of the specified tax type.
     */

    protected String getTypeName(SteType type)
    {
        return SteType.getDisplayName(type);
    }

    /** Gets the available tax form names. */

    public String[] getTypeNames()
    {

        // Names come in the order of getSupportedTypes, so index i of both arrays belongs
        // together.
        SteType[] types = getSupportedTypes();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++)
        {
            names[i] = getTypeName(types[i]);
        }
        return names;
    }

    /** Gets the available tax forms type names. */

    public SteType[] getSupportedTypes()
    {
        // One supported type by default, which makes createDialog return null.
        return new SteType[] { SteType.type_NP };
    }

    public SelectionDialog createDialog()
    {
        // A dialog is built only for more than one type name; legacy mode decides which dialog
        // class is used.
        TypeSelector dialog = null;
        String[] labels = getTypeNames();

        if (hasMultipleNames(labels))
        {
            SteType[] steTypes = getSupportedTypes();
            int[] formIndexes = getFormIndexes();
            if (AppContext.getInstance().isLegacyMode())
            {

                dialog = new LegacyTypeSelectorDialog(getContext().getMainFrame(), labels, steTypes, formIndexes);
            }
            else
            {
                dialog = new TypeSelectorDialog(getContext().getMainFrame(), labels, steTypes, formIndexes);
            }
        }
        return dialog;
    }

    protected int[] getFormIndexes()
    {
        return null;
    }

    protected boolean hasMultipleNames(String[] labels)
    {
        // Null or a single name means no choice is needed.
        return (labels != null && labels.length > 1);
    }

    /** Returns the unique declaration format number. */

    public int getDeclarationTypeNumber()
    {
        // The secondary, tertiary and alternative numbers, and through them getConfigA to
        // getConfigC, fall back to this value.
        return 1;
    }

    public int getDeclarationTypeNumberSecondary()
    {
        return getDeclarationTypeNumber();
    }

    public int getDeclarationTypeNumberTertiary()
    {
        return getDeclarationTypeNumber();
    }

    public int getDeclarationTypeNumberAlt()
    {
        return getDeclarationTypeNumber();
    }

    /**
     * Tells whether a validation rule applies to this declaration; every rule does unless a
     * declaration says otherwise.
     */
    public boolean isValidFor(ValidationRule rule)
    {
        return true;
    }

    /** The values this declaration keeps under names of its own choosing. */
    public CustomValues getCustomValues()
    {
        return customValues;
    }

    /** Returns the value store of this tax data. */

    @Override
    public final ValueStore getValueStore()
    {
        return valueStore;
    }

    /**
     * Replaces the value store with the parameter.
     */

    public final void setValueStore(ValueStore source)
    {
        // Stores the given object itself, so later changes through either reference are shared.
        this.valueStore = source;
    }

    public TableBinding getTableDefinition()
    {
        // Throws unless a subclass overrides it.
        throw new UnsupportedOperationException("not implemented for this taxdata");
    }

    public DataModel getInfoTableModel()
    {
        return null;
    }

    public boolean moveEntry(String key, int originalIndex, int cursorIndex)
    {
        return false;
    }

    public boolean checkAllModules()
    {
        // Walks the modules in sort order; the first module that is not refreshable ends the walk
        // with false, after the earlier ones already ran their save hooks. An exception is printed
        // and the result is true.
        try
        {
            Iterator<ValueModule> processors = sortedModules().iterator();
            while (processors.hasNext())
            {
                ValueModule processor = processors.next();
                if (processor.isRefreshable())
                {
                    processor.onPostSave();
                    processor.onSaveEnd();
                }
                else
                    return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public void runPostProcessing()
    {
        // Calls onPostSave on each module in sort order; an exception stops the remaining ones and
        // is printed.
        try
        {
            Iterator<ValueModule> processors = sortedModules().iterator();
            while (processors.hasNext())
            {
                ValueModule processor = processors.next();
                processor.onPostSave();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public BaseField getPartnerInfo()
    {
        return null;
    }

    /**
     * Check, if printing of a declaration is allowed.
     */

    public boolean isPrintEnabled()
    {
        // Reflects the application setting; subclasses may narrow it.
        return AppContext.getInstance().isPrintingEnabled();
    }

    public boolean isImportEnabled()
    {
        return false;
    }

    private final byte[] getLocalCodes()
    {
        // Module codes the factory lists for the current tax type.
        return getCodeBytes(getTaxType());
    }

    protected final byte[] getCodeBytes(SteType taxType)
    {

        return taxDataFactory.getLocalCodes(taxType);
    }

    protected final byte[] getAuxBytes(SteType taxType)
    {
        return taxDataFactory.getAuxCodes(taxType);
    }

    protected final boolean hasAuxBytes()
    {
        // Null and an empty array both count as no auxiliary codes.
        byte[] bytes = getAuxBytes(getTaxType());
        return (bytes != null && bytes.length > 0);
    }

    /**
     * Appends the auxiliary module codes to the specified module codes.
     */

    protected byte[] mergeCodes(byte[] codeBytes)
    {
        // Appends the auxiliary codes after the given ones, so codes 1, 2, 3 with auxiliary code 9
        // give 1, 2, 3, 9; without auxiliary codes a same-length copy of the input is returned,
        // and null input gives null with a warning.
        byte[] result;

        if (codeBytes == null)
        {
            logger.log(Level.WARNING, "local_codes is null!");
            return null;

        }
        else
        {

            byte[] mod_aux = getAuxBytes(getTaxType());
            int offset = codeBytes.length;
            // hasAuxBytes asks the factory again, so mod_aux is only read once that check
            // succeeds.
            result = new byte[codeBytes.length + (hasAuxBytes() ? mod_aux.length : 0)];
            System.arraycopy(codeBytes, 0, result, 0, codeBytes.length);

            if (hasAuxBytes())
            {
                System.arraycopy(mod_aux, 0, result, offset, mod_aux.length);
            }
            return result;
        }
    }

    public final void loadModules()
    {

        // Creates a module for each listed kind that has none yet, so repeated calls add only what
        // is missing.
        byte[] aux_mods = mergeCodes(getLocalCodes());

        for (int i = 0; i < aux_mods.length; i++)
        {
            if (getModule(aux_mods[i]) != null)
                continue;

            ValueModule module = createModule(aux_mods[i]);

            if (module != null)
            {
                // A freshly created module starts unmodified, unlike modules read from data
                // outside restoring.
                module.setModified(false);
                registerModule(module);
            }
            else
            {
                logger.log(Level.WARNING, "No module found for type: " + aux_mods[i] + ". Check your createDataModule() implementation.");
            }
        }
    }

    public void bindStatusValue(AbstractStammdata source)
    {

        // All change listeners, including those added through addChangeListener, are dropped and
        // replaced by the master module's listener.
        changeSupport.clear();
        changeSupport.addChangeListener(source.getChangeListener());

        if (valueBinding != null)
        {
            valueBinding.dispose();
            valueBinding = null;
        }

        // The new binding joins the registry, the document model name and the master module's
        // binding endpoints; partner and secondary status handlers are rebuilt afterwards.
        valueBinding = new ValueBinding(valueRegistry, getDocumentModelName(getTaxType()), source.getBindingSource(), source.getBindingTarget());
        registerExtraHandlers(source);

        this.bindSecondaryStatus();
    }

    /**
     * Register value change listener.
     */

    public void addChangeListener(ChangeListener l)
    {
        // A listener added here lasts only until the next bindStatusValue, which clears the list.
        changeSupport.addChangeListener(l);
    }

    public void resetDirectoryTables()
    {
        // Fires the change listeners, which after bindStatusValue include the master module's
        // listener.
        changeSupport.fireStateChanged();
    }

    public String getControlDescription(String controlId)
    {
        return null;
    }

    public int findControlIndex(String controlId, int tableIndex)
    {
        // Identity by default.
        return tableIndex;
    }

    public int getGroupCount()
    {
        // This and the row count are passed to PartnerStatusImpl; the group, table and row counts
        // are all 0 by default.
        return 0;
    }

    public int getTableCount()
    {
        return 0;
    }

    public int getRowCount()
    {
        return 0;
    }

    protected void registerExtraHandlers(AbstractStammdata masterModule)
    {
        // Only a master module that is a StatusModule with a non-null partner status gets a
        // handler; the previous handler is disposed first.
        if (masterModule instanceof StatusModule)
        {
            // register partner status
            StatusModule partner = (StatusModule) masterModule;
            if (partner.getHasPartnerStatus() != null)
            {

                if (partnerStatus != null)
                {
                    partnerStatus.dispose();
                    partnerStatus = null;
                }

                partnerStatus = createPartnerStatus(partner);
            }
            else
            {
                logger.log(Level.WARNING, "Method 'getStatusValue_HasPartner' returned null");
            }
        }
    }

    protected PartnerStatusHandler createPartnerStatus(StatusModule partnerModule)
    {
        // Creates the default partner handler with the group and row counts of this declaration.
        return new PartnerStatusImpl(this, getGroupCount(), getRowCount(), partnerModule.getHasPartnerStatus());
    }

    public final void resetVisualState()
    {

        // Applies the current flags to each top-level module and then to the direct children of
        // each container; deeper levels are not visited here.
        List<NodeContainer> containers = new ArrayList<NodeContainer>();
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueModule next = (ValueModule) iter.next();
            next.applyCategory(getFlags());

            if (next instanceof NodeContainer)
            {
                if (containers.contains(next) == false)
                {
                    containers.add((NodeContainer) next);
                }
            }
        }

        for (NodeContainer branch : containers)
        {
            for (Iterator iterator = branch.getChildren().iterator(); iterator.hasNext();)
            {
                ValueModule next = (ValueModule) iterator.next();
                next.applyCategory(getFlags());
            }
        }
    }

    public int getSecondaryFlag()
    {
        // Flag value handed to the secondary status handler.
        return 4096;
    }

    protected void bindSecondaryStatus()
    {

        // implement secondary tax status
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            // Only the first SecondaryTaxModule in map order is used; the break ends the scan
            // whether or not it had a status value.
            ValueOwner owner = (ValueOwner) iter.next();

            if (owner instanceof SecondaryTaxModule)
            {

                SecondaryTaxModule secondaryStatus = (SecondaryTaxModule) owner;
                if (secondaryStatus.getSecondaryTaxStatus() != null)
                {

                    if (secondaryTaxStatus != null)
                    {
                        secondaryTaxStatus.dispose();
                        secondaryTaxStatus = null;
                    }

                    secondaryTaxStatus = new SecondaryStatusHandler(this, getSecondaryFlag(), secondaryStatus.getSecondaryTaxStatus());
                }
                else
                {
                    logger.log(Level.WARNING, "Method 'getStatusValue_SekundaereSteuerpflicht' returned null");
                }

                break;
            }
        }
    }

    public void applyReadonlyFlags()
    {

        // Same two-level walk as resetVisualState, but applying the linked category.
        List<NodeContainer> containers = new ArrayList<NodeContainer>();

        ValueModule thisModule;
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            thisModule = (ValueModule) iter.next();
            thisModule.applyLinkedCategory(getFlags());

            if (thisModule instanceof NodeContainer)
            {
                if (containers.contains(thisModule) == false)
                {
                    containers.add((NodeContainer) thisModule);
                }
            }
        }

        for (NodeContainer branch : containers)
        {
            for (Iterator iterator = branch.getChildren().iterator(); iterator.hasNext();)
            {
                ValueModule leaf = (ValueModule) iterator.next();
                leaf.applyLinkedCategory(getFlags());
            }
        }
    }

    /** Re-apply the value flags of all available modules. */

    public void applyRelevanceFlags()
    {
        // Computes the flag set once and hands it to every top-level module.
        int flags = computeFlags();
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ((ValueModule) iter.next()).updateCategoryVisibility(flags);
        }
    }

    private int computeFlags()
    {
        // ORs together each FlagTable value for which isEnabledFor is true: with values 1, 2 and
        // 4, where ControlMapping.hasFlag reports only 2 against the current flags, the result is
        // 1 | 4 = 5.
        int flags = 0;

        int values[] = FlagTable.values();

        for (int i = 0; i < values.length; i++)
        {
            if (isEnabledFor(values[i]) == true)
            {
                flags |= values[i];
            }
        }
        return flags;
    }

    public ValueRegistry getValueRegistry()
    {
        return valueRegistry;
    }

    public final BooleanCell getPrintStatus()
    {

        // Null when no partner handler was created.
        if (partnerStatus != null)
        {
            return partnerStatus.getStatusValue();
        }
        return null;
    }

    /**
     * Returns the value module instances sorted by the module order comparator.
     */

    public List<ValueModule> sortedModules()
    {

        // A new list on each call, so sorting leaves the map untouched; the comparator receives
        // this declaration.
        ArrayList list = new ArrayList(modules.values());

        Collections.sort(list, new ModuleOrderComparator(this));

        return list;
    }

    private void refreshPartner()
    {

        if (partnerStatus != null)
        {
            partnerStatus.refresh();
        }
    }

    private void refreshSecondary()
    {

        if (secondaryTaxStatus != null)
        {
            secondaryTaxStatus.refresh();
        }
    }

    public final void runUpdate()
    {
        // The full sourced run comes first; fireUpdate runs afterwards even when the run returned
        // early because generated was already set.
        runUpdate(true);

        domainModel.fireUpdate();
    }

    public final void runUpdate(boolean onSource)
    {
        // Returns at once after a completed run until refreshNamespaces clears the flag.
        if (generated)
            return;

        // Rebuilds the description-to-namespace index before any module work.
        resetGenerated();

        // Containers prepare their submodules before directory tables are reset and before modules
        // initialize.
        for (ValueModule module : sortedModules())
        {
            if (module instanceof SubmoduleContainer)
            {
                ((SubmoduleContainer) module).prepareSubmodules();
            }
        }

        resetDirectoryTablesAll();

        if (onSource)
        {
            // Partner and secondary status are refreshed only for a sourced run.
            refreshPartner();
            refreshSecondary();
        }

        // Modules not yet dirty initialize their dialog and are marked saved, then checked for
        // incomplete generation or dialog setup, and finally set dirty so later runs skip them.
        for (ValueModule module : sortedModules())
        {
            if (module.isDirty() == false)
            {
                module.initDialog();
                module.markSaved();

                // A directory node that has not marked itself generated is logged as severe but
                // still proceeds.
                if ((module instanceof DirectoryNode) && (((DirectoryNode) module).isGenerated() == false))
                {
                    logger.log(Level.SEVERE, "Unexpected.",
                        new Exception("Call to super.allValuesHaveBeenGenerated() is missing: " + module.getClass().getCanonicalName()));
                }

                if (module.hasDialog() == false)
                {
                    logger.log(Level.WARNING, "Unexpected.", new Exception("OutputRelevantDataHandler has not been initialized."));
                }

                module.setDirtyState(true);
            }
        }

        validateFlags();

        // Case processing, post-processing and onBeforeUpdate belong to sourced runs only.
        if (onSource == true)
        {
            runCaseProcessing();
            runPostProcessingAll();
            onBeforeUpdate();
        }

        // Runs on every run that gets this far, sourced or not.
        onBeforeSaveInit();

        // Domain registration and document model creation happen in onBeforeSave, only for a
        // sourced run with an instance.
        if (onSource == true && AppConfig.isNoInstance() == false)
        {

            onBeforeSave();
            onPreSaveValues();
        }

        onFinalize();

        if (onSource == true)
        {
            try
            {
                // Failures of the XML import are logged so that the preview and the final hooks
                // still run.
                importExternalXml();
            }
            catch (Throwable e)
            {
                logger.log(Level.WARNING, "Failed to import external XML data.", e);
            }

            // The print preview is updated only with an instance and printing enabled.
            if ((AppConfig.isNoInstance() == false) && AppContext.getInstance().isPrintingEnabled() == true)
            {
                PrintPreviewHelper helper = new PrintPreviewHelper();
                helper.updatePreview(getContext().getPrintPreferencesForTaxDeclaration(), this);
            }
        }

        onAfterUpdate();

        // Set last, so a run that throws earlier leaves it false and the next call starts over.
        generated = true;
    }

    protected void onAfterUpdate()
    {

    }

    public final void registerDomainModelInit()
    {
        // Creates the document model from the context's domain registry without the registrations
        // that onBeforeSave performs.
        initDocumentModel(getContext().getDomainModelRegistry());
    }

    protected boolean isImportingDomain()
    {
        return false;
    }

    public void importDomainRegistry()
    {
        // Runs only when a subclass opts in; the importing flag is forced on during registration
        // and restored to its previous value afterwards, even on failure.
        if (isImportingDomain())
        {
            boolean isImporting = isImporting();

            try
            {
                setImporting(true);

                DomainRegistry importRegistry = getContext().getDomainImportRegistry();

                registerClassesFor(importRegistry.getClassRegistry());
                registerBuilders(importRegistry.getBuilderFactory());
                registerDomainModel(importRegistry);

                initImportDocumentModel(importRegistry);
            }
            finally
            {
                setImporting(isImporting);
            }
        }
    }

    protected void onBeforeSave()
    {
        // Registration order: classes, builders, domain keys, then the document model that depends
        // on them.
        DomainRegistry registry = getContext().getDomainModelRegistry();
        registerClassesFor(registry.getClassRegistry());
        registerBuilders(registry.getBuilderFactory());
        registerDomainModel(registry);

        initDocumentModel(registry);
    }

    protected void registerClassesFor(ClassRegistry registry)
    {
        // Registers the parameter classes under these fixed names.
        registry.register("taxYear", YearParameter.class);
        registry.register("moduleCode", ModuleCodeParameter.class);
        registry.register("cantonalLicense", CantonalLicenseParameter.class);
        registry.register("professionalLicense", ProfessionalLicenseParameter.class);
        registry.register("isEmbeddedModule", EmbeddedModuleParameter.class);
    }

    protected void registerBuilders(BuilderFactory factory)
    {

    }

    protected void registerDomainModel(DomainRegistry domainRegistry)
    {
        registerDataKeys(domainRegistry);
    }

    protected void registerDataKeys(DomainRegistry domainRegistry)
    {
        String key;

        // The loop runs once per supported type, and each pass derives its key from
        // getDeclarationTypeNumberAlt; in legacy mode a legacy key is registered as well.
        for (int i = 0; i < getSupportedTypes().length; i++)
        {
            key = AppContext.getInstance().getModuleKey(this.getDeclarationTypeNumberAlt());
            domainRegistry.register(key, AppContext.getInstance().getModuleValue(key, isImporting()));

            if (AppContext.getInstance().isLegacyMode() == true)
            {
                key = AppContext.getInstance().getLegacyModuleKey(this.getDeclarationTypeNumberAlt(), true);
                domainRegistry.register(key, AppContext.getInstance().getModuleValue(key, isImporting()));
            }
        }
    }

    protected void onFinalize()
    {
    }

    protected String getDocumentModelName(SteType steType)
    {
        // Null by default, which leaves the document model uncreated and gives ValueBinding a null
        // name.
        return null;
    }

    protected void onPreSaveValues()
    {
    }

    public final void markDirtyCells()
    {

        List<ValueModule> handledModules;

        // Visits modules in sort order, skipping the master, controls and admin modules, and calls
        // registerExtraHandlersForModule on each remaining one and on each direct submodule of a
        // container.
        handledModules = sortedModules();

        for (ValueModule module : handledModules)
        {
            if ((module instanceof AbstractStammdata) || (module instanceof ControlsModule) || (module instanceof AdminBase))
            {
                continue;
            }

            registerExtraHandlersForModule(module);

            if (module instanceof SubmoduleContainer)
            {
                SubmoduleContainer handler = (SubmoduleContainer) module;
                for (int i = 0; i < handler.getSubmoduleCount(); i++)
                {
                    ValueModule child = handler.getSubmodule(i);
                    registerExtraHandlersForModule(child);
                }
            }
        }
    }

    protected void registerExtraHandlersForModule(ValueModule module)
    {

    }

    private void runCaseProcessing()
    {
        // The processor is disposed on each call; its cases are rebuilt and evaluated only with an
        // instance and the checker enabled.
        getCaseProcessor().dispose();
        if (AppConfig.isNoInstance() == false && AppContext.getInstance().isTaxCheckerEnabled() == true)
        {
            refreshCaseProcessors();
            getCaseProcessor().initCases();
            evaluateConsistency();
        }
    }

    protected void refreshCaseProcessors()
    {
        // Clears all flags of every module before the cases are initialized.
        for (ValueModule module : sortedModules())
            module.clearAllFlags();
    }

    private void runPostProcessingAll()
    {
        for (ValueModule module : sortedModules())
            module.runPostProcessing();
    }

    public BaseField findExported(String controlId, int formIndex, boolean forceValuePerForm)
    {
        // Delegates without a formula context.
        return findExported(controlId, formIndex, forceValuePerForm, null);
    }

    public BaseField findExported(String controlId, int formIndex, boolean forceValuePerForm, FormulaSpec context)
    {

        // The normalized id gives the namespace used to confirm that some module owns it before
        // all modules are asked for the value.
        String transformedControlId = TextUtils.normalizeControlId(controlId);

        ValueModule validationModule = null;
        String namespace = TextUtils.getNamespace(transformedControlId);

        // With a formIndex the indexed module is tried first; if only the namespace lookup finds a
        // module, formIndex falls back to -1 for the search below.
        if (formIndex != -1)
        {
            validationModule = findModuleByName(namespace, formIndex);

            if (validationModule == null)
            {

                validationModule = findModuleByNamespace(namespace);
                if (validationModule != null)
                {
                    logger.fine("getExportedValue(" + transformedControlId + ", " + formIndex + ") failed. Fall back to formIndex -1.");
                    formIndex = -1;
                }
            }
        }
        else
        {
            validationModule = findModuleByNamespace(namespace);
        }

        // Without an owning module the result is null and nothing is logged.
        if (validationModule == null)
            return null;

        for (Iterator iter = iterateModules(); iter.hasNext();)
        {

            // The first top-level module that reports a value wins, in map order.
            BaseField value = ((ValueOwner) iter.next()).findExportedValue(transformedControlId, namespace, formIndex, context);
            if (value != null)
            {
                return value;
            }
        }

        // A missing value is logged unless forced per form or without an instance, and then only
        // when there is no context, its index is -1, or a formIndex was given.
        if ((forceValuePerForm == false) && (AppConfig.isNoInstance() == false))
        {
            if ((context == null || context.getIndex() == -1 || formIndex != -1))
            {
                logger.warning("Exported value '" + transformedControlId + "' does not exist. formIndex: " + formIndex
                    + ((context != null) ? ", source: " + context.getSource() + "; formula: " + StringUtils.format(context.getFormula()) : ""));
            }
        }

        return null;
    }

    private void resetDirectoryTablesAll()
    {

        // Only container modules reset their directory tables, in sort order.
        for (ValueOwner owner : sortedModules())
        {

            if (!(owner instanceof NodeContainer))
                continue;

            ((NodeContainer) owner).resetDirectoryTables();
        }
    }

    public void saveSnapshot()
    {

        // Serializes the whole declaration into the snapshot, then disposes and removes every
        // module except the master data module, so only master data stays live until the snapshot
        // is reloaded; a serialize failure leaves everything in place.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(os);

        try
        {
            this.serialize(dos);
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "unexpected", e);
            return;
        }

        this.snapshot = os.toByteArray();

        List<Byte> serializeData = new ArrayList<Byte>();
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueModule next = (ValueModule) iter.next();

            if (next instanceof AbstractStammdata)
                continue;

            serializeData.add(next.getKind());
            next.dispose();
        }

        // Removal happens after the loop, since removing while iterating the map's values can
        // throw ConcurrentModificationException.
        for (int i = 0; i < serializeData.size(); i++)
        {
            modules.remove(serializeData.get(i));
        }

        snapshotTaken = true;
    }

    public void restoreSnapshot()
    {
        // Reloads without forcing, so deserialize wires the data model again.
        reloadSnapshot(false);
    }

    public void reloadSnapshot(boolean forceReload)
    {
        // Without a taken snapshot nothing happens.
        if (this.isSnapshotTaken() == false)
            return;

        // With forceReload, canSerialize is false during deserialize, so only master values reload
        // instead of the data model being wired.
        restoringSnapshot = forceReload;

        // dispose() nulls the module maps, extra data, domain model and context, and disposes
        // change support and the caches, so fresh instances are assigned before deserializing.
        InstanceContext savedContext = this.context;
        this.dispose();

        this.context = savedContext;
        this.modules = new HashMap<Byte, ValueOwner>();
        this.modulesByName = new HashMap<String, ValueModule>();
        this.extraData = new ExtraDataStore();
        this.changeSupport = new ChangeSupport();
        this.domainModel = new EventCalcController(savedContext.getEventCollector(), this);
        // The new controller is registered on the context, as in the constructor.
        this.context.setDomainModel(domainModel);
        this.calculationCache = new CalculationCache(getContext());
        this.attachmentStore = new AttachmentSet();

        try
        {
            // On failure the method returns with the snapshot still marked taken and
            // restoringSnapshot left as set above.
            this.deserialize(new DataInputStream(new ByteArrayInputStream(this.snapshot)));
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "unexpected", e);
            return;
        }

        restoringSnapshot = false;
        this.snapshotTaken = false;
    }

    public boolean isSnapshotTaken()
    {
        return snapshotTaken;
    }

    boolean isRestoringSnapshot()
    {
        return this.restoringSnapshot;
    }

    public void setCurrentIndex(int index)
    {
        this.currentIndex = index;
    }

    public void addFlags(int mask)
    {
        // Sets the mask's bits; removeFlags clears them.
        flags |= mask;
    }

    public void removeFlags(int mask)
    {
        flags &= ~mask;
    }

    public int getFlags()
    {
        return flags;
    }

    public InfoTable getInfoTable(boolean newIndependence)
    {
        return null;
    }

    public Object getSnapshotId()
    {
        // The tax type's numeric value as a string.
        return String.valueOf(getTaxType().getValue());
    }

    protected CaseProcessor createCaseProcessor()
    {
        return new CaseProcessor();
    }

    public CaseProcessor getCaseProcessor()
    {
        return caseProcessor;
    }

    public boolean evaluateConsistency()
    {
        // Without a processor the check logs a warning and reports false; adding and removing
        // cases behave the same way.
        if (this.getCaseProcessor() == null)
        {
            logger.warning("Unable to evaluate consistency cases. Case processor is null.");
            return false;
        }
        return getCaseProcessor().evaluate(true);
    }

    public boolean addConsistencyCase(ConsistencyCase _case)
    {
        if (getCaseProcessor() == null)
        {
            logger.warning("Unable to add consistency cases. Case processor is null.");
            return false;
        }
        return getCaseProcessor().addCase(_case);
    }

    public void removeConsistencyCase(ConsistencyCase _case)
    {
        if (getCaseProcessor() == null)
            logger.warning("Unable to remove consistency cases. Case processor is null.");
        else
            getCaseProcessor().removeCase(_case);
    }

    public void resetTables()
    {
        // Only top-level directory nodes reset their tables.
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueOwner next = (ValueOwner) iter.next();
            if (next instanceof DirectoryNode)
                ((DirectoryNode) next).resetTables();
        }
    }

    public void setBranding(com.beltavia.app.tool.AppBranding brand)
    {
        this.hostWindow = brand;
    }

    public final boolean isSecondaryType()
    {
        // True only when the master module is a SecondaryTaxModule whose secondary status is
        // checked.
        AbstractStammdata stammdata = getStammdata();
        boolean result = false;

        if (stammdata instanceof SecondaryTaxModule)
        {
            result = FieldText.isChecked(((SecondaryTaxModule) stammdata).getSecondaryTaxStatus());
        }

        return result;
    }

    public boolean isSuspended()
    {
        return this.suspended;
    }

    public void setSuspended(boolean flag)
    {
        this.suspended = flag;
    }

    public CalculationCache getCalculationCache()
    {
        // Binds this declaration to the cache on every call before returning it.
        calculationCache.bind(this);
        return calculationCache;
    }

    public AttachmentSet getAttachmentSet()
    {
        return attachmentStore;
    }

    public String[] getAttachmentNames()
    {
        return attachmentStore.getFileNames();
    }

    public Attachment getAttachment(String controlId)
    {
        return attachmentStore.getAttachment(controlId);
    }

    public final void addAttachment(Attachment attachment)
    {
        // Marks an update pending after adding.
        attachmentStore.add(attachment);
        setUpdatePending(true);
    }

    public final void postAttachment(final Attachment attachment)
    {
        // Removal is queued on the event collector; when it runs, the owning module forgets the
        // file, the store drops it, and an update is marked pending.
        getContext().getEventCollector().add(new Runnable()
        {

            @Override
            public void run()
            {
                removeAttachment(attachment);
                attachmentStore.remove(attachment);
                setUpdatePending(true);
            }
        });
    }

    private void removeAttachment(Attachment attachment)
    {

        String fileName = attachment.getFileName();
        String controlId = attachment.getControlId();
        int formIndex = attachment.getFormIndex();

        // The owning module is found by namespace, with the form index when one is given; a
        // missing module is logged with an Error as stack trace.
        String namespace = TextUtils.getNamespace(controlId);
        ValueModule targetModule = null;

        if (formIndex != -1)
        {
            targetModule = findModuleByName(namespace, formIndex);
        }
        else
        {
            targetModule = findModuleByNamespace(namespace);
        }

        if (targetModule != null)
        {
            targetModule.removeAttachment(fileName);
        }
        else
        {
            logger.log(Level.WARNING, "Unexpected.", new Error("Unable to unregister attachment for control: " + controlId + "; index:"
                + formIndex));
        }
    }

    public void onInitialized()
    {

    }

    /**
     * Gets the property descriptor for the specified table cell.
     */

    public PropertyDesc getPropertyDesc(String tableId, int cellId)
    {
        return null;
    }

    public String getPropertyValue(String tableId, int cellId, String value)
    {
        return value;
    }

    /**
     * Creates a linear collection of all modules and submodules in this tax data instance. Nested
     * data containers are traversed recursively and the leaves are collected.
     */

    public final List<ValueModule> getAllModules()
    {
        // Collects only leaves: containers contribute their descendants, not themselves.
        ArrayList<ValueModule> result = new ArrayList<ValueModule>();
        for (Iterator iter = iterateModules(); iter.hasNext();)
        {
            ValueModule module = (ValueModule) iter.next();

            collectLeaves(module, result);
        }
        return result;
    }

    /**
     * Called by {@link #getAllModules()} for traversing a module tree.
     */

    private void collectLeaves(ValueModule module, List result)
    {

        // A container without children adds nothing.
        if (module instanceof SubmoduleContainer)
        {
            Iterator iter = ((SubmoduleContainer) module).getChildren().iterator();
            while (iter.hasNext())
                collectLeaves((ValueModule) iter.next(), result);
        }
        else
            result.add(module);
    }

    protected void validateFlags()
    {
    }

    public void onGenerated()
    {
    }

    public ValueModule findParentSubmodule(ValueModule submodule)
    {

        // Only AbstractSubmodule instances are looked up; anything else is logged and gives null.
        if (submodule instanceof AbstractSubmodule)
        {

            for (Iterator iterator = this.iterateModules(); iterator.hasNext();)
            {
                ValueModule candidate = (ValueModule) iterator.next();
                if (candidate instanceof SubmoduleContainer)
                {
                    // Returns the innermost container that holds the submodule directly, searching
                    // depth-first through nested containers.
                    ValueModule parent = findParent((SubmoduleContainer) candidate, submodule);
                    if (parent != null)
                    {
                        return parent;
                    }
                }
            }

            logger.log(Level.WARNING, "Unexpected", new Exception("Unable to find a parent for " + submodule + "."));
        }
        else
        {
            logger.log(Level.WARNING, "Unexpected", new Exception("An instance of AbstractSubmodule is expected. (" + submodule + ")."));
        }

        return null;
    }

    private ValueModule findParent(SubmoduleContainer parent, ValueModule submodule)
    {

        // Children are compared by identity, and a nested container is searched before its later
        // siblings.
        for (Iterator iterator = parent.getChildren().iterator(); iterator.hasNext();)
        {
            ValueModule child = (ValueModule) iterator.next();

            if (child instanceof SubmoduleContainer)
            {
                ValueModule candidate = findParent((SubmoduleContainer) child, submodule);
                if (candidate != null)
                {
                    return candidate;
                }
            }
            else if (child == submodule)
            {
                return (ValueModule) parent;
            }
        }
        return null;
    }

    protected final void registerMessage(String key, ContextMessage message)
    {
        contextMessages.put(key, message);
    }

    public ContextMessage getMessage(String key)
    {
        // A missing key is logged with a stack trace and gives null.
        if (contextMessages.containsKey(key) == true)
        {
            return contextMessages.get(key);
        }
        logger.log(Level.WARNING, "Unexpected.", new Exception("Failed to find context message for code: '" + key + "'."));
        return null;
    }

    protected void onBeforeUpdate()
    {

    }

    public final void setGuiBinding(GroupContainer guiBinding)
    {
        this.guiBinding = guiBinding;
    }

    public void onClosing()
    {

    }

    public JComponent getVisualComponent()
    {
        return null;
    }

    public void onParentChanged2(AbstractTaxData parent)
    {
    }

    protected void onBeforeSaveInit()
    {

    }

    public final boolean isImporting()
    {
        return importing;
    }

    public void setImporting(boolean importing)
    {
        this.importing = importing;
    }

    protected void importExternalXml()
    {
    }

    public void setHostName(String name)
    {
    }

    public boolean isCustomFeature()
    {
        return false;
    }

    public SteType getEffectiveType(SteType type)
    {
        // The UJ check uses this declaration's current type, not the argument: when that is a UJ
        // type, type_NP becomes type_NP_UJ, type_NP_AK becomes type_NP_AK_UJ and type_NP_AU
        // becomes type_NP_AU_UJ. An undefined argument resolves to the current type; any other
        // type is returned unchanged.
        if (isUjEnabled() == true)
        {
            switch (type)
            {
            case type_NP:
                return SteType.type_NP_UJ;
            case type_NP_AK:
                return SteType.type_NP_AK_UJ;
            case type_NP_AU:
                return SteType.type_NP_AU_UJ;
            default:
                break;
            }
        }

        if (type == SteType.type_UNDEFINED)
        {
            return getTaxType();
        }
        return type;
    }

    public void setLocales(List<TextUtils> list, final int index)
    {

        // group by namespace
        final Map<String, List<TextUtils>> map = new HashMap<String, List<TextUtils>>();

        // Groups the mappings by namespace now, dropping ignored ones and those whose control id
        // yields no namespace.
        for (TextUtils mapping : list)
        {

            if (mapping.isIgnored())
                continue;

            String namespace = TextUtils.getNamespace(mapping.getControlId());

            if (StringUtils.isEmpty(namespace))
            {
                continue;
            }

            List<TextUtils> group = map.get(namespace);
            if (group == null)
            {
                group = new ArrayList<TextUtils>();
                map.put(namespace, group);
            }
            group.add(mapping);
        }

        // Applying the groups is queued on the event collector: each group goes to the module
        // found by namespace when index is -1, else by name and index, and onDataChanged runs once
        // after all groups.
        this.getContext().getEventCollector().add(new Runnable()
        {

            @Override
            public void run()
            {
                for (String namespace : map.keySet())
                {
                    ValueModule module = null;
                    if (index == -1)
                    {
                        module = findModuleByNamespace(namespace);
                    }
                    else
                    {
                        module = findModuleByName(namespace, index);
                    }

                    if (module != null)
                    {
                        module.setMappings(map.get(namespace));
                    }
                    else
                    {
                        logger.warning("Unable to find module for namespace '" + namespace + "' and index '" + index + "'.");
                    }
                }

                onDataChanged();
            }
        });
    }

    @Override
    public final InstanceContext getContext()
    {
        return this.context;
    }

    public abstract void bindProperty(FunctionArg arg, PropertyChangeListener listener);

    /** The tax year of the declaration: the year the application runs for. */
    public int getTaxYear()
    {
        // Taken from the application context, not from the stored data.
        return AppContext.getInstance().getTaxYear();
    }

    public final boolean isUjEnabled()
    {
        // Depends only on the current tax type.
        return SteType.isUjType(getTaxType());
    }

    public static boolean sniffUnterjaehrig(AbstractTaxData taxData, DataInputStream is)
    {

        // Consumes the outer block from the stream and reads its header into taxData, overwriting
        // that object's header fields such as type, uuid, label and stores; any failure is logged
        // and gives false.
        try
        {
            byte[] data = readBlock(is, is.readInt());
            DataInputStream so = new DataInputStream(new ByteArrayInputStream(data));
            so.read(new byte["ATD-v002".length()]);

            taxData.readHeader(so);

            return taxData.isUjEnabled();

        }
        catch (Throwable t)
        {
            logger.log(Level.WARNING, "Failed to sniffUnterjaehrig.", t);
        }
        return false;
    }

    public String getDisplayName()
    {
        return getLabel();
    }

    protected AdminBase createFallbackModule()
    {
        // Default admin module; initialize and readModules both create it through this method.
        return new AdminView(this);
    }

    public AdminBase getSecondaryModule()
    {
        return secondaryModule;
    }

    public TableModel findDirectoryTable(String namespace, int formIndex)
    {
        ValueModule owner = null;

        // Looks up by namespace for formIndex -1, otherwise by name and index; anything but a
        // directory node is logged and gives null.
        if (formIndex == -1)
        {
            owner = findModuleByNamespace(namespace);
        }
        else
        {
            owner = findModuleByName(namespace, formIndex);
        }

        if (owner instanceof DirectoryNode)
        {
            return ((DirectoryNode) owner).getDirectoryTable();

        }
        else
        {
            logger.log(Level.WARNING, "Unable to find directory table for namespace '" + namespace + "' and index '" + formIndex + "'.");
        }
        return null;
    }

    public final ComboField findDirectory(String namespace, int index, int formIndex)
    {

        ComboField directory = null;

        // Takes the first top-level directory node whose table namespace equals the given one
        // exactly, case included; with 3 submodules an index of 3 gives null without a warning,
        // while a failed lookup, or no matching node, gives null with a warning.
        for (ValueOwner nextOwner : getModules())
        {

            if (!(nextOwner instanceof DirectoryNode))
                continue;

            DirectoryNode branch = (DirectoryNode) nextOwner;
            if (!branch.getDirectoryTable().getNamespace().equals(namespace))
                continue;

            int dimension = branch.getSubmoduleCount();
            if (index > dimension - 1)
            {
                return null;
            }

            try
            {
                directory = ((DirectoryPage) branch.getSubmodule(index)).getDirectory();
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING, "unexpected", e);
            }

            break;
        }

        if (directory == null)
        {
            logger.warning("no directory found for table: '" + namespace + "'");
        }

        return directory;
    }

    public final void markInitializedControls()
    {

        // Marks every top-level module as loaded.
        for (ValueOwner owner : getModules())
        {
            if (owner instanceof ValueModule)
            {
                ((ValueModule) owner).setLoaded(true);
            }
        }
    }

    public BaseField findControlAny(String namespace, int formIndex)
    {

        BaseField result = null;

        try
        {
            // Exact lookups run over all modules before any pattern lookup, so an exact match in a
            // later module beats a pattern match in an earlier one.
            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                if ((result = ((ValueModule) iter.next()).findValueIn(namespace, formIndex)) != null)
                {
                    return result;
                }
            }

            for (Iterator iter = iterateModules(); iter.hasNext();)
            {
                if ((result = ((ValueModule) iter.next()).findValueByPattern(namespace, formIndex)) != null)
                {
                    return result;
                }
            }
        }
        catch (NullPointerException e)
        {
            logger.log(Level.WARNING, "controlId: '" + namespace + "', dynamicIndex: " + formIndex, e);
            result = null;
        }

        return null;
    }

    public boolean acceptSelection(SelectionDialog form)
    {
        return true;
    }

    protected ValueModule findOwnerModule(ValueModule module)
    {

        // Only indexed modules have an owner here: the table found for their namespace and index.
        if (module instanceof IndexedModule)
        {

            return (findTable(module.getNamespace(), ((IndexedModule) module).getIndex()));
        }
        return null;
    }

    public TableModel resolveTable(TableModel table, TableContext context)
    {
        return null;
    }

    public TableModel getTable(String key)
    {
        return null;
    }

    public void onActivate()
    {
    }

    public void onDeactivate()
    {
    }

    public void onRelease()
    {
    }

    public boolean hasOverride(String key, int formIndex)
    {
        return false;
    }

    @Override
    public final BaseField getColumnValue(Column col)
    {

        // Only the top-level namespace index is consulted; the value is resolved with the extra
        // true flag, and for a table with a cell reference the referenced cell is returned instead
        // of the table.
        String namespace = TextUtils.getNamespace(col.getControlId());
        ValueModule module = modulesByName.get(namespace);

        if (module != null)
        {
            BaseField cache = module.resolveValue(col.getControlId(), col.getFormIndex(), true);

            if (cache instanceof TableModel)
            {
                if (col.getCellReference() != null)
                {
                    return ((TableModel) cache).getRow(col.getCellReference().getRowIndex()).getCell(col.getCellReference().getColumnIndex());
                }
            }
            return cache;
        }
        return null;
    }

    @Override
    public final Column deriveColumn(Column ref1, String name)
    {

        // Joins the new name onto the reference's control id through the module; a container with
        // a formIndex hands over to its submodule. A column comes back only when the joined key
        // exists in that module.
        String prototype = ref1.getControlId();
        String namespace = TextUtils.getNamespace(ref1.getControlId());

        ValueModule module = modulesByName.get(namespace);
        if ((module instanceof SubmoduleContainer == true) && (ref1.getFormIndex() != -1))
        {
            module = (((SubmoduleContainer) module).getSubmodule(ref1.getFormIndex()));
        }

        if (module != null)
        {
            name = module.joinKey(prototype, name);
            if (module.hasValue(name))
            {
                return new ColumnDef(name, ref1.getFormIndex());
            }
        }
        return null;
    }

    public ModelUpgrader getModelUpgrader()
    {
        return null;
    }

    public final EventCalcHandle getEventCalc()
    {
        return domainModel;
    }

    public final PropertyChangeListener getPropertyListener()
    {
        return domainModel.getPropertyListener();
    }

    public final PropertyChangeListener getCompanionListener()
    {
        return domainModel.getCompanionListener();
    }

    @Override
    public void addPropertyListeners(PropertyChangeListener domainHandler, PropertyChangeListener companionHandler)
    {

        // Attaches both listeners to every top-level module; removePropertyListeners detaches them
        // the same way.
        for (ValueOwner owner : getModules())
        {
            ((ValueModule) owner).attachListeners(domainHandler, companionHandler);
        }
    }

    @Override
    public void removePropertyListeners(PropertyChangeListener dc, PropertyChangeListener companionHandler)
    {
        for (ValueOwner owner : getModules())
        {
            ((ValueModule) owner).detachListeners(dc, companionHandler);
        }
    }

    public final DataSession getDocumentModel()
    {
        return documentModel;
    }

    protected void onDocumentModelCreated(DataSession documentModel)
    {
    }

    protected void initDocumentModel(DomainRegistry domainModel)
    {
        // Each call creates a new session when a name exists: an empty saved document resets the
        // model, otherwise the saved bytes are loaded with upgrading, and load failures are
        // logged.
        String documentModelName = getDocumentModelName(getTaxType());

        if (StringUtils.isNotEmpty(documentModelName))
        {
            try
            {
                documentModel = new DataSessionImpl(domainModel, documentModelName, AppContext.getInstance().isDebug());
                onDocumentModelCreated(documentModel);

                if (savedDocument == null || savedDocument.length == 0)
                {
                    documentModel.resetModel();
                }
                else
                {
                    try
                    {
                        loadDocumentModel(savedDocument);
                    }
                    catch (IOException e)
                    {
                        logger.log(Level.WARNING, "unexpected", e);
                    }
                }
            }
            catch (RepositoryException e)
            {
                logger.log(Level.SEVERE, "Failed to init DocumentModel.", e);
            }
        }
    }

    protected void initImportDocumentModel(DomainRegistry domainModel)
    {
        // Creates a session only when saved bytes exist, and loads them without an upgrader.
        String documentModelName = getDocumentModelName(getTaxType());

        if (StringUtils.isNotEmpty(documentModelName))
        {
            try
            {
                if (savedDocument != null && savedDocument.length > 0)
                {
                    try
                    {
                        documentModel = new DataSessionImpl(domainModel, documentModelName, AppContext.getInstance().isDebug());
                        onDocumentModelCreated(documentModel);

                        ByteArrayInputStream is = new ByteArrayInputStream(savedDocument);
                        StreamDocumentLoader source = new StreamDocumentLoader(is);

                        documentModel.loadModel(source);
                    }
                    catch (IOException e)
                    {
                        logger.log(Level.WARNING, "unexpected", e);
                    }
                }
            }
            catch (RepositoryException e)
            {
                logger.log(Level.SEVERE, "Failed to init import source DocumentModel.", e);
            }
        }
    }

    private void loadDocumentModel(byte[] modelContent) throws IOException
    {
        ByteArrayInputStream is = new ByteArrayInputStream(modelContent);
        StreamDocumentLoader source = new StreamDocumentLoader(is);

        // Load and upgrade errors are logged and leave the session as it is; an IOException is
        // rethrown; any other Throwable is logged.
        try
        {
            documentModel.loadModel(source, getModelUpgrader());
        }
        catch (LoadException e)
        {
            logger
                .log(Level.WARNING, "Data model that was saved by a domain model with higher upgrade level.", e);
        }
        catch (UpgradeException e)
        {
            logger.log(Level.WARNING, "Upgrade level of data model too low, cannot upgrade.", e);
        }
        catch (Throwable e)
        {
            if (e instanceof IOException)
            {
                throw (IOException) e;
            }
            logger.log(Level.WARNING, "Uncaught execption during data model upgrade", e);
        }
    }

    private void saveDocumentModel()
    {
        // Without a document model, savedDocument keeps its previous bytes.
        if (documentModel == null)
            return;

        byte[] content = new byte[0];

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try
        {
            ModelWriter writer = new ModelWriter(os, documentModel.getDomainModel().getId(), documentModel.getDataModel().getVersion());
            // finish runs even when writing the model fails.
            try
            {
                documentModel.getDataModel().accept(writer);
            }
            finally
            {
                writer.finish();
            }

            content = os.toByteArray();
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }

        // After an IOException savedDocument becomes empty, so a later initDocumentModel resets
        // the model instead of loading it.
        savedDocument = content;
    }

    public final ExtraDataStore getExtraData()
    {
        return extraData;
    }

    public String mapControlId(String controlId)
    {
        return controlId;
    }

    public DomainReference getDomainModelId(BaseField error)
    {
        logger.log(Level.WARNING, "Unexpected.", new Exception("getDomainModelId is not yet implemented."));
        return null;
    }

    @Override
    public ScopeHolder getDomainModelEntity(BaseField error)
    {
        logger.log(Level.WARNING, "Unexpected.", new Exception("getDomainModelEntity is not yet implemented."));
        return null;
    }

    @Override
    public void processUpdateList(ChangeTracker ds, Object companion)
    {
        logger.log(Level.WARNING, "Unexpected.", new Exception("processUpdateList is not yet implemented."));
    }

    @Override
    public void onDataChanged()
    {
        // Marks an update pending before firing the data-changed event; a failure to fire is
        // logged.
        setUpdatePending(true);

        try
        {
            getContext().getApplicationEventBus().get(com.beltavia.app.tool.DataChangedEvent.class)
                .fire(new com.beltavia.app.tool.DataChangedEvent());
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
    }

    public boolean isUpdatePending()
    {
        return updatePending;
    }

    public void setUpdatePending(boolean updatePending)
    {
        this.updatePending = updatePending;
    }

    private void resetGenerated()
    {
        // Groups module namespaces by their control description; with the default null description
        // the map stays empty.
        this.namespaceControls = new HashMap<String, List<String>>();
        for (ValueOwner owner : this.getModules())
        {
            String moduleName = owner.getNamespace();
            String description = this.getControlDescription(moduleName);

            if (StringUtils.isNotEmpty(description))
            {
                List<String> namespaces = this.namespaceControls.get(description);
                if (namespaces == null)
                {
                    namespaces = new ArrayList<String>();
                    this.namespaceControls.put(description, namespaces);
                }
                namespaces.add(moduleName);
            }
        }
    }

    public final List<String> getNamespaceControls(String description)
    {
        // Null before the first update run; afterwards the namespaces for the description, or null
        // when none share it.
        return this.namespaceControls == null ? null : this.namespaceControls.get(description);
    }

    protected byte[] getSavedDocument()
    {
        return this.savedDocument;
    }

    public FieldKey[] getOptionValues()
    {
        return null;
    }

    public final boolean isInitialized()
    {
        return initialized;
    }

    public final void markInitialized()
    {
        // Sets the flag first, then lets every leaf module react.
        initialized = true;

        for (ValueModule module : getAllModules())
        {
            module.onLoadComplete();
        }
    }

    public void onModelReady()
    {

    }

    public boolean isFinalized()
    {
        return this.finalized;
    }

    public void setFinalized(boolean flag)
    {
        this.finalized = flag;
    }

    public final AbstractModule getTaxDataFactory()
    {
        return this.taxDataFactory;
    }

    protected ServiceLocator getServiceProvider()
    {
        // Created on the first call and kept.
        if (serviceLocator == null)
        {
            serviceLocator = new ServiceLocatorImpl();
        }
        return serviceLocator;
    }

    @Override
    public <T extends ServiceObject> T getService(Class<T> serviceKey)
    {
        return getServiceProvider().getService(serviceKey);
    }

    public void onLoaded()
    {

    }

    public boolean isSpecial()
    {
        return false;
    }

    public void onCommandCreated(boolean createCommand)
    {

    }

    public com.beltavia.app.tool.SettingsImport importSettings(com.beltavia.app.tool.SettingsImport settingsImport)
    {
        return settingsImport;
    }

    public List<com.beltavia.app.tool.Issue> getIssues()
    {
        return Collections.unmodifiableList(issues);
    }

    public boolean isFeatureOneEnabled()
    {
        return AppContext.getInstance().isFeatureOneEnabled();
    }

    public boolean isAttachmentsEnabled()
    {
        return AppContext.getInstance().isAttachmentsEnabled();
    }

    public void setLocale(Locale locale)
    {
        // Passes the locale to each listener now and records the change so that refreshLocale
        // applies it once.
        for (LanguageListener listener : languageListeners)
        {

            if (listener != null)
            {
                listener.setLocale(locale);
            }
        }

        localeChanged = true;
    }

    public void refreshLocale()
    {
        // Does nothing unless setLocale ran since the last refresh.
        if (localeChanged)
        {

            for (LanguageListener listener : languageListeners)
            {

                if (listener != null)
                {
                    listener.applyLocale();
                }
            }
            localeChanged = false;
        }
    }

    public void addLanguageListener(LanguageListener listener)
    {
        // Duplicates, by equals, are not added.
        if (!languageListeners.contains(listener))
        {
            languageListeners.add(listener);
        }
    }

    public boolean isExtended()
    {
        return false;
    }

    public final boolean isAustrianTypeSelected()
    {
        // Both the plain and the UJ variant of the type count.
        SteType taxType = getTaxType();
        return taxType == SteType.type_NP_AU || taxType == SteType.type_NP_AU_UJ;
    }

    // ---- hooks the calculation module and the main window override or call

    /** A full copy of this declaration; the modules that can be copied override it. */
    public AbstractTaxData copy()
    {
        throw new UnsupportedOperationException("not implemented for this taxdata");
    }

    /** The version (tax year) of the data this declaration is made for; 0 when it names none. */
    public int getVersion()
    {
        return 0;
    }

    public String getAdminName()
    {
        return null;
    }

    public String getAdminFirstName()
    {
        return null;
    }

    public String getAdminStreet()
    {
        return null;
    }

    public String getAdminZip()
    {
        return null;
    }

    public String getAdminCity()
    {
        return null;
    }

    public Date getFromDate()
    {
        return getStartDate();
    }

    public Date getToDate()
    {
        return getEndDate();
    }

    public Date getPeriodStart()
    {
        return getStartDateValue();
    }

    public Date getPeriodEnd()
    {
        return getEndDateValue();
    }

    public String getDescription()
    {
        return getDisplayName();
    }

    public String getShortDescription()
    {
        return getTaxTypeLabel();
    }

    /** Reads the declaration's properties from an exported property bag. */
    public void readModuleProperties(IPropertyBag bag, boolean progress)
    {
        try
        {
            // A failure while reading is logged, not rethrown.
            readProperties(bag);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "unexpected", e);
        }
    }

    /** Called before and after a calculation run. */
    public void onPreSave()
    {
    }

    public void onPostSave()
    {
    }

    /** Called when the declaration is exported (main window: export data). */
    public void onReset()
    {
    }

    /** Asks for a recalculation later; the calculation module overrides it. */
    public void scheduleRecalculate()
    {
    }

    public boolean isTableEnabled(TableModel table)
    {
        return true;
    }

    /** Applies the module defaults to a module that was just created. */
    protected void applyDefault(ValueModule module)
    {
    }

    public int getConfigA()
    {
        return getDeclarationTypeNumberSecondary();
    }

    public int getConfigB()
    {
        return getDeclarationTypeNumberTertiary();
    }

    public int getConfigC()
    {
        return getDeclarationTypeNumberAlt();
    }

    /** Brings every module up to date (main window: show the tax). */
    public void onRefresh()
    {
        // Calls onUpdate on every top-level module.
        updateAllModules();
    }

    /** The summary view of the declaration; null when the module has none. */
    public Block createDipView()
    {
        return null;
    }

    /** The code and sub-code of the declaration that name its PDF file; null for none. */
    public String getCode()
    {
        return null;
    }

    public String getSubCode()
    {
        return null;
    }

    /** True when the declaration already knows that a partner is declared. */
    public boolean isPartnerEnabled()
    {
        return false;
    }

    /** The module's say on a print: by default the decision of the main window stands. */
    public com.beltavia.app.tool.PrintDecision adaptResult(com.beltavia.app.tool.PrintDecision decision)
    {
        return decision;
    }

    /**
     * Imports an XML file into the declaration (main window: import); modules that can override it.
     * The file is one that the export to XML wrote (ExportDialog): the n-th source of a key fills the
     * n-th page of that namespace or the n-th entry of its card list, a table's sources its rows from
     * the first one, each text as typed; the values a page locks stay, those it computes (a list's
     * totals and RowCount, what the data model calculates, what a value follows) follow what the
     * declaration then holds; a figure typed over a followed value that the page leaves open comes in
     * last, as the file has it.
     * Any other file is refused with a message.
     */
    public void onMessage(String path)
    {
        com.beltavia.core.domain.export.forms.jaxb.ExportType export;
        try
        {
            // Parses the file with JAXB as an export; any failure to parse or cast is logged and
            // shown as an error message, and nothing is imported.
            export = (com.beltavia.core.domain.export.forms.jaxb.ExportType) ((javax.xml.bind.JAXBElement<?>) javax.xml.bind.JAXBContext
                .newInstance(com.beltavia.core.domain.export.forms.jaxb.ObjectFactory.class).createUnmarshaller()
                .unmarshal(new java.io.File(path))).getValue();
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "not a declaration's XML export: " + path, e);
            com.beltavia.app.tool.MessageBox.showError(LocaleResources.getFallbackString("Framework", "Message.IncorrectImportFromCurrentYear.text"));
            return;
        }
        // Counts sources per form id across the whole file, so the n-th source with a given id
        // goes to index n - 1.
        Map<String, Integer> taken = new HashMap<String, Integer>();
        for (FormNode form : export.getForms())
        {
            for (SourceNode source : form.getSources())
            {
                // merge returns the new count: the first source for an id gets 1, hence index 0,
                // the second index 1.
                ValueModule page = findImportPage(form.getId(), taken.merge(form.getId(), 1, Integer::sum) - 1);
                // Pages that are Submodule instances are filled later on the event collector, then
                // their tables are refreshed; other pages are filled at once, and sources without
                // a page are dropped.
                if (page instanceof Submodule)
                {
                    // an entry of a card list takes its values once its new entries are bound to their
                    // data model elements, which happens later on the event thread; its tables' totals then
                    // follow the rows it holds
                    getContext().getEventCollector().add(() -> {
                        importExported(page, Collections.singletonList(source));
                        refreshTables(page);
                    });
                }
                else if (page != null)
                {
                    importExported(page, Collections.singletonList(source));
                }
            }
        }
        // a total a page computes from a table (a column total, the travel total) follows the rows it
        // now holds, also those the file had none for, as after an edit of the table
        for (ValueModule page : getAllModules())
        {
            // Every leaf module refreshes its tables, including those the file did not touch.
            refreshTables(page);
        }
        // A single data-changed notification after all pages are handled.
        onDataChanged();
    }

    /** Works out anew what the page computes from its tables, as after an edit of each table. */
    private static void refreshTables(ValueModule page)
    {
        // Each table value fires a change with null as the old value, so listeners recompute what
        // depends on it.
        for (BaseField value : page.getValues())
        {
            if (value instanceof TableModel)
            {
                value.fireValueChanged(null, value);
            }
        }
    }

    /**
     * The page of the namespace that the index-th source of that key fills: the index-th page of
     * the namespace, else the entry of that index of the card list of the namespace's entries, made
     * as "Ajouter une ligne" makes it where the list has fewer; null when there is none.
     */
    private ValueModule findImportPage(String namespace, int index)
    {
        // First looks for the index-th leaf whose namespace equals the key, counting matches in
        // getAllModules order. Failing that, a directory node whose sub-form namespace matches
        // gets rows added until it holds index + 1 entries: with 2 entries and index 4 the loop
        // adds rows at sizes 2, 3 and 4, three in all, and entry 4 is returned.
        int count = index;
        for (ValueModule page : getAllModules())
        {
            if (namespace.equals(page.getNamespace()) && (count-- == 0))
            {
                return page;
            }
        }
        for (ValueModule page : getAllModules())
        {
            if ((page instanceof DirectoryNode) && namespace.equals(((DirectoryNode) page).createSubForm().getNamespace()))
            {
                DirectoryNode list = (DirectoryNode) page;
                for (int size = list.size(); size <= index; size++)
                {
                    list.getTable().addRow();
                }
                return list.getSubmodule(index);
            }
        }
        return null;
    }

    private static void importExported(ValueModule page, List<SourceNode> sources)
    {
        // Indexes the page's values by key; a key the page lacks gives null, which typeIn ignores.
        Map<String, BaseField> values = new HashMap<String, BaseField>();
        for (BaseField value : page.getValues())
        {
            values.put(value.getKey(), value);
        }
        // A list's row-count field is left out so that the file cannot set it.
        if (page instanceof DirectoryNode)
        {
            // a list counts its own rows
            values.remove(((DirectoryNode) page).getRowCountField().getKey());
        }
        for (SourceNode source : sources)
        {
            // the tables first; what the page computes from its rows is worked out anew once all is typed
            for (Object element : source.getElements())
            {
                // Tables come first: row r of the file fills row r of the table, each cell matched
                // by column id, and cells whose column is unknown are skipped.
                if ((element instanceof TableNode) && (values.get(((TableNode) element).getId()) instanceof TableModel))
                {
                    TableModel table = (TableModel) values.get(((TableNode) element).getId());
                    List<TableSourceNode> rows = ((TableNode) element).getSources();
                    for (int row = 0; row < rows.size(); row++)
                    {
                        for (Object cell : rows.get(row).getElements())
                        {
                            int column = table.indexOfColumn(((StringField) cell).getId());
                            if (column >= 0)
                            {
                                typeIn(table.getCell(row, column), ((StringField) cell).getValue(), false);
                            }
                        }
                    }
                }
            }
            // a figure over a value that follows another one comes last, over what that one then holds
            for (boolean overFollowed : new boolean[] { false, true })
            {
                for (Object element : source.getElements())
                {
                    // Scalar values are typed in twice: the first pass fills values that follow
                    // nothing, the second fills the following values after the first pass has
                    // changed what they follow.
                    if ((element instanceof StringField) && !(values.get(((StringField) element).getId()) instanceof TableModel))
                    {
                        typeIn(values.get(((StringField) element).getId()), ((StringField) element).getValue(), overFollowed);
                    }
                }
            }
        }
    }

    /**
     * Types the text in, unless the page locks the value, works it out or shows it from a computed
     * one (a list's total, a value the data model calculates); a value that follows another one
     * takes only a figure typed over it, overFollowed, where the page leaves it open.
     */
    private static void typeIn(BaseField value, String text, boolean overFollowed)
    {
        // Types only into a value that exists, is neither read-only nor derived, and is not
        // connected to a read-only source. In the first pass it must not be linked; in the second
        // it must be linked and unlocked, with non-empty text, so an empty entry never clears a
        // linked value.
        if ((value != null) && !value.isReadOnly() && !value.isDerived()
            && (overFollowed ? (value.isLinked() && !value.isLocked() && !text.isEmpty()) : !value.isLinked())
            && !(value.isConnected() && value.getSourceField().isReadOnly()))
        {
            FieldTableModel.commit(value, text);
        }
    }

    public ControlsModule getCoreModule()
    {
        return coreModule;
    }

    /** The calculation's declaration data, refreshed; null when the module calculates nothing. */
    public TaxDeclaration refreshAll()
    {
        return null;
    }


    // ---- hooks a canton's declaration overrides (NE TaxData)

    /** Encodes the declaration's barcode ahead of a print; the declarations that print one override it. */
    public void createBarcode()
    {
    }

    /** What the declaration tells about itself to the asset management costs; null when nothing. */
    public DeclarationInfo getDeclarationInfo()
    {
        return null;
    }

    /** Whether a barcode code of a page and line belongs to the form of that node type. */
    public boolean isValidCode(String nodeType, int page, int line)
    {
        return true;
    }

    /** A full copy of the declaration with its state. */
    public AbstractTaxData copyTaxData()
    {
        return copy();
    }

    /** The value that sums up the declaration (such as its taxable income); null when none. */
    public DoubleValue getSummaryValue()
    {
        return null;
    }

    /** The table to print for a table of the declaration; by default the table itself. */
    public TableModel convertReference(TableModel model, PrintOptions options)
    {
        return model;
    }

    /** Runs after this declaration was made as a copy of another one. */
    public void afterCopy(AbstractTaxData oldRoot)
    {
    }

    /** True for a declaration of the older, simplified kind. */
    public boolean isLegacy()
    {
        return false;
    }

    /** The form of the person data the other forms refer to; null when the declaration has none. */
    public FormModel getReferenceForm()
    {
        return null;
    }

    /** Lets the canton fix the assessment flags; by default they stay as they are. */
    public AssessmentFlags adjustAssessmentFlags(AssessmentFlags flags)
    {
        return flags;
    }

    /** The master data module that tells whether a partner is declared; null when there is none. */
    protected StatusModule getPartnerModule()
    {
        AbstractStammdata master = getStammdata();
        // Null when there is no master module or it is not a StatusModule.
        return master instanceof StatusModule ? (StatusModule) master : null;
    }
}
