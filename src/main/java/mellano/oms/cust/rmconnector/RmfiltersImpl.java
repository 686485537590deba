/*
 * Converts between the order-management interface objects (HandleResources requests and responses,
 * Resource, UnifiedResourceDetailsInfo) and the resource-manager datatypes (UnifiedResource*Info,
 * AttributesData, ParamsData). On the request side, each Resource becomes a
 * UnifiedResourceActivityInfo carrying an activity name, a typed RMEntityIdInfo, an optional pool
 * id and name/value attributes or parameters. Search criteria are built in a chain: the dealer
 * step replaces the attribute array, and the CLLI, rate center and province steps append to it. On
 * the response side, bulk results are written back onto the response Resource list, and resource
 * details are flattened into attributesInfo entries that dispResImplToUnifiedResDetailInfo maps
 * onto DispResourceImpl fields. The only shared state is the logger and the session locale used to
 * decode activity names.
 */
package mellano.oms.cust.rmconnector;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.apcore.Constants;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.omsinterface.HandleResources;
import mellano.oms.omsinterface.HandleResourcesRequest;
import mellano.oms.omsinterface.HandleResourcesResponse;
import mellano.oms.omsinterface.Resource;
import mellano.oms.omsinterface.UnifiedResourceDetailsInfo;
import mellano.oms.omsinterface.ValidateNumberPortInRequest;
import mellano.oms.omsinterface._Interface;
import mellano.oms.omsinterface.attributesInfo;
import mellano.oms.omsinterface.parentIdInfo;
import mellano.oms.omsinterface.statusInfo;
import mellano.oms.omsinterface.unifiedResourceIdInfo;
import mellano.oms.rmconnector.rm_filters;
import mellano.rm3g.interfaces.datatypes.ActivityInfo;
import mellano.rm3g.interfaces.datatypes.AttributesData;
import mellano.rm3g.interfaces.datatypes.ParamsData;
import mellano.rm3g.interfaces.datatypes.RMEntityIdInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceBulkActivityListInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceCriteriaInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static mapping helpers; because they are static, Res2ActivityParams here hides the
 * rm_filters version rather than overriding it, so which one runs depends on the class named at
 * the call site.
 */
public class RmfiltersImpl extends rm_filters {
   /**
    * Looked up under RMServicesImpl.class, so the info messages below are logged under that
    * class's logger rather than this one's.
    */
   protected static final Log _log = LogManagerFactory.get().find(RMServicesImpl.class);
   /**
    * The HandleResources argument is not read; every bulk request built through this path gets the
    * same fixed process mode string.
    */
   public static void handleRequestToUnifiedBulkActivityListInfo(HandleResources parmyObj , UnifiedResourceBulkActivityListInfo objUnifiedResourceBulkActivityListInfo){
	   objUnifiedResourceBulkActivityListInfo.setProcessMode("STOP_INVALID_INVOCATION");
   }
   /**
    * Must run before setCLLIInAttributeData, setRateCenterInAttributeData and
    * setProvinceCodeInAttributeData, because it replaces the attribute array while they append to
    * it; calling it afterwards would drop what they added.
    */
   public static void GetAvailableResourcesRequestToUnifiedResourceCriteriaInfo(String aPID , UnifiedResourceCriteriaInfo objUnifiedResourceCriteriaInfo) {
		ApObj obj = null;
		ApItem item = null;
		String dealerId = null;
		
		// A null id skips the lookup, leaving obj and item null, so the method falls through and
		// clears the attributes.
		if (null != aPID) {
		  obj = ApObj.getObjById(aPID);
		}

		if (obj != null) {
		  // Takes the newest version of the stored object and assumes it is an ApItem; another
		  // type would fail this cast.
		  item = (ApItem) obj.getLastVersion();
		}

		AttributesData[] attributesData = null;
		if (null != item) {
		  dealerId = ActivityServicesImpl.getInst().getDealerID(item.getOrderAction());
		  // Orders whose type equals ActionTypeTPImpl.PA get no DEALER_ID filter, even though the
		  // dealer id was already computed above.
		  if (!ActionTypeTPImpl.PA.equals(item.getOrderAction().getOrderTypeNameVal())) {
		  	  attributesData = new AttributesData[1];
	          attributesData[0] = new AttributesData();
		      attributesData[0].setAttrName("DEALER_ID");
		      attributesData[0].setAttrValue(dealerId);
		  }
		}
		// Always called, so when no item was found or the order type is PA, any attributes already
		// on the criteria are replaced with null.
		objUnifiedResourceCriteriaInfo.setAttributesValues(attributesData);
   }
   /**
    * Copies bulk-activity results onto the HandleResources response, creating the response and its
    * Resource list when missing, so the caller always ends up with a response object.
    */
   public static void UnifiedResBulkActListInfoToHandleResponse(UnifiedResourceBulkActivityListInfo parmyObj , _Interface oInterface){
	   if(oInterface == null || parmyObj == null)
		   return;
	   HandleResourcesResponse handleResp = oInterface.getHandleResources().getHandleResourcesResponse();
	   if(handleResp == null){
		   handleResp = new HandleResourcesResponse();
		   oInterface.getHandleResources().setHandleResourcesResponse(handleResp);
	   }
   	
   	// An empty result list leaves the response untouched apart from the response object possibly
   	// being created above.
   	if(parmyObj.getListOfValues().length > 0){
   		String subnet = "";
   		String gateway = "";
   		String mask = "";
   		String lrn = "";
		TypedCollection resList = null;
		// Decides once, before the loop, whether results update existing Resource entries in place
		// (matched by position) or are appended as new DispResourceImpl objects.
		boolean hadResources = handleResp.getResource() != null && handleResp.getResource().size() > 0;
		if(handleResp.getResource() != null){
			resList = handleResp.getResource();
		}
		else{
			resList = new TypedList(Resource.class);
			handleResp.setResource(resList);
		}
		// When the response already held resources, entry i of listOfValues is paired with the
		// i-th existing Resource; the existing list must be at least as long as the results, or
		// it.next() throws NoSuchElementException.
		Iterator it = resList.iterator();
		
		for(int i = 0; i < parmyObj.getListOfValues().length; i++){
			Resource res = null;
			boolean isNew = false;
			
			if(hadResources){
				res = (Resource)it.next();
				isNew = false;
			}
			else{
				res = (Resource) Factory.CreateAnon(DispResourceImpl.class);
				isNew = true;
			}
			
			AttributesData [] attrArr = parmyObj.getListOfValues()[i].getActivityAttributes();
			String srmExtId = "";
			
			// Resources of type RHPc only receive LRN; all other types get subnet, gateway, mask
			// and an SRM external id instead. A missing attribute is written as "" because
			// _findAttribute returns "" when nothing matches.
			if("RHPc".equals(parmyObj.getListOfValues()[i].getUnifiedResource().getType())){
				lrn = _findAttribute(attrArr, "LRN");
				res.setLRN(lrn);
			}
			else{
				// Only STATIC_IP results carry their resource value as the SRM external id; other
				// non-RHPc types get "".
				if("STATIC_IP".equals(parmyObj.getListOfValues()[i].getUnifiedResource().getType())){
					srmExtId = parmyObj.getListOfValues()[i].getUnifiedResource().getValue();
				}
				
				subnet = _findAttribute(attrArr, "SUBNET");
				gateway = _findAttribute(attrArr, "GATEWAY");
				mask = _findAttribute(attrArr, "MASK");
				res.setsubnet(subnet);
				res.setgateway(gateway);
				res.setmask(mask);
				res.setSRMExtID(srmExtId);
			}
			
			// Existing entries were changed in place through the iterator, so only freshly created
			// resources need adding to the list.
			if(isNew){
				resList.add(res);
			}
		}
	}
   }
   
