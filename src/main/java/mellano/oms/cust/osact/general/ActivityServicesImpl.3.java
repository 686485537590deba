package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImplHelper;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.infra.domains.dynamic.DynAcquisitionTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.opi.product.OpiProductUtil;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class ActivityServicesImpl extends ActivityServicesPHD
{
	private final static RequestStatusTP.RequestStatus activeRequest =RequestStatusTP.AC;
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class );
	
	  public static boolean isEquipmentWarrantyCheckRequired(ApItem iMainItem, String iServiceId, String iApId, ErrorCodeHolder oErrorCodeH)
	  {
		// A null holder is replaced by a local one, so the status is then lost to the caller but
		// can be set without null checks below.
		if (oErrorCodeH == null)
		  {
			  oErrorCodeH = new ErrorCodeHolder();
		  }
		  
		  // At least one id is needed; when both are given, iApId wins in the lookup.
		  if ((iServiceId==null) && (iApId==null)) 
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - [iServiceId] and [iApId] are null");

			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  oErrorCodeH.value = ErrorCode.successCN;
		  
		  // Only active components are searched here, while isEquipmentWarrantyExpired also
		  // accepts suspended and ceased ones.
		  ApItem eqiuipmentItem = findActiveItemByServiceIdOrApId(iMainItem, iServiceId, iApId);
		  
		  if (eqiuipmentItem == null)
		  {
			  // iMainItem must not be null, since its components are read before this point.
			  IlMessage msg = new IlMessage(2000001, iMainItem.getAPIdVal());
			  IlSession.getSession().getMessageStack().push(msg);
			  
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  String attrValue = eqiuipmentItem.getAttribute("Acquisition_Type");
		  
		  DynAcquisitionTypeTP.DynAcquisitionType rental = (DynAcquisitionTypeTP.DynAcquisitionType)(DynAcquisitionTypeTP.def.findByCode ("RE"));
		  
		  if (rental == null)
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - could not retrieve domain DynAcquisitionTypeTP by code RE.");
				
				oErrorCodeH.value = ErrorCode.errorCN;
				return false;
		  }
		  

		  
		  else if ("unknown".equals(attrValue))
		  {
			  LOG.error(	"ActivityServicesImpl::isEquipmentWarrantyCheckRequired - acquisition type is [unknown] for item ["+eqiuipmentItem+"]."); 
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  // Any value other than the rental code, including a missing attribute, means the check
		  // is required.
		  if (rental.getCode().equals(attrValue))
		  {
			  LOG.info("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - acquisition type is rental - warranty check is not required.");
			  return false;
		  }
		  else
			  return true;
	  }
	  
	  public static boolean isEquipmentWarrantyExpired(ApItem iMainItem, String iServiceId, String iApId, ErrorCodeHolder oErrorCodeH)
	  {
		if (oErrorCodeH == null)
		  {
			  oErrorCodeH = new ErrorCodeHolder();
		  }
		  
		  if ((iServiceId==null) && (iApId==null)) 
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyExpired - [iServiceId] and [iApId] are null");

			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  oErrorCodeH.value = ErrorCode.successCN;
		  
		  ApItem eqiuipmentItem = findItemByServiceIdOrApId(iMainItem, iServiceId, iApId);
		  
		  if (eqiuipmentItem == null)
		  {
			  IlMessage msg = new IlMessage(2000001, iMainItem.getAPIdVal());
			  IlSession.getSession().getMessageStack().push(msg);
			  
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  // The warranty is read from a component whose parent is the equipment item, not from the
		  // equipment item itself.
		  ApItem parentItem = retrieveWarrantyForRemovedEquipmentComponent(iMainItem, eqiuipmentItem.getAPIdVal());
		  
		  if(parentItem == null)
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyExpired - no parent found for item with APID ["+eqiuipmentItem.getAPIdVal()+"] and service type ["+eqiuipmentItem.getServiceTypeVal().getCode()+"].");
				
				oErrorCodeH.value = ErrorCode.errorCN;
				return false;
		  }
		  
		  Date warrantyEndDate = parentItem.getDateAttribute("Warranty_End_Date");
		  
		  Date currentDate = DateTimeImpl.getDate();
		  
		  // A missing end date counts as expired. An end date equal to the current time is not
		  // expired, since before() is strict.
		  if (warrantyEndDate==null || warrantyEndDate.before(currentDate))
			{
			  LOG.info("ActivityServicesImpl::isEquipmentWarrantyExpired - warranty is expired, warranty end date is: ["+warrantyEndDate+"].");
				
				return true;
			}
			else
				return false;
	  }
	  
	  /**
	   * Returns the first active, suspended or ceased component with catalog item id "201603"
	   * whose parent has the given AP id, or null if there is none or an input is null.
	   */
	  public static ApItem retrieveWarrantyForRemovedEquipmentComponent(ApItem iMainItem, String removedEquipment)
	  {
		  if(iMainItem == null || removedEquipment == null)
		  {
			  return null;
		  }
		  
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.SU));
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.CE));
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getCatalogItemIdVal().equals("201603"))
				{
					String parentId = item.getParent().getAPIdVal();
					if(parentId.equals(removedEquipment))
					{
						return item;
					}
				}
			}
			return null;
	  }
	  
	  /**
	   * iApId takes precedence; the service id is turned into an AP id only when iApId is null.
	   * Returns the first active component with that AP id, or null.
	   */
	  public static ApItem findActiveItemByServiceIdOrApId(ApItem iMainItem, String iServiceId, String iApId)
	  {
		  ApItem searchedItem = null;
		  
		  String itemApId = iApId;
		  if (itemApId == null)
		  {
			  itemApId = OpiProductUtil.getAPIdByServiceId(iServiceId);
		  }
		  
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getAPIdVal().equals(itemApId))
				{
					searchedItem = item;
					break;
				}
			}
			
			return searchedItem;
	  }
	  
	  public static ApItem findItemByServiceIdOrApId(ApItem iMainItem, String iServiceId, String iApId)
	  {
		  ApItem searchedItem = null;
		  
		  String itemApId = iApId;
		  if (itemApId == null)
		  {
			  itemApId = OpiProductUtil.getAPIdByServiceId(iServiceId);
		  }
		  
		  // Active components come first, so an active component wins over a suspended or ceased
		  // one with the same AP id.
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.SU));
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.CE));
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getAPIdVal().equals(itemApId))
				{
					searchedItem = item;
					break;
				}
			}
			
			return searchedItem;
	  }
	  
	/**
	 * Returns errorCN and leaves oshReasonText unchanged when there are no reasons for the action
	 * type or no reason id matches. iReasonId must not be null.
	 */
	public static ErrorCode getReasonText(final String iReasonId, final mellano.oms.infra.domains.ActionTypeTP.ActionType iActionType, StringHolder oshReasonText)
	  {
	  ErrorCode returnStatus = ErrorCode.errorCN;
		
		ListSet reasons = null;

			reasons = OmorderActionReason.getReasons(iActionType);
		
		
		if (reasons == null)
		{
			return returnStatus;
		}
		
		for (java.util.Iterator _itr_r= reasons.iterator(); _itr_r.hasNext();)
		{
		 OmorderActionReason orderActionReason = (OmorderActionReason)_itr_r.next();
		 
		 if(iReasonId.equals(orderActionReason.getOrderActionReasonId()))
		 {
			oshReasonText.value = orderActionReason.getOrderActionReason();
			returnStatus = ErrorCode.successCN ;
			break;
		 }
		} 
		return returnStatus;
	  } 
	  
	  public static List<ApTechImpl> getIdenticalProducts(ApTechImpl product)
	  {
	  	return getIdenticalProducts(product, true);
	  }
	  
	  /**
	   * Returns the customer's other products with the same service type code and, when sameSAMKey
	   * is true, the same SAM key. The given product itself is never included; an empty result is
	   * an empty list, never null.
	   */
	  public static List<ApTechImpl> getIdenticalProducts(ApTechImpl product, boolean sameSAMKey)
	  {
		  ErrorCode oStatus = null;
	      ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
	      List<ApTechImpl> products = new LinkedList<ApTechImpl>();
		  
	      String customerId = product.getCustomerIdVal();
	      int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		  Set<ApTechImpl> identicalProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);
		  if(identicalProducts.isEmpty())
		  {
			  return products;
		  }
		  
		  DynServiceTypeTP.DynServiceType currServiceType = product.getserviceType();
		  String SAMKey = product.getSamKeyVal();
		  
		  for (ApTechImpl apItem : identicalProducts)
		  {
			  if (apItem.equals(product))
			  {
				  continue;
			  }
			  if ((!(apItem.getserviceType().getCode().equals(currServiceType.getCode()))) || 
			  	 (sameSAMKey && !(SAMKey.equals(apItem.getSamKeyVal()))) )
			  {
				  continue;
			  }
			  products.add(apItem);
		  }
		  return products;
	  }
	  
	/**
	 * Only errorCN from the address check is passed back; informational and any other status are
	 * reported as success.
	 */
	public static ErrorCode findCLLIAndRC(OmOrderActionImpl iOrderAction, String i_addressId, TNValidationParameters o_params)
	{
		if (LOG.canLogDebug())
		LOG.debug("@@@ Inside ActivityServicesImpl.findCLLIAndRC: Input addressID:"+i_addressId);
		
		ListSet allProducts;
		String customerId = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		java.util.Date todayDate = TimeManagerFactory.get().getCurrentDate();
		customerId = iOrderAction.getcustomerId();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		allProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.APOWNER_REFERENCE, todayDate, true, partitionKey, oStatusH);
		ErrorCode status = ActivityServicesImpl.isResourceExistingAtSameAddress(allProducts, i_addressId, o_params);
		if(ErrorCode.successCN.equals(status))
			return ErrorCode.successCN;
		if(ErrorCode.errorCN.equals(status))
		{
			LOG.info("@@@ Info for ActivityServicesImpl.findCLLIAndRC: Error while finding CLLI");
			return status;
		}
		else
			return ErrorCode.successCN;
	}
	
	public static ErrorCode isResourceExistingAtSameAddress(ListSet allProducts, String i_addressId, TNValidationParameters o_params)
	{
		return ErrorCode.informationalCN;
	}
	
	/**
	 * Only the first resource returned is used. An empty result leaves o_params unchanged and
	 * still returns success.
	 */
	public static ErrorCode getCLLIOfExistingTN(String tnVal, TNValidationParameters o_params)
	{
		SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);
		DispResourceImpl resource = (DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
		List<DispResourceImpl> resourceValues = new ArrayList<DispResourceImpl>();
		resource.setexternalTypeVal("RHPc");
		resource.setvalue(tnVal);
		
		if(LOG.canLogDebug())
			LOG.debug("@@@ Inside ActivityServicesImpl.getCLLIOfExistingTN: Getting resource details from SRM for resource "+tnVal);		
		
		ErrorCode rmStatus = OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, criteria, resource, resourceValues);
		
		if(rmStatus.equals(ErrorCode.errorCN))
		{
			LOG.info("@@@ Info for ActivityServicesImpl.getCLLIOfExistingTN: The call to getResourceDetails of SRM gives error status");
			IlMessage msg = new IlMessage(1000356);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
		
		Iterator itr = resourceValues.iterator();

		if (itr.hasNext())
		{
			DispResourceImpl sampleResource = (DispResourceImpl) itr.next();
			o_params.setDefCLLI(sampleResource.getm_def_CLLI());
			// An empty rate center is stored as null so callers see a single "no value" form.
			if ("".equals(sampleResource.getm_rate_center()))
			{
				o_params.setRateCenter(null);
			}
			else
			{
				o_params.setRateCenter(sampleResource.getm_rate_center());
			}
			o_params.setProvinceCode(sampleResource.getm_provinceCode());
			if(LOG.canLogDebug())
				LOG.debug("@@@ for TN:" + tnVal + " found CLLI:\"" + o_params.getDefCLLI() + "\" rateCenter: \"" + o_params.getRateCenter() + "\" provincecode:\"" + o_params.getProvinceCode() + "\"");
		}		
		
		return ErrorCode.successCN;
	}
	
  /**
   * Returns the index of the first element equal to source, or -1 when none matches or an input is
   * null. Null elements are skipped.
   */
  public static int isStringInArray (String source, String[] compareArr) 
	 { 
		 int sourceIndex = -1;
		 if (source == null || compareArr == null) 
		 { 
			 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: Null inputs"); 
			 return sourceIndex;
		 } 
		 
		 int arrLength = compareArr.length;
		 
		 for (int i=0; i<arrLength; i++) 
		  { 
			  if (compareArr[i] != null && compareArr[i].equals(source))
				{
				 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: returning index="+i);
				 sourceIndex = i;
				 break;
			  } 
		  }
		 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: returning false");
			return sourceIndex;
	 }	
	
	public ErrorCode _calculateStaticIP(String i_subnet, String i_gateway, String i_mask,
		String ip_type, ArrayList<String> o_Res)
	{
		// Subnet and mask are only checked for being empty; the addresses are derived from the
		// gateway alone.
		if(isStringEmpty(i_subnet) || isStringEmpty(i_gateway) || isStringEmpty(i_mask))
		{
			LOG.info("@@@ Info for ActivityServicesImpl._calculateStaticIP: one of the inputs to this method is empty or null");
			LOG.info("@@@ Info for ActivityServicesImpl._calculateStaticIP: The inputs are: subnet="+i_subnet+" gateWay:"+i_gateway+" mask:"+i_mask);
			return ErrorCode.errorCN;
		}
				
		String o_ip;
		if("LIGHT".equals(ip_type))
		{
			if(LOG.canLogDebug())
				LOG.debug("@@@ Inside ActivityServicesImpl._calculateStaticIP: calculating static IP for ligh");
			
			o_ip = _addNumberToIP(i_gateway, 1);
						
			o_Res.add(o_ip);
			String o_broadcast = _addNumberToIP(i_gateway, 2);
						
			o_Res.add(o_broadcast);
		}
		else if("REGULAR".equals(ip_type))
		{
			LOG.debug("@@@ Inside ActivityServicesImpl._calculateStaticIP: calculating static IP for regular");

			for(int i=1; i<=5; i++)
			{
				o_ip = _addNumberToIP(i_gateway, i);
				o_Res.add(o_ip);		
			}			
			o_Res.add(_addNumberToIP(i_gateway, 6));
		}
		
		LOG.debug("<=== Exit method ActivityServicesImpl._calculateStaticIP ");
		
		return ErrorCode.successCN;
	}
	
	private String _addNumberToIP(String i_ip,int number) 
	{
		LOG.debug("===> Enter method ActivityServicesImpl._addNumberToIP ");
		
		LOG.debug("@@@ Inside ActivityServicesImpl._addNumberToIP: Validating input IP");
		
		_validateIP(i_ip);
		
		// Dots are turned into dashes before splitting because split takes a regular expression,
		// where a bare dot matches any character. A last part that is not a number makes parseInt
		// throw NumberFormatException.
		String[] ip_components= i_ip.replace(".", "-").trim().split("-");
		
		int lastComponent = Integer.parseInt(ip_components[3])+ number;
		
		LOG.debug("<=== Exit method ActivityServicesImpl._addNumberToIP ");

		return ip_components[0] + "." + ip_components[1] + "." + ip_components[2] + "." + lastComponent; 
	}
	
	private void _validateIP(String i_ip) throws IllegalArgumentException
	{
		LOG.debug("===> Enter method ActivityServicesImpl._validateIP ");
		
		if(isStringEmpty(i_ip))
		{
			LOG.info("@@@ Info for ActivityServicesImpl._validateIP: Error as input IP is empty");
			LOG.debug("<=== Exit method ActivityServicesImpl._validateIP ");
			throw new IllegalArgumentException("IP is not present or blank");
		}
				
		String temp = i_ip.replace(".", "-");		
		String[] ip_components = temp.trim().split("-");
		// Requires exactly four parts; the parts themselves are not checked for being numeric
		// here.
		if(ip_components.length != 4)
		{
			LOG.info("@@@ Info for ActivityServicesImpl._validateIP: wrong format IP: "+i_ip);
			LOG.debug("<=== Exit method ActivityServicesImpl._validateIP ");
			throw new IllegalArgumentException("IP:"+i_ip+" is invalid");
		}
	}
	
	//In this method , we check whether string is empty or not
	public static boolean isStringEmpty(String iStr)
	  {
	  	if(iStr == null || iStr.length()==0)
	  	{
	  		return true;
	  	}
	  	return false;
	  }


	//In this method , we check whether String is a number or not
	public static boolean isNumber(String iString)
	{
		LOG.debug("===> Enter method ActivityServicesImpl.isNumber ");
		boolean retVal = false;

		if(!isStringEmpty(iString))
		{
			// matches() needs the whole string to be digits, so signs, spaces and decimal points
			// fail. Null or empty input returns false without matching.
			java.util.regex.Pattern p1 =  java.util.regex.Pattern.compile("[0-9]*");
			java.util.regex.Matcher m1 =  p1.matcher(iString);
	       	retVal = m1.matches();
	       	if(!retVal)
	       	{
	       		LOG.info("@@@ Info for ActivityServicesImpl.isNumber: Error in input field, given number is not valid");
	       	}	 		
		}

		LOG.debug("<=== Exit method ActivityServicesImpl.isNumber ");

		return retVal;
	}

	//Method to check if the Order is an Upgrade or not based on the order actions inside the order 
	public static boolean isUpgradeOrder(java.util.List<OmOrderAction> orderActions)
	{
	    // All provide actions mean upgrade and all ceased mean downgrade. Otherwise the RC
	    // differences are summed and zero counts as upgrade, e.g. +10 and -4 give 6, an upgrade.
	    double totalRCDifference = 0;
	       // If all order actions are provide, it is an upgrade order
			if(OrderSummaryActivityImplHelper.isAllOrderActionProvide(orderActions))
			{
				return true;
			}
			// If All order actions are ceased return NO
			else if(OrderSummaryActivityImplHelper.isAllOrderActionCeased(orderActions))
			{
				totalRCDifference = -1;
			}
			else
			{
				// Sum the delta between recalculated total RC and previous total RC of all order actions inside the order.
				for(OmOrderAction orderAction : orderActions)
				{
					double diff = ActivityServicesImpl.getTotalRCDifference(orderAction);
						totalRCDifference = totalRCDifference + diff;
				}
			}
		// If total difference amount is negative, it is a downgrade order. Otherwise, it is upgrade order.
			return (totalRCDifference>=0);
	}
	//Compares previous total RC & new total RC and returns the delta
   	protected static double getTotalRCDifference(OmOrderAction iOrderAction)
   	{
   		// A null order action adds nothing to the sum and so leans towards upgrade.
   		if (iOrderAction==null)
   		{
   			return 0;
   		}
   		
  		ApTechImpl mainItem = (ApTechImpl)iOrderAction.getAPITEM_REL();
  	return mainItem.getmTotalRCAmount() - mainItem.getmPrevTotalRCAmount();
   	}
   	
   /**
    * Starts from the previous version, so the given component itself is never returned. Returns
    * null when no earlier version is active.
    */
   protected static ApItem getFirstActiveAp(ApItem iComponent)
   {
   		ApItem tempComp = null;
   		if(iComponent==null)
   		{
   			return tempComp;
   		}
   		tempComp = (ApTechImpl)iComponent.getPreviousVersion();
   		while(tempComp != null)
   		{
   			if(tempComp.getFinalStatusVal() == APStatusTP.AC)
   			{
   				return tempComp;
   			}
   			tempComp = (ApTechImpl)tempComp.getPreviousVersion();
   		}
   		return tempComp;
   }   	
   
   public static ListSet getAllOrderActions(OmOrder iOrder)
   {
   	   ListSet childrenOAs = new TypedListSet(OmOrderAction.class);
   	   ListSetHolder childrenOAsH = new ListSetHolder(childrenOAs);
   	   
  	   iOrder.getOMORDER_ACTION_CHILDsVal(false, childrenOAsH);
  	   childrenOAs = childrenOAsH.value;
  	   
  	   return childrenOAs;
   }
   
   /** Checks if the given order action is an upgrade order action **/
   public static boolean isUpgradeOrderAction(OmOrderAction iOrderAction)
   {
   	// Cease and CL actions are never upgrades; for others a zero RC difference counts as upgrade.
   	if(iOrderAction != null 
   		&& iOrderAction.getOrderTypeNameVal() != ActionTypeTP.CE 
   		&& iOrderAction.getOrderTypeNameVal() != ActionTypeTPImpl.CL 
   		&& getTotalRCDifference(iOrderAction) >= 0 )
   	{
   		return true;
   	}
   	return false;
   }
   
   /**
    * Returns informational when the request is already active, errorCN when it is not found or any
    * exception occurs, and success after setting the status to active.
    */
   public ErrorCode resubmitAtuoRequest(String iRequestID) {
   	try{
   		FutureRequestHolder o_iRequestObj = new FutureRequestHolder();
   		 FutureRequest futureRequest = null;
   		AutoLaunch.getRequestByRequestId (iRequestID, o_iRequestObj);
   		if( o_iRequestObj.value == null){
   			LOG.error("resubmitAtuoRequest :: Record not exists in table TBAUTO_REQUEST, RequestID = " + iRequestID );
   			return ErrorCode.errorCN;
   		}else{
   			futureRequest = o_iRequestObj.value;
   			if(activeRequest.getCode().equals(futureRequest.getRequestStatus())){
   				LOG.info("resubmitAtuoRequest :: The record status already update to Active in tabke TBAUTO_REQUEST, RequestID = " + iRequestID);
   				return ErrorCode.informationalCN;
   			}else{
   				futureRequest.setRequestStatus(activeRequest);
   				return ErrorCode.successCN;
   			}
   		}
   		
   	}catch (Exception e) {
   		if(LOG.canLogError()){
   			LOG.error("resubmitAtuoRequest :: Exception catch in method resubmitAtuoRequest ", e);
   		}
   		return ErrorCode.errorCN;
   	}
   	
   }
   
   public static boolean isPortOut(OmOrderAction orderAction) {
   	// The reason id is only compared for cease actions, where it must not be null.
   	if (orderAction != null && orderAction.getorderTypeName() == ActionTypeTP.CE && orderAction.getReasonIdVal().equals("NPDEAC")) {
   		return true;
   	}
   	return false;
   }

}
