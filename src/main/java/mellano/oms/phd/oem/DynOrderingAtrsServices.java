package mellano.oms.phd.oem;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynOrderingAtrsServices {

	private static DynOrderingAtrsServices _instance  = null; // singleton 	
	/**
	 * An entry is OUType#=#name#=#value, and entries are joined by #;#. Neither separator holds a
	 * regex metacharacter, so String.split matches them literally.
	 */
	public static final String	EqualsSymbolCN ="#=#";
	public static final String	SemicolonSymbolCN ="#;#";
	private static Log _log = LogManagerFactory.get().find(DynOrderingAtrDefinition.class);

	// hashmap to hold all the attributes
	private Map<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtrDefinition> mDynOrderAtrsMap;
	private Map<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtrDefinition> mDynOrderActionAtrsMap;	

	/**
	 * This method is responsible on creating and init the object
	 * @return	DynOrderingAtrsServices - the DynOrderingAtrsServices instance
	 */
	public static DynOrderingAtrsServices getInstance() {
		// Locks on every call. The maps stay empty until loadDynAtrDef runs.
		createDynOrderingAtrsServicesInstance();
		
		return _instance;
	}

	// Create a new instance of this remote facade 
	private static synchronized void createDynOrderingAtrsServicesInstance() {
		if (_instance == null) {
			_instance = (DynOrderingAtrsServices) Factory.CreateAnon(DynOrderingAtrsServices.class);
			_instance.init();
			
		}
	}	
	
	/**
	 * init the class
	 */
	private void init(){
		mDynOrderAtrsMap = new Hashtable<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtrDefinition>();
		mDynOrderActionAtrsMap = new Hashtable<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtrDefinition>();
	}	
	
	/**
	 * This method checks the data integrity for the structure that 
	 * holds the object that should be created for this cached structure
	 * @return boolean
	 */
	private boolean checkIntegrity()
	{		
		// Both maps are null only if init has not run.
		if (mDynOrderAtrsMap == null || mDynOrderActionAtrsMap ==null )
		{
			if (_log.canLogError())
			{
				_log.error("Failed to create connector data hash table for" +
						" DynOrderingAtrDefinition.");
			}
			return false;
		}
		
		return true;
	}		
	
	/**
	 * This method loads to a hash table each applicative objects
	 * (different application types) for dynamic ordering attribute definition.
	 * Run over all entries on the hash table and save each different type objects.
	 */
	public boolean loadDynAtrDef() {
		// Entries are added on top of what the maps already hold and nothing is removed. A later
		// definition with the same code name replaces an earlier one.
		String errStr = null;
		DynOrderingAtrDefinition cacheAtrDefObj = null;
		List objectsList = null;
		Iterator iter = null;
		StringHolder errStrH = new StringHolder();
		OmDYNAtrNameTP.OmDYNAtrName key=null;
		OmDYNAtrTargetTP.OmDYNAtrTarget target=null;
		
		if (!checkIntegrity())
		{
			return false;
		}
		// Load all objects from the DB into the ILOG dll
		if (!Utils.loadAllClassForExpr(DynOrderingAtrDefinition.class, null, errStrH))
		{
			errStr = errStrH.value;
			if (_log.canLogError())
			{
				_log.error("Unable to load objects for [DynOrderingAtrDefinition].");
				_log.error("Error is [" + errStr + "].");
			}
			return false;
		}
		
		// Now get all the objects for the given type from the ilog dll
		objectsList = getAllDynAtrDefFromCache();

		//Run on all objects in the list and put them into the hash table
		iter = objectsList.iterator();
		while (iter.hasNext())
		{
			cacheAtrDefObj = (DynOrderingAtrDefinition)iter.next();

			key = cacheAtrDefObj.getCodeName();
			// BOTH definitions land in both maps, so each map on its own answers for its unit
			// type.
			target = cacheAtrDefObj.getTarget();
			// Divide OM DYN Atrs by target: ORDER or ORDER_ACTION
			if (target == OmDYNAtrTargetTP.ORDER  || target ==OmDYNAtrTargetTP.BOTH ){
				mDynOrderAtrsMap.put(key, cacheAtrDefObj);
			}
			if (target == OmDYNAtrTargetTP.ORDER_ACTION  || target ==OmDYNAtrTargetTP.BOTH){
				mDynOrderActionAtrsMap.put(key, cacheAtrDefObj);
			}
		}
		return true;
	}
	
	/**
	 * This method run query on ilog and returns all Dyn Atr Definitions that are in cache
	 * 
	 * @return - list of all dyn atrs
	 */
	private List getAllDynAtrDefFromCache() {
		
		List retVal = new ArrayList();
		Uti.getCachedObjects(DynOrderingAtrDefinition.class ,retVal);
		
		return retVal;
	}
	
	/**
	 * Get dynAtrs definition by Name and target.
	 * @param OmDYNAtrNameTP.OmDYNAtrName - attr name
	 * @param OmDYNAtrTargetTP.OmDYNAtrTarget  - order or order_action
	 * @return DynOrderingAtrDefinition - return dynAtrs definition
	 */
	public DynOrderingAtrDefinition  getDynAtrDefByNameAndTarget(OmDYNAtrNameTP.OmDYNAtrName atrName,
			                                                 OmDYNAtrTargetTP.OmDYNAtrTarget target){
		
		// Returns null here when either the name or the target is null, so Hashtable.get is never
		// called with a null key.
		if (atrName == null || target == null) {
				return null;
		}
		// BOTH definitions sit in both maps, so the order map is enough for them.
		if (target == OmDYNAtrTargetTP.ORDER || target ==OmDYNAtrTargetTP.BOTH){
				return mDynOrderAtrsMap.get(atrName);
		} else if (target == OmDYNAtrTargetTP.ORDER_ACTION){
				return mDynOrderActionAtrsMap.get(atrName);
		}
		
		// the target is not ORDER, BOTH or ORDER_ACTION
		return null;
	}
	
	/**
	 * Get dynAtrsDefinition of mandatory attributes for ORDER or ORDER_ACTION
	 * @param orderUnitType - OmDYNAtrTarget 
	 * @return List of DynOrderingAtrDefinition(mandatory are true).
	 *          the target parameter is ORDER list should contains ORDER and BOTH attrs.
	 *          the target parameter is ORDER_ACTION list should contains ORDER_ACTION and BOTH attrs.
	 */
	
	public List getMandatoryAtrsForType(OmDYNAtrTargetTP.OmDYNAtrTarget orderUnitType){
		
		List mandatory = new  ArrayList<DynOrderingAtrDefinition>();

		// if the type is not specific, return empty list 
		if (orderUnitType == null){
			return mandatory;
		}
		
		// get the right map according the type	
		Collection collection;
		// Any type other than ORDER, BOTH included, reads the order action map.
		if (orderUnitType == (OmDYNAtrTargetTP.ORDER)){
			collection =mDynOrderAtrsMap.values();
		} else {
			collection =mDynOrderActionAtrsMap.values();
		} 

		//  fill the list by mandatory attributes 
		Iterator iter = collection.iterator();
		DynOrderingAtrDefinition atrDefinition;
		while(iter.hasNext()){
			atrDefinition =(DynOrderingAtrDefinition)iter.next();
			// For ORDER or ORDER_ACTION every entry of the chosen map already passes the target
			// test, so only the mandatory flag filters. For BOTH, only definitions whose own
			// target is BOTH pass.
			if (atrDefinition.getIsMandatory() && (atrDefinition.getTarget() == OmDYNAtrTargetTP.BOTH ||
								orderUnitType == atrDefinition.getTarget())){
				mandatory.add(atrDefinition);
}
		}	
		return mandatory;
	}	
	
	/**
	 * Search the concatenated string for the given attribute
	 * @param iConcatenatedSting - the concatenated string
	 * @param iAttributeName - the attribute name
	 * @return String - the attribute value, or null if not found
	 * static method
	 */
	public static String getDynamicAttributeFromConcatenatedSting(String iConcatenatedSting, String iAttributeName){
	
		// String.split drops trailing empty parts. So "ORDER#=#A#=#5#;#ORDER_ACTION#=#B#=#" gives
		// the entries "ORDER#=#A#=#5" and "ORDER_ACTION#=#B#=#". The second splits into just
		// [ORDER_ACTION, B], which is why a missing third part means a null value.
		String[] dynamicAttributesList = iConcatenatedSting.split(DynOrderingAtrsServices.SemicolonSymbolCN);
		
		for (int i = 0; i<dynamicAttributesList.length; i++)
		{
			String[] dynamicAttributeProps = dynamicAttributesList[i].split(DynOrderingAtrsServices.EqualsSymbolCN);
			
			// Each entry needs at least two parts (type and name); an entry without #=# makes this
			// index throw ArrayIndexOutOfBoundsException.
			String attributeName = dynamicAttributeProps[1];
			if(attributeName.equals(iAttributeName))
			{
				// an empty value leaves no third part after split
				String attributeValue = (dynamicAttributeProps.length == 3) ? dynamicAttributeProps[2] : null;
				return attributeValue;
			}
				
		}
		return null;
	}	
	
	/*
	 * Get dynAtrs for all types (ORDER, ORDER_ACTION and BOTH)
	 * @param orderUnitType - the object type
	 * @return List - list of DynOrderingAtrDefinition
	 */
	public List  getAllDynAtrsForType(OmDYNAtrTargetTP.OmDYNAtrTarget orderUnitType){
	
		List allDynAtrs= new ArrayList<DynOrderingAtrDefinition>();
		// if the type is not specific, return empty list 
		if (orderUnitType == null){
			return allDynAtrs;
		}
		
		// get the right map according the type	
		Collection collection;
		if (orderUnitType == (OmDYNAtrTargetTP.ORDER)){
			collection =mDynOrderAtrsMap.values();
		} else {
			collection =mDynOrderActionAtrsMap.values();
		} 
		
		//  fill the list by all attributes but if the type is BOTH 
		//  take only the attributes by target type = both
		Iterator iter = collection.iterator();
		DynOrderingAtrDefinition atrDefinition;
		while(iter.hasNext()){
			atrDefinition =(DynOrderingAtrDefinition)iter.next();
			// BOTH reads the order action map and keeps only definitions whose own target is BOTH.
			if ((orderUnitType == OmDYNAtrTargetTP.BOTH) ){
				if  ( (atrDefinition.getTarget() == OmDYNAtrTargetTP.BOTH )){
					allDynAtrs.add(atrDefinition);
				}
			} else {
				allDynAtrs.add(atrDefinition);
		}
		}	
		return allDynAtrs;
	}		
	
	/*
	 * Return current value if exists in string (returns null if not)
	 * @param iConcatenatedStringFromActivity - entries of OUType#=#name#=#value separated by #;#
	 * @param iAttrName - the attribute name
	 * @return String the value
	 */
	public static String getDynAttrValueByName(String iConcatenatedStringFromActivity, OmDYNAtrNameTP.OmDYNAtrName  iAttrName){
	    
		// if null returns null
		if(iConcatenatedStringFromActivity==null)
			return null;
		// if attr not exists
		if(!iConcatenatedStringFromActivity.contains(iAttrName.toString())) 
			return null;
		// The substring pre-check above can pass when the name appears inside another name or a
		// value. Only the exact domain comparison below decides, and iAttrName must not be null.
		String[] splittedAttributes = iConcatenatedStringFromActivity.split(DynOrderingAtrsServices.SemicolonSymbolCN);
		
		//loop on attributes
		for (int i = 0; i<splittedAttributes.length; i++)
		{
			String[] singleAttribute = splittedAttributes[i].split(DynOrderingAtrsServices.EqualsSymbolCN);
			
			// The type part does not affect the lookup; the first entry whose name matches wins.
			String attributeOUType= singleAttribute[0];
			String attributeName = singleAttribute[1];
			String attributeValue = null;
			if(singleAttribute.length == 3)
				attributeValue = singleAttribute[2];
			// convert to OmDYNAtrName domain
			OmDYNAtrNameTP.OmDYNAtrName  attributeNameAsDomain = (OmDYNAtrNameTP.OmDYNAtrName)OmDYNAtrNameTP.def.findByCode(attributeName);
			
			// return the value if this is the requested attribute
			if (attributeNameAsDomain.equals(iAttrName)){
				return attributeValue;
				}

		}
		return null;
	}
	
	
	/*
	 * Save the dynamic attributes for the activity
	 * @param iConcatenatedStringFromActivity - entries of OUType#=#name#=#value separated by #;#
	 * @param iOUType - the order unit type(order or order action)
	 * @param ioaObj - the Container Object (OmOrderAction)
	 */
	

	public static ErrorCode saveDynamicAttributesForActivity(String iConcatenatedStringFromActivity, OmDYNAtrTargetTP.OmDYNAtrTarget  iOUType ,OmOrderActionPHD ioaObj){

		// ioaObj must be non-null even for an empty string, since its order is fetched first. The
		// result is always success; entries that fit no container are skipped without error.
		ErrorCode ec = ErrorCode.successCN;
		// get the order object
		OmOrderPHD orderObj = (OmOrderPHD)ioaObj.getorder();
	
		if(StringUtil.isEmptyOrNull(iConcatenatedStringFromActivity))   
			return ec;
		String[] splittedAttributes = iConcatenatedStringFromActivity.split(DynOrderingAtrsServices.SemicolonSymbolCN);
	

		//loop on attributes
		for (int i = 0; i<splittedAttributes.length; i++)
		{
			String[] singleAttribute = splittedAttributes[i].split(DynOrderingAtrsServices.EqualsSymbolCN);
			
			String attributeOUType= singleAttribute[0];
			String attributeName = singleAttribute[1];
			String attributeValue = null;
			if(singleAttribute.length == 3)
				attributeValue = singleAttribute[2];
			// convert to OmDYNAtrName domain
			OmDYNAtrNameTP.OmDYNAtrName  attributeNameAsDomain = (OmDYNAtrNameTP.OmDYNAtrName)OmDYNAtrNameTP.def.findByCode(attributeName);
			
			// With a type given, only entries whose prefix equals that type are saved and the rest
			// are dropped. Both sides are compared through toString.
			if (iOUType != null ){
				//If the attribute type that was sent matches the OUtype save it to the dynamic container
				if (attributeOUType.equals(OmDYNAtrTargetTP.ORDER_ACTION.toString()) && iOUType.toString().equals(OmDYNAtrTargetTP.ORDER_ACTION.toString())){
					//the container and the attr type are to order action , save activity in order action container
					ioaObj.addDynAtrToContainer(attributeNameAsDomain,attributeValue);
				} else if(attributeOUType.equals(OmDYNAtrTargetTP.ORDER.toString()) && iOUType.toString().equals(OmDYNAtrTargetTP.ORDER.toString())){
					//the container and the attr type are to order OUtype, save activity in order container
					orderObj.addDynAtrToContainer(attributeNameAsDomain,attributeValue);
				}
			}else {
				// Without a type, each entry goes by its own prefix. Prefixes other than ORDER and
				// ORDER_ACTION, BOTH among them, are ignored.
				if (attributeOUType.equals(OmDYNAtrTargetTP.ORDER_ACTION.toString())){
					//the attr type is order action , save activity in order action container
					ioaObj.addDynAtrToContainer(attributeNameAsDomain,attributeValue);
				} else if(attributeOUType.equals(OmDYNAtrTargetTP.ORDER.toString())){
					//the attr type is order, save activity in order container
					orderObj.addDynAtrToContainer(attributeNameAsDomain,attributeValue);
				}
			}
		}
		
		return ec;
	}	
	
	
}