   /**
    * Returns the value of the first attribute whose name equals the requested name exactly, or ""
    * when the array is null or empty, the name is null or nothing matches. Null entries and
    * entries with null names are skipped rather than failing. A matching attribute whose value is
    * null returns null.
    */
   private static String _findAttribute(AttributesData[] attrArr, String static_ip_attribute_gateway) {
		String retValue = "";
		if(attrArr == null || attrArr.length == 0 || static_ip_attribute_gateway == null){
			return retValue;
		}
		for(int i = 0; i < attrArr.length; i++){
			if(attrArr[i] == null || attrArr[i].getAttrName() == null)
				continue;
			if(attrArr[i].getAttrName().equals(static_ip_attribute_gateway)){
				retValue = attrArr[i].getAttrValue();
				break;
			}
		}
		return retValue;
	}
   /**
    * Builds a single activity for a number port-in validation from the request's Resource. It
    * always sends exactly one PROVINCE_CODE attribute, marks every field unassigned before filling
    * it, and uses the resource's external type as the entity type.
    */
   public static void RscReqest2UniResActivityInfo (ValidateNumberPortInRequest validatePortInReq,UnifiedResourceActivityInfo unifiedResourceActivityInfo)
   {

 	  Resource  rsc = validatePortInReq.getResource();
 	  
 	  //set the province code attribute
 	  AttributesData[] attrData = new AttributesData[1];

 	  attrData[0] = new AttributesData();
 	  attrData[0].setAttrName("PROVINCE_CODE");
 	  attrData[0].setAttrValue(rsc.getprovinceCode());

 	  unifiedResourceActivityInfo.setActivityAttributes(attrData);
 	  // Resets the activity info to its unassigned state before the setters below, so only the
 	  // activity and entity set here count as assigned; attributes are set before this call.
 	  unifiedResourceActivityInfo.setUnAssignedAll();
 	  
 	  //set the activity
 	  ActivityInfo activity = new ActivityInfo();
 	  activity.setActivityName(rsc.getactivityName());
 	  unifiedResourceActivityInfo.setActivity(activity);
 	  
 	  //set the unifiedResource
       RMEntityIdInfo unifiedResource = new RMEntityIdInfo();

       unifiedResource.setValue(rsc.getresourceValue());
       unifiedResource.setType(rsc.getresourceExternalType());

       String poolid = rsc.getpoolId();
       if(poolid!=null)
       {
          // The pool id is text on the Resource but an int on the entity; a non-numeric value such
          // as "A1" throws NumberFormatException, while null leaves the pool unset.
          unifiedResource.setPoolId(Integer.parseInt(poolid));
       }

       unifiedResourceActivityInfo.setUnifiedResource(unifiedResource);

   }
   

