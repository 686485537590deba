/*
 * Converts in both directions between OMS-side objects and the service data objects used in
 * mapping. Each method turns one source into freshly built target objects. Examples are string
 * arrays to ValidValue, serviceability infos through DataMapper, MduContract and FlexAttrs between
 * arrays and TypedList, RVT values to code-table entries via findByCode, and a reason map to
 * ReasonSubReason arrays, plus a few single-field copies. The methods share no fields, and several
 * read the current session for its locale or as mapping context. Null handling differs by method:
 * some return null for null input, the array-to-collection ones return an empty list, and the
 * collection-to-array ones require a non-null collection.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cust.infra.domains.SpeedBoostPreviewTypeImplTP;
import mellano.oms.cust.osact.general.HandleARPayments;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.FulfillmentStatusReasonTP;
import mellano.oms.infra.domains.FulfillmentStatusTP;
import mellano.oms.omsinterface.FlexAttrs;

import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusReasonRVT;
import com.mellano.cih.services.oms.rvt.domain.SpeedBoostPreviewTypeRVT;
import com.mellano.cih.services.orderingactivities.lib.HandleGenericManualCompletionSDO;
import com.mellano.cih.services.orderingactivities.lib.ReasonSubReason;
import com.mellano.cih.services.orderingactivities.lib.ServiceabilityInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The private constructor leaves only the static methods in use.
 */
public final class CihOmsIntermediateFilterImpl extends CihOmsIntermediateFilter
{

    /**
     * private ctor
     */
    private CihOmsIntermediateFilterImpl()
    {
    }

    /**
     * Converts String Array to ValidValue Array
     * @param parmAvailableShipmentPreferences String[]
     * @return ValidValue[] with code and name set to each string, or null
     */
	public static ValidValue[] stringArrayToValidValueArray(
			String[] parmAvailableShipmentPreferences) {
		ValidValue[] validVals = null;
		// null input returns null, but an empty array yields an empty array.
		if(parmAvailableShipmentPreferences==null) return null;
		validVals = new ValidValue[parmAvailableShipmentPreferences.length];
		for (int i=0;i< parmAvailableShipmentPreferences.length;i++){
			validVals[i]=new ValidValue();	
			// Code and name both get the same string. Example: {"Mail", "Pickup"} gives two
			// ValidValues whose code and name are "Mail" and "Pickup" respectively.
			validVals[i].setCode(parmAvailableShipmentPreferences[i]);
			validVals[i].setName(parmAvailableShipmentPreferences[i]);
		}
		return validVals;
		
	} 
	
    /**
     *Converts list of serviceability info to serviceability info array
     * @param List<ServiceabilityInfo>
     * @return ServiceabilityInfo[]
     */
	public static ServiceabilityInfo[] ListOfServiceabilityInfoToArray(
			List<mellano.oms.cust.serviceability.ServiceabilityInfo> infoList) {
		ServiceabilityInfo[] info=null;
		// null yields null, while an empty list yields an empty array.
		if(infoList==null) return null;
		info = new ServiceabilityInfo[infoList.size()];		
		for(int i =0;i<infoList.size();i++){
			info[i]=new ServiceabilityInfo();
			// Each target element is created first and then filled field by field by DataMapper
			// from the matching list entry, in list order.
			DataMapper.map(IlSession.getCurrentSession(), infoList.get(i), info[i]);
		}
		return info;
	}  


    /**
     * Map SDO MduContract array to interface MduContract collection
     * @param MduContract[]
     * @return TypedCollection
     */
    public static TypedCollection typedCollectionToMduContract(MduContract[] parMduContract)
    {
       // The list is typed to the interface MduContract. Null or empty input returns this empty
       // list, never null.
       TypedCollection tc = new TypedList(mellano.oms.omsinterface.MduContract.class);
       if (parMduContract == null || parMduContract.length ==0)
    	   return (tc);
    	   
       for(int i=0; i<parMduContract.length; i++)
       {
         // Copies the eight contract fields one by one. The validity dates go through the AsDate
         // setters so that the SDO's Date values are kept as dates.
         mellano.oms.omsinterface.MduContract intfMduContract = new mellano.oms.omsinterface.MduContract();
          intfMduContract.setagreementType(parMduContract[i].getAgreementType());
          intfMduContract.setanalogTier(parMduContract[i].getAnalogTier());
          intfMduContract.setcontractId(parMduContract[i].getContractId());
          intfMduContract.setdescription(parMduContract[i].getDescription());
          intfMduContract.setlob(parMduContract[i].getLob());
          intfMduContract.setvalidityEndAsDate(parMduContract[i].getValidityEnd());
          intfMduContract.setvalidityStartAsDate(parMduContract[i].getValidityStart());
          intfMduContract.seteligibilityAttribute(parMduContract[i].getEligibilityAttribute());
          tc.add(intfMduContract);
       }

      return tc;
    }

