/*
 * Applies the product order item response carried by an external message to the current order
 * action, all within one session transaction. Each returned product is matched by ID to an ApTech
 * version of the order action. The matched version gets the returned component attributes, the
 * extra semicolon-separated attributes and its provisioning date, and equipment return data is
 * checked. Afterwards the order action due date may be pulled back to the main item's provisioning
 * date. Outside a real fulfillment system, active configured equipment also gets generated serial
 * numbers. SIM components can be filled with ICCID, PIN, PUK and IMSI through a resource details
 * lookup that shares two protected fields.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.affiliate.osmediation.ConfigParametersExtBO;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.osproduct.ApTech;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ErrorResponse;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.RandomStringUtils;

public abstract class UpdateComponentsAlg extends ErrorHandler {

	/**
	 * Request built by inputForGetResourceDetails for the latest callGetDetailsSRM call; it is
	 * replaced on every call.
	 */
	protected DispResource dispResourcesForDetails = null;
	/**
	 * Result list handed to getResourceDetails; callGetDetailsSRM reads element 0 after a
	 * successful status, and the same list instance is reused by every call on this object.
	 */
	protected List<DispResource> outputList = new ArrayList<DispResource>();


	private static final Log log = LogManagerFactory.get().find(UpdateComponentsAlg.class);
	
	/**
	 * Looks up a stored instance by primary key through the data manager, keyed on this abstract
	 * class; create below makes a new one with the given key and propagates DataManagerException.
	 */
	public static ErrorHandler find(String pk) {
		return (ErrorHandler)DataManagerFactory.get().findByPrimaryKey(UpdateComponentsAlg.class,pk);
	}
	public static ErrorHandler create(String pk) throws mellano.epi.datamanager.DataManagerException {
		return (ErrorHandler)DataManagerFactory.get().create(UpdateComponentsAlg.class,pk);
	}	
	
	/**
	 * 	This method runs the Algorithm.
	 */
	public boolean run() {
		
		ErrorCode errCode = null;
		ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(errCode);
		ExternalMessage externalMsg = null;
		boolean commit = false;
		OmOrderActionImpl orderAction = null;
		ApTech changedProduct = null;
		ProductOrderItemResponse productOrderItemResponse = null;
		ProductResponse[] productResponseASMS = null;
		ListSet allApItemVerCurentOA =  EpiCollections.EMPTY_LISTSET;
		ApVersion ver = null;
		boolean isRetroactive = false;
		Date mainItemPD = null;
		
		
		// From here on every return passes through the finally block, which ends the transaction
		// with the current commit flag. The early exits that set commit to true therefore commit,
		// while the failure paths end it with false.
		errCode = IlSession.startTransaction();
		if (errCode != ErrorCode.successCN){
			commit = false;
			log.error("Can not start transaction. Class " + this.getClass().getName());
			return false;
		}
	
		
		try{
						
			externalMsg = this.getDataObj().getExternalMessage();
			// The message data must be a ProductOrderItemResponse; any other type throws
			// ClassCastException, which the catch block turns into a false result.
			productOrderItemResponse = (ProductOrderItemResponse)externalMsg.getData();
			if (productOrderItemResponse == null){
				throw new AlgorithmException("ASMS response is null.");
			}
			
			orderAction = (OmOrderActionImpl)this.getDataObj().getprocessObject();
			
			// Order actions whose parent relation is CA are accepted as done without applying any
			// of the response.
			if (orderAction.getParentRelationVal() == OrderActionParentRelationTP.CA){
				commit = true;
				return commit;
			}
			
			ErrorResponse[] errResponseArr = productOrderItemResponse.getErrorResponse();
			
			// A response that carries error entries is treated the same way: nothing is updated,
			// but the transaction still ends with commit true.
			if (errResponseArr != null && errResponseArr.length > 0){
				
				//we don't need to proceed. error response
				commit = true;
				return commit;
				
			}
			
			productResponseASMS = productOrderItemResponse.getProductResponse();
			if (productResponseASMS == null || productResponseASMS.length == 0){
				throw new AlgorithmException("Components array is null or empty.");
			}
			
			// All item versions of the order action; each returned product is searched for among
			// these.
			allApItemVerCurentOA = ApController.getAllVersions(orderAction, oStatusHolder);
			if (oStatusHolder.value != ErrorCode.successCN){
				throw new AlgorithmException("Can not find versions set.");
			}
			 
			if (log.canLogDebug()){
				log.debug("Starting UpdateComponentsAlg.");
			}
			
			// For retroactive orders (mode RA), the extra attributes and the provisioning date are
			// not applied.
			isRetroactive = orderAction.getorder().getOrderModeVal().equals(DynOrderModeTP.RA);
			
			// For each returned product, versions are scanned until the first ApTech whose AP id
			// equals the product ID; the break stops the scan there. A product with no match is
			// skipped without error.
			for (ProductResponse asmsProductRespons : productResponseASMS){
				
				for(Iterator iter = allApItemVerCurentOA.iterator(); iter.hasNext();){
					ver = (ApVersion)iter.next();
					//find the corresponding apItem
					if (ver instanceof ApTech && asmsProductRespons.getID().equals(((ApTech)ver).getAPId())){
						
						changedProduct = (ApTech)ver;
						
						//Update attributes
						ErrorCode ret = this.updateCompAtt(asmsProductRespons.getAdditionalComponentInfoX2(), changedProduct);
						// A non-success from updateCompAtt returns false at once, so the finally
						// block ends the transaction with false, together with the updates already
						// applied to earlier products.
						if  (ret != ErrorCode.successCN){
							commit = false;
							return commit;
						}
						
						// === EXT attribute if ID is disconnected to OMS attribute ===
						updateEXTAttributes(changedProduct,isRetroactive,asmsProductRespons);
						updateProvisioningDate(changedProduct,isRetroactive,asmsProductRespons);
						
						break;
						
					}
				}
			
			}
			
			//update main item dueDate according to its provisionalDate
			mainItemPD = orderAction.getAPITEM_RELVal().getProvisioningDateVal();
			// The due date moves only when DateTime.compare ranks it above the main item's
			// provisioning date and that date is after the start date. Example: due date on the
			// 10th, provisioning on the 7th, start on the 5th gives a due date of the 7th; a
			// provisioning date on the 4th leaves the due date unchanged.
			if (mainItemPD != null && DateTime.compare(orderAction.getDueDateVal(), mainItemPD) > 0){
				if (mainItemPD.after(orderAction.getAPITEM_RELVal().getStartDateVal())) {
				orderAction.setDueDateVal(mainItemPD);
				}
			}	
			//do not update serial numbers if OMS is an actual fulfillment system for which we receive real serial number
			if (!AmxInitializer.getInstance().getIsRealFulfillmentSystem()){
				this.updateNonProvisionableEquipSerialNumbers(orderAction.getAPITEM_RELVal());
			}
			
			if (log.canLogDebug()){
				log.debug("Finishing UpdateComponentsAlg.");
			}
			commit = true;
			
		}catch(Exception e){
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return commit;			
		}
			finally{
				errCode = IlSession.endTransaction(commit);
				if (errCode != ErrorCode.successCN){
					log.error("Can not stop transaction. Class " + this.getClass().getName());
				}
		}
		return commit;
	}

	/**
	 * Once the order items have retrieved the Serial number and their status,
	 * this method calls the Utils Impl services to fetch the non provisionable equipments
	 * It generates a random Serial Number (6 letters, 4 digits and a fixed suffix) for each
	 * active NPE, if their current serial number is not set yet.
	 * @param apItem
	 */
	private void updateNonProvisionableEquipSerialNumbers(ApItem apItem) {
		// Candidate equipment comes from the configured key below, resolved against the main item.
		// The loop then removes every component whose item status is not AC, so the returned list
		// must support iterator removal.
		List<RuleAuxMethodsInterface> equipmentComponents = UtilsImpl.getInstance()
				.retrieveConfiguredEquipments(
						((RuleAuxMethodsInterfaceImpl) apItem.getMainItemVal()),
						"EquipmentCIDsForUpdateEquipmentDetailsActivity");
		for (Iterator iter = equipmentComponents.iterator(); iter.hasNext();){
			ApTechImpl comp = (ApTechImpl)iter.next();
			 if (APStatusTP.AC != comp.getItemStatusVal()){
				 iter.remove();
			 }
		}
		
		//only active equipments remain; set the serial number where it is not set yet
		if (!equipmentComponents.isEmpty()){
			
			String serialNumber = "";
			for (RuleAuxMethodsInterface equipmentComponent : equipmentComponents){
				// A fresh value is drawn for each component: 6 random letters, 4 random digits and
				// the fixed "2400" suffix, for example "QwErTy4821" becomes "QwErTy48212400".
				serialNumber = RandomStringUtils.randomAlphabetic(6)+RandomStringUtils.randomNumeric(4);
				ApTechImpl comp = (ApTechImpl) equipmentComponent;
				// Components are written only when they have a catalog item and their current
				// serial number counts as unset, so an existing real serial number is kept.
				if (null != comp.getCATALOG_ITEM() && isAttrNotSet(comp.getAttribute(comp.getEquipmentSerialNumberAttributeName()))){
					comp.setAttribute(comp.getEquipmentSerialNumberAttributeName(),serialNumber.concat("2400"));	
				}		
			}//end for
		}
		
	}

	/**
	 * Counts null, blank, "unknown" in any letter case, and "1" or "0" as unset. The "unknown"
	 * check uses the untrimmed value, while the other checks trim first.
	 */
	private boolean isAttrNotSet(String attrVal) {
		if(attrVal==null || attrVal.trim().equals("") || attrVal.equalsIgnoreCase("unknown") ||
				attrVal.trim().equals("1") || attrVal.trim().equals("0")){
			return true;
		}
		return false;
	}

	/**
	 * updateEXTAttributes
	 * @param changedProduct
	 * @param isRetroactive
	 * @param asmsProductRespons
	 */
	private void updateEXTAttributes(ApTech changedProduct, boolean isRetroactive,
			ProductResponse asmsProductRespons) {				
		//The fields relevant only if action is not retroactive
		if (!isRetroactive && !(asmsProductRespons.getStatusResponse().getAdditionalText()==null)){
			// The additional text is split on ";" into name=value pairs, e.g. "A=1;B=2" yields
			// "A=1" and "B=2", which are handled pair by pair.
			String extAttributes = asmsProductRespons.getStatusResponse().getAdditionalText();			
			if (null != extAttributes) {
				List<String> extAttributeList = Utils.splitString(extAttributes,";");
				populateAttributeValues(changedProduct,extAttributeList);
			}
		}
	}

	/**
	 * populateAttributeValues
	 * @param changedProduct
	 * @param extAttributeList
	 */
	private void populateAttributeValues(ApTech changedProduct,List<String> extAttributeList) {
		UtilsImpl utilsImpl = UtilsImpl.getInstance();
		for(int i=0;i<extAttributeList.size();i++) {
			String esAtrs = extAttributeList.get(i);

			List<String> extAttr = Utils.splitString(esAtrs,"=");

			if(!Utils.isNullOrEmpty(extAttr) && extAttr.size() > 1 ) {
				String extAttribute = extAttr.get(0); String extAttributeValue = extAttr.get(1);
				String componentId = changedProduct.getCatalogItemIdVal();

				// On a SIM_F_TEL component, each pair is also offered to updateSIMAttributes,
				// which acts only on an ICCID pair.
				if("SIM_F_TEL".equals(changedProduct.getCatalogItem().getCaptionVal())) {
					updateSIMAttributes(changedProduct,extAttribute,extAttributeValue);					
				} //SIM Terminal								
				
				// Configuration entries for "SOM" and this catalog item id map external attribute
				// codes to OMS codes. Every entry matching the external name sets its OMS
				// attribute, so one pair can fill several attributes.
				List<ConfigParametersExtBO> configParametersBO = AmxInitializer.getConfigParametersMap("SOM",componentId);
				
				if(Utils.isNotEmpty(configParametersBO)) {
					for(ConfigParametersExtBO bo: configParametersBO) {
						if(extAttribute.equals(bo.getAttrCodeExt())) {
							changedProduct.setAttribute(bo.getAttrCodeOms(), extAttributeValue);
						}
					}
				}
			} else {
				// For a pair without a value, on a SIM_F_TEL component whose ICCID is reported as
				// unknown, and outside a real fulfillment system, an available ICCID is fetched
				// and reserved. This runs again for each such pair.
				if("SIM_F_TEL".equals(changedProduct.getCatalogItem().getCaptionVal()) 
						&& (null == utilsImpl.checkStringValueAsUnknown(changedProduct.getAttribute("ICCID"))) 
						&& !AmxInitializer.getInstance().getIsRealFulfillmentSystem()) {
					String iccid = utilsImpl.getAvailableICCID();
					ErrorCode handleStatus = ErrorCode.successCN;
					Map<OmOrderAction,DispResource> oAResourceMap = new HashMap<OmOrderAction,DispResource>();
					List<ApItem> simComponentList = new ArrayList<ApItem>();
					simComponentList.add(changedProduct);
					oAResourceMap = EPCDependentServices.getInstance().convertToDispResource(simComponentList,ResourceActivityNameTP.RS);
					

					handleStatus = ActivityServicesImpl.getInst().CallSRMforSIMReserve(oAResourceMap);
					// A failed reservation is only logged; the ICCID is still applied below,
					// provided its resource details can be found.
					if(handleStatus == ErrorCode.errorCN){
						log.debug("UpdateComponentDetails::reserveSIMAndUpdateData() ==> Resources were not reserved in Subscriber Resource Manager. " +
								"Please check if ICCID is in available state");
					}
					
					updateSIMAttributes(changedProduct,"ICCID",iccid);
				}
			}
		}
	}

	/**
	 * 
	 * @param changedProduct
	 * @param attribute
	 * @param value
	 */
	private void updateSIMAttributes(ApTech changedProduct,String attribute ,String value) {
		// Acts only on a non-empty ICCID value. The PIN, PUK, IMSI_ATT and ICCID attributes are
		// written together, and only when the details lookup returns a resource, so a failed
		// lookup leaves all four unchanged.
		DispResourceImpl resourceValues = null;
		log.info("ICCID in updateSIMAttributes is :" + attribute);
		//callGetDetailsSRM is to invoke getResourceDetails KSU to fetch PUK and PIN Values and IMSI
		if("ICCID".equals(attribute) 
				&& !Utils.isNullOrEmpty(value)) {
			resourceValues = callGetDetailsSRM(value);
			if(null != resourceValues) {
				changedProduct.setAttribute("PIN", resourceValues.getm_simPIN1());
				changedProduct.setAttribute("PUK", resourceValues.getm_simPUK1());
				changedProduct.setAttribute("IMSI_ATT", resourceValues.getm_simImsi());
				changedProduct.setAttribute("ICCID", value);
			}					
		}				
	}



	/**
	 * @param mIccid
	 *            ICCID of the SIM resource
	 * @return the resource details, or null if the lookup was not successful
	 */
	protected DispResourceImpl callGetDetailsSRM(String mIccid) {
		DispResourceImpl output = null;
		// An empty criteria and a null first argument are passed; the request itself carries only
		// the SIM type and the ICCID. Any non-success status makes the method return null.
		SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
		dispResourcesForDetails = inputForGetResourceDetails(mIccid);

		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance())
				.getResourceDetails(null, criteria, dispResourcesForDetails,
						outputList);

		if (status == ErrorCode.successCN) {
			output = (DispResourceImpl)outputList.get(0);
		}

		return output;
	}
	
	/**
	 * Update provisioning date
	 * @param changedProduct
	 * @param isRetroactive
	 * @param asmsProductRespons
	 */
	private void updateProvisioningDate(ApTech changedProduct,
			boolean isRetroactive, ProductResponse asmsProductRespons) {
		//Provisioning date won't be populated in RA
		if (!isRetroactive && !(asmsProductRespons.getAdditionalComponentInfoX2() ==null)){

				//set the component PD
				Date provisioningDate = asmsProductRespons.getAdditionalComponentInfoX2().getProvisioningDateX2();
					
				// The order action is read again from the process object here because it is not
				// passed in; the null check below still covers its absence.
				OmOrderActionImpl oaImpl = (OmOrderActionImpl) getDataObj().getprocessObject();
				
				// With logical dates in use, a provisioning date later than DateTime.getDate() is
				// capped at that date.
				if(DateTime.getUseLogicalDate()){
					if (provisioningDate!=null && provisioningDate.after(DateTime.getDate())){
						provisioningDate = DateTime.getDate();
					}
				}
								
				//if due date is not sent - use requested due date
				if (provisioningDate == null){
					// Without a returned date, the later of the service required date and the
					// current date is used. Example: a required date of yesterday gives today;
					// next week's date is kept.
					Date currDate = DateTime.getDate();
					if (oaImpl != null){
						//consider due date
						if (oaImpl.getServiceRequiredDateVal().before(currDate)){
							provisioningDate = currDate;
						} else {
							provisioningDate = oaImpl.getServiceRequiredDateVal();
						}
					} else {
						provisioningDate = currDate;
					}
					
				}
				
				changedProduct.setProvisioningDateVal(provisioningDate);
				
		} 		
	}

	/**
	 * Copies every returned key and value onto the product. Only items in the equipment role whose
	 * action type is not RD then get the acquisition and final status checks. A null info object
	 * returns success with nothing changed.
	 */
	public ErrorCode updateCompAtt(AdditionalComponentInfo adCompInfo, ApTech changedProduct){
	
		AttributeInfo[] attrProdResASMS = null;
		ErrorCode ret = ErrorCode.successCN; 
		
		if (adCompInfo != null){
			
			attrProdResASMS = adCompInfo.getComponentDetailsX2();
			if (attrProdResASMS != null){
				for (AttributeInfo attributeInfo : attrProdResASMS){
					changedProduct.setAttribute(attributeInfo.getKeyX2(), attributeInfo.getValueX2());
				}
	    	}
			//Update the attribute and its value for to be sent in 'Confirm Equipment Return' activity
		   	if ( changedProduct.getRole() == RoleImplTP.EQ && ActionTypeTPImpl.RD!=changedProduct.getOrderActionType())
		   			{
						checkAcquisitionType(changedProduct);
						ret = checkFinalStatus(adCompInfo, changedProduct, ret);
		   			
		   	}
	    
    }
	    return ret;
  }

	private ErrorCode checkFinalStatus(AdditionalComponentInfo adCompInfo,
			ApTech changedProduct, ErrorCode ret) {
		// Applies only when the status code or the final status is CE. A missing provisioning date
		// marks the result as errorCN but does not stop the remaining steps, and run then ends
		// without committing.
		if (APStatusTP.CE.getCode().equals(changedProduct.getStatus()) || APStatusTP.CE == changedProduct.getFinalStatusVal())
		{ 
		    Date equipmentReturnDate =  changedProduct.getDateAttribute("Return_Date");						
			if(adCompInfo.getProvisioningDateX2() == null) 
			{
				log.error("Provisoning Date recieved in  oss_status_complete KSU is null");
				ret = ErrorCode.errorCN;
			}
						
			OmOrderActionImpl oa = (OmOrderActionImpl)changedProduct.getOrderActionVal();
			// Return_Date is filled only when the order action flags the equipment as returned and
			// no return date is stored yet.
			if(null!=oa && oa.getm_IsEquipmentReturnedIndicator() && equipmentReturnDate==null)		    	        
			{
				changedProduct.setAttribute("Return_Date", adCompInfo.getProvisioningDateX2());	   
			}					 					
				
			//AutoLaunch Attribute for 'Confirm Equipment Return' activity updated
			ErrorCode errorCode = EquipmentHelper.updateAllowReturnDateForAutoLaunch(changedProduct,oa,adCompInfo.getProvisioningDateX2());
			// The auto launch result is only logged and does not change the returned code.
			if (errorCode == ErrorCode.successCN){
				log.debug("UpdateComponentsAlg - The AutoLaunch for Confirm Equipment Return activity was updated");
			}else {
				log.debug("UpdateComponentsAlg - Updating AutoLaunch for Confirm Equipment Return activity was unsuccessful");
			}
		}
		return ret;
	}

	private void checkAcquisitionType(ApTech changedProduct) {
		// When Acquisition_Type equals the code of AcquisitionTypeTP.RE and the action type is FC,
		// Equipment_Status is set to CPEStatusTP.X.
		if (AcquisitionTypeTP.RE.getCode().equals(changedProduct.getAttribute("Acquisition_Type")) && (changedProduct.getOrderActionType() == ActionTypeTPImpl.FC))
		{ 
		log.debug("UpdateComponentsAlg - Updating Equipment Status to Unreturned not billed");
		changedProduct.setAtrValue("Equipment_Status", CPEStatusTP.X);
		}
	}

	
	
	protected DispResource inputForGetResourceDetails(String iccid) {
		// only mandatory fields for getResourceDetails
		DispResource dispResource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		// The request is marked as a SIM resource and keyed by the ICCID value.
		dispResource.setexternalType("SIM");
		dispResource.setvalueVal(iccid);

		return dispResource;
	}



}