   /**
    * Returns the first character cast to a byte, so "A" gives 65 and any further characters are
    * ignored; blank input (as judged by isStringEmpty) gives 0.
    */
   public static byte stringToByte(String iString) {
	   if(ActivityServicesImpl.isStringEmpty(iString))
		   return 0;
       char [] charArr = iString.toCharArray();
       return (byte)charArr[0];
   }
   /**
    * Inverse of stringToByte: 0 maps back to "" rather than a NUL character, and 65 gives "A".
    */
   public static String byteToString(byte iByte) {
	   if(iByte == 0){
		   return "";
	   }
	   char [] chars = new char[]{(char)iByte};
	   return new String(chars);
   }
   
   public static String strngToString(String iString) {
	   return iString;
   }
   
   
   /**
    * Blank input returns a fixed value distinct from the -1 returned for non-numeric text, letting
    * callers tell the two cases apart; numeric text is parsed normally, for example "42" gives 42.
    */
   public static int stringToInteger(String iString) {
	   if(ActivityServicesImpl.isStringEmpty(iString)){
		   return -1061109568;
	   }
	   boolean isInt = ActivityServicesImpl.isNumber(iString);
	   if(isInt)
		   return Integer.parseInt(iString);
	   else
		   return -1;
   }
   
   /**
    * Fills a DispResourceImpl from interface resource details: identity and status first, then
    * type-specific attributes. Attributes absent from the details leave the matching fields
    * unchanged instead of clearing them.
    */
   public static void dispResImplToUnifiedResDetailInfo(UnifiedResourceDetailsInfo parmyObj , DispResourceImpl objDispResourceImpl) throws IllegalValueException {
      if(parmyObj == null || objDispResourceImpl == null)
    	  return;
      if(parmyObj.getunifiedResourceIdInfo() != null){
    	  objDispResourceImpl.setexternalTypeVal(parmyObj.getunifiedResourceIdInfo().gettype());
    	  objDispResourceImpl.setvalueVal(parmyObj.getunifiedResourceIdInfo().getvalue());
    	  objDispResourceImpl.setpoolid(parmyObj.getunifiedResourceIdInfo().getpoolId());
      }
      if(parmyObj.getstatusInfo() != null){
    	  objDispResourceImpl.setstatus(parmyObj.getstatusInfo().getstatus());
      }
      TypedCollection attrMap = parmyObj.getattributesInfo();
      // Assumes the attributes collection is non-null and holds only attributesInfo elements; the
      // array form is what _findAttrInfo searches.
      attributesInfo [] attrArr = (attributesInfo [])attrMap.toArray(new attributesInfo[attrMap.size()]);
      
  	// The branch reads the external type just copied from the id info; when the id info was null
  	// it uses whatever type the target already held.
  	if("staticIP".equals(objDispResourceImpl.getexternalTypeVal())){
  		// Each attribute is looked up twice, once to test for null and once to read it; a null
  		// value is treated the same as a missing attribute.
  		if(_findAttrInfo("AGING_END_DATE", attrArr) != null)
  			objDispResourceImpl.setm_age_end_date((Date)_findAttrInfo("AGING_END_DATE", attrArr));
  		if(_findAttrInfo("GATEWAY", attrArr) != null)
  			objDispResourceImpl.setm_gateway((String)_findAttrInfo("GATEWAY", attrArr));
  		if(_findAttrInfo("SUBNET", attrArr) != null)
  			objDispResourceImpl.setm_subnet((String)_findAttrInfo("SUBNET", attrArr));
  		if(_findAttrInfo("MASK", attrArr) != null)
  			objDispResourceImpl.setm_mask((String)_findAttrInfo("MASK", attrArr));
		if(_findAttrInfo("TYPE", attrArr) != null)
			objDispResourceImpl.setexternalType((String)_findAttrInfo("TYPE", attrArr));
  	}
  	else{
  		if(_findAttrInfo("AGING_END_DATE", attrArr) != null)
  			objDispResourceImpl.setm_age_end_date(new Date((String)_findAttrInfo("AGING_END_DATE", attrArr)));
  		if(_findAttrInfo("PORTED_FROM_OCN", attrArr) != null)
  			objDispResourceImpl.setm_portedFromOCN((String)_findAttrInfo("PORTED_FROM_OCN", attrArr));
  		if(_findAttrInfo("PORTED_TO_OCN", attrArr) != null)
  			objDispResourceImpl.setm_OCN((String)_findAttrInfo("PORTED_TO_OCN", attrArr));
  		if(_findAttrInfo("RATE_CENTER", attrArr) != null)
  			objDispResourceImpl.setm_rate_center((String)_findAttrInfo("RATE_CENTER", attrArr));
  		if(_findAttrInfo("SWITCH_CLLI", attrArr) != null)
  			objDispResourceImpl.setm_def_CLLI((String)_findAttrInfo("SWITCH_CLLI", attrArr));
  		if(_findAttrInfo("WINBACK_IND", attrArr) != null)
  			objDispResourceImpl.setm_winbackInd((String)_findAttrInfo("WINBACK_IND", attrArr));
  		if(_findAttrInfo("PORT_IND", attrArr) != null)
  			objDispResourceImpl.setm_isPortedInd((String)_findAttrInfo("PORT_IND", attrArr));
  		// IMSI_ATT and UA are the names RmunifiedResDetInfotoIntUnifiedResDetInfo gives to IMSI
  		// and UA component values, so those components reach the SIM IMSI and UA fields through
  		// here.
  		if(_findAttrInfo("IMSI_ATT", attrArr) != null)
  			objDispResourceImpl.setm_simImsi((String)_findAttrInfo("IMSI_ATT", attrArr));
  		if(_findAttrInfo("PORTED IN", attrArr) != null)
  			objDispResourceImpl.setm_portedIn((String)_findAttrInfo("PORTED IN", attrArr));
  		if(_findAttrInfo("KI", attrArr) != null)
  			objDispResourceImpl.setm_simKI((String)_findAttrInfo("KI", attrArr));	
  		if(_findAttrInfo("PIN1", attrArr) != null)
  			objDispResourceImpl.setm_simPIN1((String)_findAttrInfo("PIN1", attrArr));
  		if(_findAttrInfo("PIN2", attrArr) != null)
  			objDispResourceImpl.setm_simPIN2((String)_findAttrInfo("PIN2", attrArr));
  		if(_findAttrInfo("PUK1", attrArr) != null)
  			objDispResourceImpl.setm_simPUK1((String)_findAttrInfo("PUK1", attrArr));
  		if(_findAttrInfo("PUK2", attrArr) != null)
  			objDispResourceImpl.setm_simPUK2((String)_findAttrInfo("PUK2", attrArr));
  		if(_findAttrInfo("UA", attrArr) != null)
  			objDispResourceImpl.setm_scUA((String)_findAttrInfo("UA", attrArr));
  		if(_findAttrInfo("HPEDSP", attrArr) != null)
  			objDispResourceImpl.setm_simHPEDSP((String)_findAttrInfo("HPEDSP", attrArr));
  	}
}  
   /**
    * Returns the value of the first attribute with exactly this name, or null when the array is
    * null or empty, the name is blank or nothing matches. Unlike _findAttribute, it does not skip
    * null entries.
    */
   private static Object _findAttrInfo(String istr, attributesInfo [] attrArr) {
		if(attrArr == null || attrArr.length == 0 || ActivityServicesImpl.isStringEmpty(istr))
			return null;
		for(int i=0; i < attrArr.length; i++){
			if(istr.equals(attrArr[i].getattrName()))
				return attrArr[i].getattrValue();
		}
		return null;
   }
   /**
    * Merges RM resource details into the details held on the interface's GetResourceDetails
    * response, reusing existing sub-objects and creating any that are missing, then stores the
    * merged result back on the response. The response holder and the source's id, parent, status
    * and components must be non-null.
    */
   public static void RmunifiedResDetInfotoIntUnifiedResDetInfo(mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo parmyObj  , _Interface obj_Interface) {
      //retrieve the return UnifiedResourceDetailsInfo
	  UnifiedResourceDetailsInfo retUnifResDetInfo=obj_Interface.getGetResourceDetails().getGetResourceDetailsResponse().getUnifiedResourceDetailsInfo();
	  if(retUnifResDetInfo == null) retUnifResDetInfo = new UnifiedResourceDetailsInfo();
	  //set the new values
	  parentIdInfo retParentIdInfo=retUnifResDetInfo.getparentIdInfo();
	  statusInfo retStatInfo=retUnifResDetInfo.getstatusInfo();
	  unifiedResourceIdInfo retUnifiedResIDInfo=retUnifResDetInfo.getunifiedResourceIdInfo();

	  if(retParentIdInfo == null) retParentIdInfo = new parentIdInfo();
	  if(retStatInfo == null) retStatInfo = new statusInfo();
      if(retUnifiedResIDInfo == null) retUnifiedResIDInfo = new unifiedResourceIdInfo();
	  
	  // LIGHT, REGULAR and STATIC_IP are copied using the IP attribute-name list; every other type
	  // uses the TN list.
	  if(parmyObj.getUnifiedResourceIdInfo().getType().equals("LIGHT") ||
		 parmyObj.getUnifiedResourceIdInfo().getType().equals("REGULAR") ||
		 parmyObj.getUnifiedResourceIdInfo().getType().equals("STATIC_IP") ){
		  //are IP
		  AttributesData[] attr = parmyObj.getAttributesInfo();
		  for(int i = 0; i < Constants.SRM_IP_RET_ATTRS.length; i++){
			  // Only names present with a non-blank value are added; attributes are appended to
			  // any already held, so a reused details object keeps its earlier attributes as well.
			  if(!ActivityServicesImpl.isStringEmpty(_findAttribute(attr, Constants.SRM_IP_RET_ATTRS[i]))){
				  attributesInfo attrInfo = new attributesInfo();
				  attrInfo.setattrName(Constants.SRM_IP_RET_ATTRS[i]);
				  attrInfo.setattrValue(_findAttribute(attr, Constants.SRM_IP_RET_ATTRS[i]));
				  retUnifResDetInfo.addattributesInfo(attrInfo);
			  }
		  }
	  }
	  else{
		  AttributesData[] attr = parmyObj.getAttributesInfo();
		  for(int i = 0; i < Constants.SRM_TN_RET_ATTRS.length; i++){
			  if(!ActivityServicesImpl.isStringEmpty(_findAttribute(attr, Constants.SRM_TN_RET_ATTRS[i]))){
				  attributesInfo attrInfo = new attributesInfo();
				  attrInfo.setattrName(Constants.SRM_TN_RET_ATTRS[i]);
				  attrInfo.setattrValue(_findAttribute(attr, Constants.SRM_TN_RET_ATTRS[i]));
				  retUnifResDetInfo.addattributesInfo(attrInfo);
			  }
		  }
	  }
	  
	//set a value
	  retParentIdInfo.setpoolId(parmyObj.getParentIdInfo().getPoolId()+""); 
	  retParentIdInfo.settype(parmyObj.getParentIdInfo().getType());
	  retParentIdInfo.setvalue(parmyObj.getParentIdInfo().getValue());
	  retUnifResDetInfo.setparentIdInfo(retParentIdInfo);
	  
	  retUnifiedResIDInfo.setpoolId(parmyObj.getUnifiedResourceIdInfo().getPoolId()+"");
	  retUnifiedResIDInfo.settype(parmyObj.getUnifiedResourceIdInfo().getType());
	  retUnifiedResIDInfo.setvalue(parmyObj.getUnifiedResourceIdInfo().getValue());
	  retUnifResDetInfo.setunifiedResourceIdInfo(retUnifiedResIDInfo);
     
	  // The end-status request id is concatenated into text in the same way as the pool ids; the
	  // two dates go through the AsDate setters.
	  retStatInfo.setendStatusReqId(parmyObj.getStatusInfo().getEndStatusReqId()+"");
	  retStatInfo.setlastActivityDateAsDate(parmyObj.getStatusInfo().getLastActivityDate());
	  retStatInfo.setstatus(parmyObj.getStatusInfo().getStatus());
	  retStatInfo.setstatusIssueDateAsDate(parmyObj.getStatusInfo().getStatusIssueDate());
	  retUnifResDetInfo.setstatusInfo(retStatInfo);
	  
	  UnifiedResourceInfo [] unifiedResourceInfo = parmyObj.getComponentsInfo();
	  // Component resources are flattened into attributes. IMSI is renamed IMSI_ATT, UA keeps its
	  // name, and any other component type is dropped.
	  for(int i = 0; i < unifiedResourceInfo.length; i++){
		  attributesInfo attrInfo = new attributesInfo();
    	  if("IMSI".equals(unifiedResourceInfo[i].getUnifiedResourceIdInfo().getType())){
    		  attrInfo.setattrName("IMSI_ATT");
    		  attrInfo.setattrValue(unifiedResourceInfo[i].getUnifiedResourceIdInfo().getValue());
    		  retUnifResDetInfo.addattributesInfo(attrInfo);
    	  }
    	  if("UA".equals(unifiedResourceInfo[i].getUnifiedResourceIdInfo().getType())){
    		  attrInfo.setattrName("UA");
    		  attrInfo.setattrValue(unifiedResourceInfo[i].getUnifiedResourceIdInfo().getValue());
    		  retUnifResDetInfo.addattributesInfo(attrInfo);
    	  }
      }
	  
	  //set the new value back
	  obj_Interface.getGetResourceDetails().getGetResourceDetailsResponse().setUnifiedResourceDetailsInfo(retUnifResDetInfo);
   }
   
