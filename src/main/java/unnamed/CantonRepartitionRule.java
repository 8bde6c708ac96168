/*
 * Builds the per-canton repartition table from the main-domicile values and each repartition
 * object in the data context. Amounts are grouped into RepartitionDomicil buckets keyed by
 * Location, held in a TreeMap ordered by LocationComparator so that the main domicile comes first.
 * matchesMainDomicile decides which objects fold into the main bucket, and taxValueField picks the
 * asset field for each object type. The REPCC array is then resized, and writeRow writes one row
 * per bucket, with leftover rows blanked. When PROC_INDEX is zero, a comma-separated list of the
 * distinct cantons is also written. ownActiveState is set true for the run and cleared in a
 * finally block.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CantonRepartitionRule
  extends AbstractParameterBuilder
{
  private static final Logger log = Logger.getLogger(CantonRepartitionRule.class.getName());
  
  public CantonRepartitionRule() {}
  
  @Override
  protected void process(ProcessingContext processingContext, DataContext dataContext, SourceInfo sourceInfo)
  {
    // Returns without writing anything, not even the active flag, when either context has an
    // unavailable or invalid scope; a null dataContext skips its own checks.
    if (dataContext != null) {
      if (!dataContext.isScopeAvailable()) {
        return;
      }
      
      if ((dataContext.getScope() != null) && (!dataContext.getScope().isValid())) {
        return;
      }
    }
    if (processingContext != null) { if (processingContext.getScope() != null) {
        if (!processingContext.getScope().isValid()) {
          return;
        }
      }
    }
    // Set before the try so the finally below clears it, even when a read or write throws.
    writeValue(dataContext, RepartitionField.ownActiveState, Boolean.TRUE);
    try {
      String mainCanton = readString(dataContext, RepartitionField.MAINDOMICILE_MODULECODE);
      String mainCommune = readString(dataContext, RepartitionField.MAINDOMICILE_TAXMUNICIPALITY);
      
      // Objects matched to the main domicile all use this one key, whatever their own object type.
      Location mainLocation = new Location(mainCanton, mainCommune, "");
      Boolean quasiResident = readBoolean(dataContext, RepartitionField.QUASIRESIDENT);
      

      // Keys are compared with LocationComparator rather than equals, so containsKey and get below
      // find an existing bucket whenever the comparator returns 0.
      Map<Location, RepartitionDomicil> cantons = new TreeMap(new LocationComparator(mainLocation));
      


      RepartitionDomicil mainDomicil = new RepartitionDomicil(mainLocation);
      cantons.put(mainLocation, mainDomicil);
      

      // An "AU" bucket with an empty commune is added unless the main canton is itself "AU"; a
      // null main canton also adds it.
      if (!"AU".equals(mainCanton))
      {
        RepartitionDomicil auDomicil = new RepartitionDomicil(new Location("AU", "", null));
        cantons.put(auDomicil.getLocation(), auDomicil);
      }
      
      // Main-domicile corrections go straight into the main bucket; the P and S rep differences
      // share the PROP_REP_DIFF_NETA key, and the two partnership business corrections share
      // PARTBUSINESS_PS.
      mainDomicil.accumulate(RepartitionField.REPCC_AS_REPVAL_CORR_MD_P.name(), readDecimal(dataContext, RepartitionField.REPVAL_CORR_MD_P));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_REPVAL_CORR_MD_S.name(), readDecimal(dataContext, RepartitionField.REPVAL_CORR_MD_S));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_PROP_REP_DIFF_NETA.name(), readDecimal(dataContext, RepartitionField.REPDIFF_CORR_MD_P));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_PROP_REP_DIFF_NETA.name(), readDecimal(dataContext, RepartitionField.REPDIFF_CORR_MD_S));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_BUSINESS_CORR_MD_S.name(), readDecimal(dataContext, RepartitionField.BUSINESS_CORR_MD_S));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_BUSINESS_CORR_MD_E.name(), readDecimal(dataContext, RepartitionField.BUSINESS_CORR_MD_E));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_PARTBUSINESS_PS.name(), readDecimal(dataContext, RepartitionField.BUSINESS_PS_CORR_MD_S));
      mainDomicil.accumulate(RepartitionField.REPCC_AS_PARTBUSINESS_PS.name(), readDecimal(dataContext, RepartitionField.BUSINESS_PS_CORR_MD_E));
      
      // Objects are visited in array order and create buckets as they appear, but rows are later
      // written in comparator order.
      ArrayParameter objects = getArray(RepartitionField.REPOBJS);
      CompositeParameter commonFields = objects.getComposite(RepartitionField.REPOBJS_COMMON);
      
      for (ElementScope objectElement : objects.getElements(dataContext)) {
        DataContext objectContext = dataContext.forScope(objectElement);
        // Each object's common fields live in element 0 of its REPOBJS_COMMON composite.
        DataContext commonContext = commonFields.getElementScope(objectContext, 0);
        
        String canton = commonFields.getString(commonContext, RepartitionField.REPOBJS_COMMON_CANTON);
        String commune = commonFields.getString(commonContext, RepartitionField.REPOBJS_COMMON_COMMUNE);
        String objectTypeStr = commonFields.getString(commonContext, RepartitionField.REPOBJS_COMMON_OBJECTTYPE);
        String person = commonFields.getString(commonContext, RepartitionField.REPOBJS_COMMON_PERSON);
        
        ObjectType objectType = ObjectType.fromValue(objectTypeStr);
        RepartitionDomicil repartitionDomicil;
        if (matchesMainDomicile(mainLocation, canton, commune, objectType, quasiResident)) {
          repartitionDomicil = cantons.get(mainLocation);
        } else {
          // Objects in "AU" drop their commune, so their keys differ only by object type.
          if ("AU".equalsIgnoreCase(canton)) {
            commune = "";
          }
          // A non-main key includes the raw object type string, so two objects in one commune but
          // of different types get separate rows.
          Location location = new Location(canton, commune, objectTypeStr);
          if (!cantons.containsKey(location)) {
            cantons.put(location, new RepartitionDomicil(location));
          }
          repartitionDomicil = cantons.get(location);
        }
        
        // taxValueField returns null for dependent activity, business investment property and a
        // null type, so those add no tax value.
        RepartitionField taxValueField = taxValueField(objectType);
        if (taxValueField != null) {
          repartitionDomicil.accumulate(taxValueField.name(), objects.getDecimal(objectContext, RepartitionField.REPOBJS_TAXVALUE));
        }
        
        // Business investment property keeps its rep value apart from REPCC_AS_REP_VALUE, which
        // keeps it out of the rate computed in writeRow.
        if (objectType == ObjectType.BusinessInvestmentProperty) {
          repartitionDomicil.accumulate(RepartitionField.REPCC_AS_BUSINESS_INV_PROP.name(), objects.getDecimal(objectContext, RepartitionField.REPOBJS_REP_VALUE));
        }
        else {
          repartitionDomicil.accumulate(RepartitionField.REPCC_AS_REP_VALUE.name(), objects.getDecimal(objectContext, RepartitionField.REPOBJS_REP_VALUE));
        }
        
        repartitionDomicil.accumulate(RepartitionField.REPCC_AS_PROP_REP_DIFF_NETA.name(), objects.getDecimal(objectContext, RepartitionField.REPOBJS_REP_DIFF));
        
        // Revenue goes to one field chosen by object type, and an unmatched or null type adds
        // none; the capital, interest and contribution amounts below are added for every object.
        if ((objectType == ObjectType.Property) || (objectType == ObjectType.BusinessProperty) || (objectType == ObjectType.BusinessInvestmentProperty))
        {
          repartitionDomicil.accumulate(RepartitionField.REPCC_REV_PROP.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_REVENUE));

        }
        else if (objectType == ObjectType.BusinessDomicil) {
          repartitionDomicil.accumulate(RepartitionField.REPCC_REV_INDEPENDENT.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_REVENUE));
        }
        else if (objectType == ObjectType.BusinessPartnership) {
          repartitionDomicil.accumulate(RepartitionField.REPCC_REV_PARTNERSHP.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_REVENUE));
        }
        else if (objectType == ObjectType.DependentActivity) {
          // Any person value other than "p2", including null, counts as person 1; the pillar 3a
          // contribution below follows the same rule.
          repartitionDomicil.accumulate("p2".equals(person) ? RepartitionField.REPCC_REV_DEPENDENT_P2.name() : RepartitionField.REPCC_REV_DEPENDENT_P1.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_REVENUE));
        }
        else if (objectType == ObjectType.Other) {
          repartitionDomicil.accumulate(RepartitionField.REPCC_REV_OTHER.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_REVENUE));
        }
        

        repartitionDomicil.accumulate(RepartitionField.REPCC_REV_BUSINESS_CAPITAL.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_BUSINESS_CAPITAL));
        repartitionDomicil.accumulate(RepartitionField.REPCC_REV_PART_INTEREST.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_PART_INTEREST));
        repartitionDomicil.accumulate(RepartitionField.REPCC_REV_BUSINESS_DEBT_INTEREST.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_BUSINESS_DEBT_INTEREST));
        
        repartitionDomicil.accumulate("p2".equals(person) ? RepartitionField.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2.name() : RepartitionField.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_BUSINESS_CONTR_PILLAR3A));
        
        repartitionDomicil.accumulate(RepartitionField.REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2.name(), commonFields.getDecimal(commonContext, RepartitionField.REPOBJS_COMMON_BUSINESS_CONTR_AHVIVPILLAR2));
      }
      

      // A bucket at the EMPTY location that gathered nothing is dropped so it does not produce a
      // row.
      if (cantons.containsKey(RepartitionDomicil.EMPTY.getLocation())) {
        RepartitionDomicil emptyDomicil = cantons.get(RepartitionDomicil.EMPTY.getLocation());
        if (emptyDomicil.isEmpty()) {
          cantons.remove(emptyDomicil.getLocation());
        }
      }
      
      ArrayParameter parameter = getArray(RepartitionField.REPCC);
      
      // Without a configured maximum size, at least one row is kept.
      int maxIndex = parameter.getMaxSize() != null ? parameter.getMaxSize().intValue() : 1;
      

      // Trims from the end, but never below max(maxIndex, cantons.size()). Example: with 5 rows,
      // maxSize 3 and 2 buckets, indices 4 and 3 are removed, leaving 3 rows.
      for (int i = parameter.size(dataContext) - 1; 
          (i >= maxIndex) && (i >= cantons.size()); i--) {
        parameter.removeElement(dataContext, i, ChangeOrigin.MODEL);
      }
      
      // Grows the array until every bucket has a row; existing rows are reused and overwritten.
      for (int i = parameter.size(dataContext); i < cantons.size(); i++) {
        parameter.insertNewElement(dataContext, i, ChangeOrigin.MODEL);
      }
      
      Set<String> cantonsWithRepartition = new HashSet();
      List<String> cantonsWithRepartitionList = new ArrayList();
      int index = 0;
      // The set skips cantons already seen, so the list holds each canton once, in map order,
      // without blank or "AU" entries.
      for (RepartitionDomicil repartition : cantons.values()) {
        writeRow(dataContext, parameter, index++, repartition);
        String canton = repartition.getLocation().getCanton();
        if ((canton != null) && (canton.trim().length() != 0) && 
          (!"AU".equalsIgnoreCase(canton)) && 
          (!cantonsWithRepartition.contains(canton))) {
          cantonsWithRepartition.add(canton);
          cantonsWithRepartitionList.add(canton);
        }
      }
      


      // Rows kept beyond the buckets, such as the third row in the example above, are overwritten
      // with RepartitionDomicil.EMPTY.
      for (int i = cantons.size(); i < parameter.size(dataContext); i++) {
        writeRow(dataContext, parameter, i, RepartitionDomicil.EMPTY);
      }
      
      // BigDecimal.equals also compares scale, so a PROC_INDEX of 0.0 or null does not match, and
      // the canton list is not written.
      if (BigDecimal.ZERO.equals(readDecimal(dataContext, RepartitionField.PROC_INDEX)))
      {

        String moduleCode = readString(dataContext, RepartitionField.MODULECODE);
        // When the module canton differs from the main canton, it is moved to the front and the
        // rest are sorted alphabetically; otherwise the map order, which starts with the main
        // canton, is kept. Example: module BE with [ZH, AG, BE] gives BE,AG,ZH.
        if ((moduleCode != null) && (!moduleCode.equals(mainCanton)))
        {

          Collections.sort(cantonsWithRepartitionList, new Comparator<String>()
          {
            public int compare(String left, String right)
            {
              if (moduleCode.equals(left)) {
                return -1;
              }
              
              if (moduleCode.equals(right)) {
                return 1;
              }
              
              return left.compareTo(right);
            }
          });
        }
        
        // Joins with commas and no spaces, e.g. "ZH,BE"; an empty list writes an empty string.
        StringBuilder builder = new StringBuilder();
        for (String string : cantonsWithRepartitionList) {
          if (builder.length() > 0) {
            builder.append(",");
          }
          builder.append(string);
        }
        
        writeValue(dataContext, RepartitionField.CANTONS_WITH_REPARTITION, builder.toString());
      }
    }
    finally
    {
      writeValue(dataContext, RepartitionField.ownActiveState, Boolean.FALSE);
    }
  }
  
  // whether an object at the given canton/commune is attributed to the main domicile
  private boolean matchesMainDomicile(Location mainLocation, String canton, String commune, ObjectType objectType, Boolean quasiResident)
  {
    // A missing main or object canton sends the object to the main bucket, as does the same canton
    // (ignoring case) when either commune is empty or both match ignoring case.
    if (StringUtils.isEmpty(mainLocation.getCanton()))
      return true;
    if (StringUtils.isEmpty(canton)) {
      return true;
    }
    if ((mainLocation.getCanton().equalsIgnoreCase(canton)) && ((StringUtils.isEmpty(mainLocation.getCommune())) || (StringUtils.isEmpty(commune)) || (mainLocation.getCommune().equalsIgnoreCase(commune))))
    {
      return true;
    }
    

    // Dependent activity elsewhere counts at the main domicile, with two exceptions that get their
    // own row. With a GE main domicile, a GE object in another commune or an AU object is kept
    // apart. With an AU main domicile, a quasi-resident's GE activity is kept apart. These canton
    // checks are case-sensitive, unlike the match above.
    if (objectType == ObjectType.DependentActivity) {
      if ("GE".equals(mainLocation.getCanton())) {
        if (("GE".equals(canton)) || ("AU".equals(canton)))
        {
          return false;
        }
      }
      else if (("AU".equals(mainLocation.getCanton())) && 
        (Boolean.TRUE.equals(quasiResident)) && ("GE".equals(canton)))
      {

        return false;
      }
      return true;
    }
    
    // For other types, AG and VS objects in another commune of the main canton still fold into the
    // main bucket; objects in any other canton get their own rows.
    if (("AG".equals(mainLocation.getCanton())) && ("AG".equals(canton))) {
      return true;
    }
    
    if (("VS".equals(mainLocation.getCanton())) && ("VS".equals(canton))) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Maps an object type to the asset field that receives its tax value; Property and
   * BusinessProperty share REPCC_AS_PROPERTYTAXVALUE, and a type without a case is logged with a
   * stack trace and yields null.
   */
  private RepartitionField taxValueField(ObjectType objectType)
  {
    if (objectType == null) {
      return null;
    }
    switch (objectType) {
    case Property:  return RepartitionField.REPCC_AS_PROPERTYTAXVALUE;
    case BusinessDomicil:  return RepartitionField.REPCC_AS_BUSINESS_ASSET;
    case BusinessPartnership:  return RepartitionField.REPCC_AS_PARTBUSINESS_PS;
    case BusinessInvestmentProperty:  return null;
    case DependentActivity:  return null;
    case BusinessProperty:  return RepartitionField.REPCC_AS_PROPERTYTAXVALUE;
    case Other:  return RepartitionField.REPCC_AS_OTHER_MOVABLE_ASSET;
    }
    log.log(Level.WARNING, "unexpected", new Exception("no output taxValue for objectType [" + objectType + "] mapped."));
    


    return null;
  }
  
  /**
   * Writes one bucket into the given REPCC row: location fields first, then assets and revenues,
   * each in element 0 of its composite.
   */
  private void writeRow(DataContext parentContext, ArrayParameter parameter, int index, RepartitionDomicil repartition)
  {
    DataContext context = parameter.getElementScope(parentContext, index);
    
    parameter.setValue(context, RepartitionField.REPCC_CANTON, repartition.getLocation().getCanton(), ChangeOrigin.MODEL);
    parameter.setValue(context, RepartitionField.REPCC_COMMUNE, repartition.getLocation().getCommune(), ChangeOrigin.MODEL);
    parameter.setValue(context, RepartitionField.REPCC_OBJTYPE, repartition.getLocation().getObjectType(), ChangeOrigin.MODEL);
    
    CompositeParameter assetsParameter = parameter.getComposite(RepartitionField.REPCC_AS);
    DataContext assetContext = assetsParameter.getElementScope(context, 0);
    
    BigDecimal totalTaxValue = (BigDecimal)repartition.getValue(RepartitionField.REPCC_AS_PROPERTYTAXVALUE.name());
    BigDecimal totalRepValue = (BigDecimal)repartition.getValue(RepartitionField.REPCC_AS_REP_VALUE.name());
    
    // The rate is the rep value as a percentage of the property tax value, e.g. 150000 * 100 /
    // 300000 = 50.
    BigDecimal rate = DecimalMath.divide(DecimalMath.multiply(totalRepValue, BigDecimal.valueOf(100L)), totalTaxValue);
    
    assetsParameter.setValue(assetContext, RepartitionField.REPCC_AS_PROPERTYTAXVALUE, totalTaxValue, ChangeOrigin.MODEL);
    assetsParameter.setValue(assetContext, RepartitionField.REPCC_AS_REP_RATE, rate, ChangeOrigin.MODEL);
    assetsParameter.setValue(assetContext, RepartitionField.REPCC_AS_REP_VALUE, totalRepValue, ChangeOrigin.MODEL);
    
    for (RepartitionField field : new RepartitionField[] { RepartitionField.REPCC_AS_REPVAL_CORR_MD_P, RepartitionField.REPCC_AS_REPVAL_CORR_MD_S, RepartitionField.REPCC_AS_BUSINESS_INV_PROP, RepartitionField.REPCC_AS_BUSINESS_ASSET, RepartitionField.REPCC_AS_BUSINESS_CORR_MD_S, RepartitionField.REPCC_AS_BUSINESS_CORR_MD_E, RepartitionField.REPCC_AS_PARTBUSINESS_PS, RepartitionField.REPCC_AS_OTHER_MOVABLE_ASSET })
    {

      assetsParameter.setValue(assetContext, field, repartition.getValue(field.name()), ChangeOrigin.MODEL);
    }
    
    // With GE as the target canton, the difference goes to TAXA and NETA is cleared; otherwise the
    // reverse, so a rewritten row never holds it in both.
    boolean targetCantonIsGE = "GE".equalsIgnoreCase(readString(parentContext, RepartitionField.TARGETCANTON));
    Object diff = repartition.getValue(RepartitionField.REPCC_AS_PROP_REP_DIFF_NETA.name());
    
    assetsParameter.setValue(assetContext, RepartitionField.REPCC_AS_PROP_REP_DIFF_NETA, targetCantonIsGE ? null : diff, ChangeOrigin.MODEL);
    

    assetsParameter.setValue(assetContext, RepartitionField.REPCC_AS_PROP_REP_DIFF_TAXA, targetCantonIsGE ? diff : null, ChangeOrigin.MODEL);
    
    RepartitionField[] revFields = { RepartitionField.REPCC_REV_PROP, RepartitionField.REPCC_REV_BUSINESS_CAPITAL, RepartitionField.REPCC_REV_PART_INTEREST, RepartitionField.REPCC_REV_BUSINESS_DEBT_INTEREST, RepartitionField.REPCC_REV_INDEPENDENT, RepartitionField.REPCC_REV_PARTNERSHP, RepartitionField.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1, RepartitionField.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2, RepartitionField.REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2, RepartitionField.REPCC_REV_DEPENDENT_P1, RepartitionField.REPCC_REV_DEPENDENT_P2, RepartitionField.REPCC_REV_OTHER };
    


    CompositeParameter revenuesParameter = parameter.getComposite(RepartitionField.REPCC_REV);
    DataContext revContext = revenuesParameter.getElementScope(context, 0);
    
    for (RepartitionField field : revFields) {
      revenuesParameter.setValue(revContext, field, repartition.getValue(field.name()), ChangeOrigin.MODEL);
    }
  }
  
  /**
   * Resolves descriptor strings to RepartitionField constants.
   */
  @Override
  protected ParameterDescriptor findDescriptor(String stringDescriptor)
    throws IllegalArgumentException
  {
    return RepartitionField.fromValue(stringDescriptor);
  }
}