    /**
     * Map interface MduContract collection to SDO MduContract array
     * @param TypedCollection
     * @return MduContract[]
     */
    public static MduContract[] mduContractToTypedCollection(TypedCollection parMduContract)
    {
       // The array is sized from the collection before iterating, so a null collection throws, and
       // every slot is filled once per element.
       MduContract[] mc= new MduContract[parMduContract.size()];
       Iterator<TypedCollection> iter = parMduContract.iterator();
       int i = 0;
       while (iter.hasNext())
       {
         // Each element must be an interface MduContract, otherwise the cast throws
         // ClassCastException.
         mellano.oms.omsinterface.MduContract intfMduContract = (mellano.oms.omsinterface.MduContract)iter.next();
         mc[i]=new MduContract();
         mc[i].setAgreementType(intfMduContract.getagreementType());
         mc[i].setAnalogTier(intfMduContract.getanalogTier());
         mc[i].setContractId(intfMduContract.getcontractId());
         mc[i].setDescription(intfMduContract.getdescription());
         mc[i].setLob(intfMduContract.getlob());
         mc[i].setValidityEnd(intfMduContract.getvalidityEndAsDate());
         mc[i].setValidityStart(intfMduContract.getvalidityStartAsDate());
         mc[i].setEligibilityAttribute(intfMduContract.geteligibilityAttribute());
         i++;
       }

      return mc;
    }
    
    
    /**
     * Map FlexAttrs collection to FlexAttrs array
     * @param TypedCollection
     * @return FlexAttrs[]
     */   
    public static FlexAttrs[] TypedCollectionToFlexAttrsArray(TypedCollection parFlexAttrsCollection)
    {    	
       // Like mduContractToTypedCollection, this requires a non-null collection whose elements are
       // all FlexAttrs.
       FlexAttrs[] flexAttributeArray= new FlexAttrs[parFlexAttrsCollection.size()];
       Iterator<TypedCollection> iter = parFlexAttrsCollection.iterator();
       int i = 0;
       while (iter.hasNext())
       {
         final FlexAttrs intfFlexAttrs = (FlexAttrs)iter.next();
         flexAttributeArray[i]=new FlexAttrs();
         // Key and value are copied through toString, so every element needs a non-null key and
         // value or the call throws NullPointerException.
         flexAttributeArray[i].setkey(intfFlexAttrs.getkey().toString());
         flexAttributeArray[i].setvalue(intfFlexAttrs.getvalue().toString());
         i++;
       }

      return flexAttributeArray;
    }
    

    /**
     * Map FlexAttrs array to FlexAttrs collection
     * @param FlexAttrs[]
     * @return TypedCollection
     */   
    public static TypedCollection FlexAttrsArrayToTypedCollection(FlexAttrs[] parFlexAttributeArray)
    {
       TypedCollection flexAttrsCollection = new TypedList(FlexAttrs.class);
       // Null or empty input returns an empty list typed to FlexAttrs rather than null.
       if (parFlexAttributeArray == null || parFlexAttributeArray.length ==0)
    	   return (flexAttrsCollection); 
       
       for(int i=0; i<parFlexAttributeArray.length; i++)
       {
         final FlexAttrs intfFlexAttrs = new FlexAttrs();
                 
         intfFlexAttrs.setkey(parFlexAttributeArray[i].getkey().toString());
         intfFlexAttrs.setvalue(parFlexAttributeArray[i].getvalue().toString());
         flexAttrsCollection.add(intfFlexAttrs);
       }

      return flexAttrsCollection;
    }
    
    
    /**
     * Maps FulfillmentStatusX9 to fulfillmentStatus
     * @param fulfillmentStatusRVT 
     * @return fulfillmentStatus
     */
    public static FulfillmentStatusTP.FulfillmentStatus fulfillmentStatusRVT2fulfillmentStatus(FulfillmentStatusRVT parFulfillmentStatus) {
      
      // A null status maps to null. Otherwise the RVT's string value is looked up as a code in the
      // FulfillmentStatusTP code table.
      if(parFulfillmentStatus==null) return null;
      FulfillmentStatusTP.FulfillmentStatus fulfillmentStatus = null;
      final String code = parFulfillmentStatus.getValueAsString();
    
      fulfillmentStatus = (FulfillmentStatusTP.FulfillmentStatus) FulfillmentStatusTP.def.findByCode(code);

      return fulfillmentStatus;
    }
    
    /**
     * Maps FulfillmentStatusReasonX9 to fulfillmentStatusReason
     * @param fulfillmentStatusReasonRVT
     * @return fulfillmentStatusReason
     */
    public static FulfillmentStatusReasonTP.FulfillmentStatusReason fulfillmentStatusReasonRVT2fulfillmentStatusReason(FulfillmentStatusReasonRVT parFulfillmentStatusReason)
    {
      // Same pattern as for the status: null in, null out, otherwise a code lookup in
      // FulfillmentStatusReasonTP.
      if(parFulfillmentStatusReason==null) return null;

      FulfillmentStatusReasonTP.FulfillmentStatusReason fulfillmentStatusReason = null;
      final String code = parFulfillmentStatusReason.getValueAsString();
    
      fulfillmentStatusReason = (FulfillmentStatusReasonTP.FulfillmentStatusReason) FulfillmentStatusReasonTP.def.findByCode(code);
      
      return fulfillmentStatusReason;
    }
    