   /**
    * Keeps the order of non-blank entries and drops blank ones, for example {"a", "", "b"} gives
    * [a, b]; a null or empty array gives an empty list rather than null.
    */
   public static ArrayList<String> StringToList(String[] parIpArr) {
	   ArrayList<String> retArr;
	   retArr = new ArrayList<String>();
	   if(parIpArr == null || parIpArr.length == 0)
		   return retArr;
	   for(int i=0; i< parIpArr.length; i++){
		   if(!ActivityServicesImpl.isStringEmpty(parIpArr[i]))
			   retArr.add(parIpArr[i]);
	   }
	   return retArr;
   }
   /**
    * Returns a zero-length array rather than null for a null or empty list; every element must be
    * a String, otherwise toArray throws ArrayStoreException.
    */
   public static String[] ListToStringArr(ArrayList iList) {
	   String [] retArr = null;
	   if(iList == null || iList.size() == 0){
		   retArr = new String[0];
	   }
	   else
		   retArr = (String[]) iList.toArray(new String[iList.size()]);
	   return retArr;
   }
   /**
    * Replaces any status filter on the criteria with exactly one value, defaulting to
    * ASSIGNED_AVAILABLE when the given status is blank.
    */
   public static void setStatustoResCritInfo(String parstatus , UnifiedResourceCriteriaInfo objUnifiedResourceCriteriaInfo) {
	   String[] statusVals = new String[1];
	   if(ActivityServicesImpl.isStringEmpty(parstatus)){
		   _log.info("@@@ Info for RmfiltersImpl.setStatustoResCritInfo: ********* ATTENTION: the status is blank, " +
			      		"setting default status = ASSIGNED_AVAILABLE");
		   statusVals[0] = "ASSIGNED_AVAILABLE";
	   }
	   else
		   statusVals[0] = parstatus;
	   objUnifiedResourceCriteriaInfo.setStatus(statusVals);
   }
   
   /**
    * Appends a SWITCH_CLLI attribute to whatever the criteria already hold; blank input is only
    * logged and leaves the criteria unchanged. Calling it twice adds two SWITCH_CLLI entries.
    */
   public static void setCLLIInAttributeData(String parDef_CLLI, UnifiedResourceCriteriaInfo objUnifiedResourceCriteriaInfo){
	   if(ActivityServicesImpl.isStringEmpty(parDef_CLLI)){
		   _log.info("@@@ Info for RmfiltersImpl.setCLLIInAttributeData: ********* ATTENTION: the parDef_CLLI is blank, " +
		      		"this will cause Exception in SRM");
		   return;
	   }
	   AttributesData[] oldAttrData = objUnifiedResourceCriteriaInfo.getAttributesValues();
	   if(oldAttrData == null || oldAttrData.length == 0){
		   //create a new one with one element
		       AttributesData[] attrData = new AttributesData[1];

			   attrData[0] = new AttributesData();
			   attrData[0].setAttrName("SWITCH_CLLI");
			   attrData[0].setAttrValue(parDef_CLLI);

			   objUnifiedResourceCriteriaInfo.setAttributesValues(attrData);
	   }else{
		   // Arrays cannot grow, so the attributes are copied into a new array one slot longer,
		   // for example [DEALER_ID] becomes [DEALER_ID, SWITCH_CLLI].
		   int length = oldAttrData.length;
		   //create new with 1 element bigger
		   AttributesData[] newAttrData = new AttributesData[length +1];
		   //copy all old values
		   System.arraycopy(oldAttrData, 0, newAttrData, 0, length);
		   //create the new element
		   newAttrData[length] = new AttributesData();
		   newAttrData[length].setAttrName("SWITCH_CLLI");
		   newAttrData[length].setAttrValue(parDef_CLLI);

		   objUnifiedResourceCriteriaInfo.setAttributesValues(newAttrData);
	   }
   }
   /**
    * Same append pattern as setCLLIInAttributeData, but for RATE_CENTER; when it is blank the
    * search carries no rate-center filter.
    */
   public static void setRateCenterInAttributeData(String rateCenter, UnifiedResourceCriteriaInfo objUnifiedResourceCriteriaInfo){
	   if(ActivityServicesImpl.isStringEmpty(rateCenter)){
		   _log.info("@@@ Info for RmfiltersImpl.setRateCenterInAttributeData: No rate center set, all available numbers will be returned");
		   return;
	   }
	   AttributesData[] oldAttrData = objUnifiedResourceCriteriaInfo.getAttributesValues();
	   if(oldAttrData == null || oldAttrData.length == 0){
		   //create a new one with one element
		       AttributesData[] attrData = new AttributesData[1];

			   attrData[0] = new AttributesData();
			   attrData[0].setAttrName("RATE_CENTER");
			   attrData[0].setAttrValue(rateCenter);

			   objUnifiedResourceCriteriaInfo.setAttributesValues(attrData);
	   }else{
		   int length = oldAttrData.length;
		   //create new with 1 element bigger
		   AttributesData[] newAttrData = new AttributesData[length +1];
		   //copy all old values
		   System.arraycopy(oldAttrData, 0, newAttrData, 0, length);
		   //create the new element
		   newAttrData[length] = new AttributesData();
		   newAttrData[length].setAttrName("RATE_CENTER");
		   newAttrData[length].setAttrValue(rateCenter);

		   objUnifiedResourceCriteriaInfo.setAttributesValues(newAttrData);
	   }
   }
   