    /**
     * Maps a map of reason ids to lists of alternating sub reason codes and names
     * into ReasonSubReason array
     * @param parreasonSubReasonsMapForFilter
     * @return reasonSubReason[]
     */  
    public static ReasonSubReason[] activityToSDOFilter(Map parreasonSubReasonsMapForFilter) 
    {
      
      if(parreasonSubReasonsMapForFilter==null) return null;
      
      ReasonSubReason[] reasonSubReason = null;
      // One ReasonSubReason per map key, filled in the map's iteration order.
      reasonSubReason = new ReasonSubReason[parreasonSubReasonsMapForFilter.size()];
      Iterator iter = parreasonSubReasonsMapForFilter.keySet().iterator();
      int i=0;
      while(iter.hasNext()){
          
          final String mapKey = (String)iter.next();
          reasonSubReason[i] = new ReasonSubReason();
          reasonSubReason[i].setReasonIdX9(mapKey);
          
          // The value list alternates code and name: entry 0 is a code, entry 1 its name, entry 2
          // the next code, and so on.
          final List<String> listReasonSubReason =  (List)parreasonSubReasonsMapForFilter.get(mapKey);
          // Only non-empty lists of even length are converted. For a null, empty or odd-length
          // list, the reason id is still set but sub reasons stay unset.
          if(listReasonSubReason != null && listReasonSubReason.size() > 0 && (listReasonSubReason.size()%2)==0)
          {
              // Example: ["R1","Late","R2","Damaged"] has size 4, so realSize is 2, giving vv[0] =
              // (R1, Late) and vv[1] = (R2, Damaged).
              final int realSize = listReasonSubReason.size()/2;
              final ValidValue[] vv = new ValidValue[realSize];
              
              int k=0;
              // The two post-increments in the body advance j by two each pass while k advances by
              // one. The even-size check keeps j from reading past the end.
              for(int j=0;j<listReasonSubReason.size();k++)
              {
                  vv[k] = new ValidValue();
                  vv[k].setCode(listReasonSubReason.get(j++));
                  vv[k].setName(listReasonSubReason.get(j++));
              }
              reasonSubReason[i].setSubReasonsListX9(vv);
          }
    // i advances once per key, whether or not sub reasons were set, so it stays aligned with the
    // array slot for that key.
    i++;
    }
  return reasonSubReason;
}

    /**
     * Map PIN SpeedBoostPreviewTypeTP to OMS RAC's SpeedBoostPreviewTypeRVT
     * @param speedBoostPreviewType SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType
     * @return SpeedBoostPreviewTypeRVT
     */
	public static SpeedBoostPreviewTypeRVT SpeedBoostPreviewtype2SpeedBoostPreviewTypeRVT(SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType speedBoostPreviewType) {
		if (null == speedBoostPreviewType) {
			return null;
		}
		
		// The display text is the decode in the session's locale, while the code stays
		// locale-independent.
		String decode = speedBoostPreviewType.getDecode(IlSession.getSession().getLocale());
		final SpeedBoostPreviewTypeRVT rvt = new SpeedBoostPreviewTypeRVT(speedBoostPreviewType.getCode(), decode);
		return rvt;
	}


	/**
	 * Maps first character in String to character
	 * @param fromObj String
	 * @return the first character, or 'N' when the string is empty or null
	 */
	public static Character FirstCharacterInStringToChar(String fromObj)
	{
		// Example: "Yes" gives 'Y'. An empty or null string gives the default 'N'.
		return StringUtil.isEmptyOrNull(fromObj)? 'N' : fromObj.charAt(0);
	}
	
    /**
	 * Flat the dynamicPortType : GenericManualCompletion Port Type
	 * Assign the following fields:  manualCompletionMessage, manualCompletionFormTitle
     * @param  parmyObj  –  sourceObject  ~ HandleARPayments
     * @param  objHandleGenericManualCompletionSDO  –  destination object ~ HandleGenericManualCompletionSDO
	 */
	public static void mapHandleArPaymentsToSdo(HandleARPayments parmyObj, HandleGenericManualCompletionSDO objHandleGenericManualCompletionSDO) {
		
    // Only the message and the form title are copied, and the title comes from
    // getManualCompletionFormTitle.
    objHandleGenericManualCompletionSDO.setManualCompletionMessageX9(parmyObj.getManualCompletionMessage());
    objHandleGenericManualCompletionSDO.setManualCompletionTitleX9(parmyObj.getManualCompletionFormTitle());
	
	}
	
	/***
	 * Map Message to Localized Message 
	 * @param parmyObj  –  source object ~ IlMessage
	 * @return mapMessageTextWithoutStatcktrace ~ String
	 */
	public static String mapMessageTextWithoutStatcktrace(IlMessage parmyObj) {
		// The text is localized with the current session's locale, passing false as the second
		// argument of localize.
		Locale locale = IlSession.getSession().getLocale();
		return parmyObj.localize(locale, false);
	}

}