   /**
    * Turns every Resource in the request into one UnifiedResourceActivityInfo, keeping request
    * order in an array sized to the resource count. The entity type, target-pool parameters and
    * extra attributes depend on the resource type and the activity name.
    */
   public static void RscReqest2UniResBulkActivityListInfo(HandleResourcesRequest parHandleResourcesHandleResourcesRequest , UnifiedResourceBulkActivityListInfo objUnifiedResourceBulkActivityListInfo){
	   System.out.println("Inside RmfiltersImpl.RscReqest2UniResBulkActivityListInfo");
	   UnifiedResourceActivityInfo[] unifiedResourceActivityInfoArray = new UnifiedResourceActivityInfo[parHandleResourcesHandleResourcesRequest.getResource().size()];
	   int count=0;
	   Iterator iter = (parHandleResourcesHandleResourcesRequest.getResource().iterator());
	   while (iter.hasNext()) {
		   Resource  rsc = (Resource)iter.next();

		   //prepare empty bulk object
		   UnifiedResourceActivityInfo unifiedResourceActivityInfo = new UnifiedResourceActivityInfo();
		   // Resets the activity info to its unassigned state before the setters below so only
		   // what this loop sets is sent.
		   unifiedResourceActivityInfo.setUnAssignedAll();

		   //set the activity
		   ActivityInfo activity = new ActivityInfo();
		   activity.setActivityName(rsc.getactivityName());
		   unifiedResourceActivityInfo.setActivity(activity);
      
		   

		   //set the resourceDetails
		   RMEntityIdInfo unifiedResource = new RMEntityIdInfo();

		   unifiedResource.setValue(rsc.getresourceValue());
		   
		   
		   List<AttributesData> attributeDataList = new ArrayList<AttributesData>();
		   
		   // LIGHT and REGULAR are sent as STATIC_IP; all other types must have a non-null
		   // external type for the equals calls that follow.
		   if(!"LIGHT".equals(rsc.getresourceExternalType()) &&
				   !"REGULAR".equals(rsc.getresourceExternalType()))
		   {
			   // Activity names are compared with the decoded form of the enum value in the
			   // current session's locale, so a session must be active.
			   if (rsc.getresourceExternalType().equals("MSISDN") && rsc.getactivityName().equals(ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale()))    ) {

				   unifiedResource.setType(rsc.getresourceExternalType());
				   // Add Target Pool info in activity parameters list
				   ParamsData[] paramsDataArray = new ParamsData[1];
				   ParamsData paramsData = new ParamsData();
				   paramsData.setParamName("Target Pool");
				   // For a reassign, the target pool is "4" when the current pool id is "2", and
				   // "2" for any other or null pool id.
				   if (rsc.getpoolId() != null && rsc.getpoolId().equals("2")) {
					   paramsData.setParamValue("4");
				   } else {
					   paramsData.setParamValue("2");
				   }
				   paramsDataArray[0] = paramsData;
				   unifiedResourceActivityInfo.setActivityParameters(paramsDataArray);
			   }
			   else if (rsc.getresourceExternalType().equals("MSISDN") && (rsc.getactivityName().equals(ResourceActivityNameTP.CROSSPORT.getDecode(IlSession.getSession().getLocale())) ||
				   rsc.getactivityName().equals(ResourceActivityNameTP.PI.getDecode(IlSession.getSession().getLocale()))) ) {
				   unifiedResource.setType(rsc.getresourceExternalType());
				   ParamsData[] paramsDataArray = new ParamsData[1];
				   ParamsData paramsData = new ParamsData();
				   paramsData.setParamName("Target Pool");
				   // For cross-port or port-in the target pool is the resource's own pool id; when
				   // that is null the parameter is still sent, with no value set.
				   if (rsc.getpoolId() != null) {
					   paramsData.setParamValue(rsc.getpoolId());
				   }
					   paramsDataArray[0] = paramsData;
					   unifiedResourceActivityInfo.setActivityParameters(paramsDataArray);
				   
			   } 
			   
			   else {
				   // When the hook allows it, the type is set inside addActionTypeAttribute
				   // together with the optional ACTION_TYPE attribute; otherwise only the type is
				   // set.
				   if(OmHooksImpl.shoudSendActionTypeSRM()){
					   addActionTypeAttribute(rsc, unifiedResource, attributeDataList);
				   }
				   else{
				     unifiedResource.setType(rsc.getresourceExternalType());
				   }
			   }
		   
		   }
		   
		   else{
			   System.out.println("External Resource Type = " + rsc.getresourceExternalType());
			   unifiedResource.setType("STATIC_IP");
		   }
		   
		   //add the plan type attribute when required
		   if(OmHooksImpl.isToSendPlanTypeSRM(unifiedResource.getValue())){
			   addPlanTypeAttOnRequest(rsc, unifiedResource, attributeDataList);
		   }
		   
		   // Attributes are collected in a fixed order: ACTION_TYPE, then PLAN_TYPE, then IS_MASS,
		   // each only under its own conditions.
		   if(null != rsc.getmassCease()){
			   addIsMassAttribute(rsc, unifiedResource, attributeDataList);
		   }
		   
		   // The list is always converted, so an empty list becomes a zero-length attribute array
		   // rather than null.
		   unifiedResourceActivityInfo.setActivityAttributes(convertListToActiviTyAttributes(attributeDataList));
		   //set the pool id if given
		   String poolid = rsc.getpoolId();
		   if(poolid!=null)
		   {
		      // Non-numeric pool ids throw NumberFormatException here, which stops the whole bulk
		      // conversion.
		      unifiedResource.setPoolId(Integer.parseInt(poolid));
		   }
      
		   unifiedResourceActivityInfo.setUnifiedResource(unifiedResource);
		   //add the object to list
		   unifiedResourceActivityInfoArray[count++] = unifiedResourceActivityInfo;
	   }//end while
	   //add the list 
	   objUnifiedResourceBulkActivityListInfo.setListOfValues(unifiedResourceActivityInfoArray); 
   }
/**
 * Copies the list into an array in the same order; an empty list gives a zero-length array.
 */
private static AttributesData[] convertListToActiviTyAttributes(List<AttributesData> attributeDataList) {
	AttributesData[] attributeArray = new AttributesData[attributeDataList.size()];
	for(int i = 0; i < attributeDataList.size(); i++){
		AttributesData attributesData = attributeDataList.get(i);
		attributeArray[i] = attributesData;
		}
	
	return attributeArray;
}
/**
 * IS_MASS is added only when an MSISDN is being released and an action is present; its value is
 * the mass-cease flag, which the caller has already checked is non-null.
 */
private static void addIsMassAttribute(Resource rsc, RMEntityIdInfo unifiedResource, List<AttributesData> attributeDataList) {
	if(isResourceMSISDNBeingReleased(rsc.getresourceExternalType(), rsc.getactivityName())&&StringUtils.isNotEmpty(rsc.getaction())){
			   AttributesData attributesData = new AttributesData();
				  attributesData.setAttrName("IS_MASS");
				  attributesData.setAttrValue(rsc.getmassCease());
		attributeDataList.add(attributesData);
	}
}
/**
 * Always sets the entity type; ACTION_TYPE is added only for an MSISDN release with a non-empty
 * action.
 */
private static void addActionTypeAttribute(Resource rsc, RMEntityIdInfo unifiedResource, List<AttributesData> attributeDataList) {
	unifiedResource.setType(rsc.getresourceExternalType());
	if(isResourceMSISDNBeingReleased(rsc.getresourceExternalType(), rsc.getactivityName())&&StringUtils.isNotEmpty(rsc.getaction())){
			   AttributesData attributesData = new AttributesData();
				  attributesData.setAttrName("ACTION_TYPE");
				  attributesData.setAttrValue(rsc.getaction());
		attributeDataList.add(attributesData);
	}
}
/**
 * Always sets the entity type; PLAN_TYPE is added only for an MSISDN release with a non-empty plan
 * type.
 */
private static void addPlanTypeAttOnRequest(Resource rsc, RMEntityIdInfo unifiedResource, List<AttributesData> attributeDataList) {
	unifiedResource.setType(rsc.getresourceExternalType());
	if( isResourceMSISDNBeingReleased(rsc.getresourceExternalType(), rsc.getactivityName()) && StringUtils.isNotEmpty(rsc.getplanType()) ){
	   AttributesData attributesData = new AttributesData();
		  attributesData.setAttrName("PLAN_TYPE");
		  attributesData.setAttrValue(rsc.getplanType());
		  attributeDataList.add(attributesData);
	}
}
  

/**
 * Appends a PROVINCE_CODE attribute; a blank code is only logged. Unlike the CLLI and rate-center
 * helpers, a zero-length existing array takes the copy branch, which skips the copy and gives the
 * same one-element result.
 */
public static void setProvinceCodeInAttributeData(String provinceCode, UnifiedResourceCriteriaInfo objUnifiedResourceCriteriaInfo){
	   if(ActivityServicesImpl.isStringEmpty(provinceCode)){
		   _log.info("@@@ Info for RmfiltersImpl.setProvinceCodeInAttributeData: No rate center set, all available numbers will be returned");
		   return;
	   }
	   AttributesData[] oldAttrData = objUnifiedResourceCriteriaInfo.getAttributesValues();
	   if(oldAttrData == null ){		   //create a new one with one element
		       AttributesData[] attrData = new AttributesData[1];

			   attrData[0] = new AttributesData();
			   attrData[0].setAttrName("PROVINCE_CODE");
			   attrData[0].setAttrValue(provinceCode);

			   objUnifiedResourceCriteriaInfo.setAttributesValues(attrData);
	   }else{
		   int length = oldAttrData.length;
		   //create new with 1 element bigger
		   AttributesData[] newAttrData = new AttributesData[length +1];
		   //copy all old values
		   if(length>0){
		   System.arraycopy(oldAttrData, 0, newAttrData, 0, length);
		   }
		   //create the new element
		   newAttrData[length] = new AttributesData();
		   newAttrData[length].setAttrName("PROVINCE_CODE");
		   newAttrData[length].setAttrValue(provinceCode);
		   
		   objUnifiedResourceCriteriaInfo.setAttributesValues(newAttrData);
	   }
 }


  /**
   * PORT_IN sends the porting-from OCN and PORT_OUT the porting-to OCN, each as the only activity
   * parameter; every other activity is delegated to the rm_filters version this method hides.
   */
  public static void Res2ActivityParams(Resource parmyObj , UnifiedResourceActivityInfo objUnifiedResourceActivityInfo){
	  //handle PORT_IN and PORT_OUT activities
	  if ("PORT_IN".equals(parmyObj.getactivityName()))
	  {
		  ParamsData [] paramsDataArray=new ParamsData[1];
	      ParamsData paramsData= new ParamsData();
	      paramsData.setParamName("PORTED_FROM_OCN");
	      paramsData.setParamValue(parmyObj.getportedFromOCN());
	      paramsDataArray[0]=paramsData;
	      objUnifiedResourceActivityInfo.setActivityParameters(paramsDataArray);
	  }
	  else if("PORT_OUT".equals(parmyObj.getactivityName()))
	  {
		  ParamsData [] paramsDataArray=new ParamsData[1];
	      ParamsData paramsData= new ParamsData();
	      paramsData.setParamName("PORTED_TO_OCN");
	      paramsData.setParamValue(parmyObj.getportedToOCN());
	      paramsDataArray[0]=paramsData;
	      objUnifiedResourceActivityInfo.setActivityParameters(paramsDataArray);
	   }
	   else
	   {
	      rm_filters.Res2ActivityParams(parmyObj,objUnifiedResourceActivityInfo );
	   }
	   
  }
  
  /**
   * True only when the type is exactly MSISDN and the activity name equals the release value
   * decoded in the session locale; a null activity name gives false.
   */
  protected static boolean isResourceMSISDNBeingReleased(String resourceType, String activityName){
	boolean isResourceMSISDNBeingReleased = false;
	if("MSISDN".equals(resourceType)&&ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()).equals(activityName)){
		isResourceMSISDNBeingReleased = true;
	}
	return isResourceMSISDNBeingReleased;
 }

 
}
