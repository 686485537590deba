/*
 * Builds the list of a customer's telephone numbers, each marked as eligible or not for
 * association with a product, with a reason code when it is not. executeImpl first calls the CRM
 * operation to get the customer IDs and BANs linked to the requested customer. It then checks the
 * landline numbers found for those IDs and, when BANs come back, asks the cellular subscription
 * interface about each BAN. Both steps append to the shared listGetAvailableTNOutput, landlines
 * first, and outputMapping copies that list into the output array in the same order. inputMapping
 * only validates the input given to setGetAvailableTNsListInput, and outputMapping must run after
 * executeImpl to see any rows.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.connector.OperationException;
import mellano.oms.connector.UamsWrapper;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.cust.osmediation.CsGtBtCvmESubInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.aif.consumer.ExternalSystemNotAvailableException;
import com.mellano.aif.consumer.ExternalSystemSecurityException;
import com.mellano.aif.consumer.OperationInfo;
import com.mellano.aif.consumer.ServiceContext;
import com.mellano.aif.datamodel.Operation;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTNOutput;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTNsListInput;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTNsListOutput;
import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdInputs;
import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdResults;
import com.crmimpl.crm.api.crmoms.library.XGetEcCustomerListADT;
import com.crmimpl.crm.api.crmoms.library.XGetEcCustomersByCbpIdDetails;
import com.prilano.www.eif.services.schemas.ESubRequestTypeESubRequestChoiceType;
import com.prilano.www.eif.services.schemas.eSubRequestType;
import com.prilano.www.eif.services.schemas.eSubResponseType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This class lists the landline and cellular TNs of a customer's account
 * together with their eligibility to be associated with a product.
 */
public class GetAvailableTNsListService extends CihStatelessServiceBase
{
	/**
	 * Used only by getCTNList, to log cellular records that are dropped for missing fields.
	 */
	private static Log _log = LogManagerFactory.get().find(GetAvailableTNsListService.class);

	/**
	 * Must be set through the setter before inputMapping; both mandatory IDs are read from it
	 * during execution.
	 */
	private GetAvailableTNsListInput getAvailableTNsListInput = null;
	/**
	 * Returned by outputMapping once its array has been replaced with the collected rows.
	 */
	private GetAvailableTNsListOutput getAvailableTNsListOutput = new GetAvailableTNsListOutput();
	/**
	 * Accumulates result rows across the landline and cellular steps; landline rows are added as
	 * built, cellular rows as copies made by addElementToList.
	 */
	private List<GetAvailableTNOutput> listGetAvailableTNOutput = new ArrayList<GetAvailableTNOutput>();

    /**
     * The operation name is this interface name plus the method name; the authentication helpers
     * take both names separately.
     */
    private static final String CRM_OMS_INTERFACE_NAME = "com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApi";
    private static final String CRM_OMS_GET_EC_CUST_OPER_NAME = CRM_OMS_INTERFACE_NAME + ".getEcCustomersByCbpId";

	/**
	 * Customer IDs from the CRM result, joined into a quoted list for the landline query.
	 */
	private List<String> customerList = new ArrayList<String>();

	// local constants
	
	// TN features and statuses
	private static final String DISTINCTIVE_RING = "Distinctive_Ring";
	/**
	 * Child item names whose presence on a landline item makes it ineligible; DISTINCTIVE_RING is
	 * instead compared with the item's catalog caption.
	 */
	private static final String VOICE_MAIL_FEATURE = "Voicemail";
	private static final String CALL_FORWARD_FEATURE = "Call_Forward_Busy_No_Answer";
	private static final String OL_MANAGER_FEATURE = "Online_Manager";
	/**
	 * Values written into each row's telephone type, so callers can tell the landline rows from
	 * the cellular ones.
	 */
	private static final String TELEPHONE_TYPE_LANDLINE = "Landline_TN";
	private static final String TELEPHONE_TYPE_CELLULAR = "CTN";
	
	// allowed failure codes
	private static final String REASON_TEXT_VM_FEATURE = "REASON_TEXT_VM_FEATURE";
	/**
	 * Reason codes written into ineligible landline rows; cellular rows carry the reason code
	 * returned by the external interface instead.
	 */
	private static final String REASON_TEXT_CALL_FORWARD = "REASON_TEXT_CALL_FORWARD";
	private static final String REASON_TEXT_OL_MANAGER = "REASON_TEXT_OL_MANAGER";
	private static final String REASON_TEXT_PENDING_ORDER = "REASON_TEXT_PENDING_ORDER";

	// further reason codes
	private static final String REASON_TEXT_PENDING_VL_NOT_ON_PRIMARY_LINE = "REASON_TEXT_PENDING_VL_NOT_ON_PRIMARY_LINE";
	/**
	 * Used when CVMActivities.isAttached returns a non-null value for the item.
	 */
	private static final String REASON_TEXT_PENDING_ALREADY_ATTACHED = "REASON_TEXT_PENDING_ALREADY_ATTACHED";

	// --- Mappings Section
	// customer ID and order ID are mandatory inputs
	protected void inputMapping() throws CihBaseException
	{
		// Both checks reject a missing input object; the customer ID drives the CRM lookup, and
		// the order ID lets the landline check leave out numbers touched by this same order.
		if (null == this.getAvailableTNsListInput  || null == this.getAvailableTNsListInput.getCustomerIdX9()) 
			throw new InvalidUsageException("Input parameter CustomerID is empty");

		if (null == this.getAvailableTNsListInput  || null == this.getAvailableTNsListInput.getOrderIdX9()) 
			throw new InvalidUsageException("Input parameter OrderID is empty");
	}

	//---- executable section
    //
	protected ErrorCode executeImpl() throws CihBaseException
	{
		// Any failure below, whether rethrown from the CRM call or caused by a non-numeric BAN, is
		// caught at the end, pushed as a free-text message and returned as errorCN; rows already
		// added by the landline step stay in the list.
		try
		{
            // The context and operation info are used only for the CRM call.
            ServiceContext ctx = ServiceContext.createContext(IlSession.getSession());
            OperationInfo opInfo = new OperationInfo();

			XICrmOmsApiGetEcCustomersByCbpIdInputs xICrmOmsApiGetEcCustomersByCbpIdInputs = new XICrmOmsApiGetEcCustomersByCbpIdInputs();
			XGetEcCustomersByCbpIdDetails getEcCustomersByCbpIdInput = new XGetEcCustomersByCbpIdDetails();
			
			getEcCustomersByCbpIdInput.setCustomerId(getAvailableTNsListInput.getCustomerIdX9());
			// The CRM request carries only the customer ID, wrapped as arg0.
			xICrmOmsApiGetEcCustomersByCbpIdInputs.setArg0(getEcCustomersByCbpIdInput);

            //Get ASM wrapper
            Operation operation = OmsAifUtility.getOperation(CRM_OMS_GET_EC_CUST_OPER_NAME);
            // When the interface uses ASM authentication, one UamsWrapper per interface name is
            // kept in the session's local storage, so later calls in the same session reuse it
            // instead of creating another.
            if(OmsAifUtility.isASMAuthenticationType(operation, CRM_OMS_INTERFACE_NAME)){
                Map escLS = IlSession.getSession().getSessionLocalStorage();
                String applicationName = operation.getInterface().getName();
                     
                if(!escLS.containsKey(applicationName)){
                    //Initialize UamsWrapper and put into the IlSession, if it strategy type is ASM_AUTHENTICATION for Interface.
                	UamsWrapper uamsWrapper = OmsAifUtility.getOrCreateUamsWrapper("CRM");
                    escLS.put(applicationName, uamsWrapper);
                }
            }

            // Perform Authentication handling
            OmsAifUtility.handleASMAuthentication(CRM_OMS_GET_EC_CUST_OPER_NAME, CRM_OMS_INTERFACE_NAME, IlSession.getSession());
            // Declared outside the try so the result can be used after it; every catch branch
            // throws, so the variable is always assigned when execution gets past the try.
            XICrmOmsApiGetEcCustomersByCbpIdResults xICrmOmsApiGetEcCustomersByCbpIdResults;
			try{
                xICrmOmsApiGetEcCustomersByCbpIdResults = (XICrmOmsApiGetEcCustomersByCbpIdResults) ctx.executeOperation(CRM_OMS_GET_EC_CUST_OPER_NAME,
                      xICrmOmsApiGetEcCustomersByCbpIdInputs, opInfo);
            } catch(ExternalSystemNotAvailableException e){
                // Unavailability, security failures and any other exception are each rewrapped as
                // an OMS connector exception, and all of them reach the outer catch.
                throw new ExternalSystemUnAvailableException("External system not available for operation : " + CRM_OMS_GET_EC_CUST_OPER_NAME, e);
            } catch(ExternalSystemSecurityException e){
                throw new ApplicationSecurityException(e.getMessage(), e);    
            } catch (Exception e) {
                throw new OperationException("Failed to invoke operation : " +  CRM_OMS_GET_EC_CUST_OPER_NAME, e);
            }

			
			// Every returned customer ID is collected, so the landline query covers all customers
			// the CRM links to the requested one.
			XGetEcCustomerListADT[] crmCustList = xICrmOmsApiGetEcCustomersByCbpIdResults.getXGetEcCustomersByCbpIdOutputs().getcustomerList();
			for ( XGetEcCustomerListADT tmpIter: crmCustList)
			{
			  customerList.add(tmpIter.getCustomerId());
			}
			
			// Check eligibility of landline TNs
			checkLandlineTNEligibility();
         
			// Cellular numbers are checked only when the CRM result has at least one BAN; a null
			// or empty array skips that step.
			String version21BANs[] = xICrmOmsApiGetEcCustomersByCbpIdResults.getXGetEcCustomersByCbpIdOutputs().getV21Bans();
			if ((null != version21BANs) && (version21BANs.length > 0))
			{
				//Checks Eligibility of cellular TNs
				getCTNList(version21BANs);	
			}
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN , "Exception occured: " + e);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/*
	 * Add a copy of the element to the output list
	 */
	protected void addElementToList(GetAvailableTNOutput inputElement)
	{
 		// Copying all seven fields means later changes to the caller's object do not alter rows
 		// already in the list, which lets the testing methods reuse one object.
 		GetAvailableTNOutput tempObj  = new GetAvailableTNOutput();
		tempObj.setTelephoneNumberX9(inputElement.getTelephoneNumberX9());
		tempObj.setTelephoneTypeX9(inputElement.getTelephoneTypeX9());
		tempObj.setEligibilityIndicatorX9(inputElement.getEligibilityIndicatorX9());
		tempObj.setEligibilityReasonX9(inputElement.getEligibilityReasonX9());
		tempObj.setBanX9(inputElement.getBanX9());
		tempObj.setPrimaryBanX9(inputElement.getPrimaryBanX9());
		tempObj.setPrimaryCtnX9(inputElement.getPrimaryCtnX9());
		listGetAvailableTNOutput.add(tempObj);	
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// The array is sized to the list and installed first, then filled slot by slot through the
		// indexed setter. For three collected rows, indexes 0, 1 and 2 are set in list order; an
		// empty list yields an empty array.
		GetAvailableTNOutput[] array = new GetAvailableTNOutput[listGetAvailableTNOutput.size()];
		this.getAvailableTNsListOutput.setAvailableTNsListX9(array);
		int i = 0;
		for (Iterator iter = listGetAvailableTNOutput.iterator(); iter.hasNext();)
		{
			this.getAvailableTNsListOutput.setAvailableTNsListX9(i, (GetAvailableTNOutput)(iter.next()));
			i++;
		}
		return this.getAvailableTNsListOutput;
	}

	public GetAvailableTNsListInput getGetAvailableTNsListInput() {
		return getAvailableTNsListInput;
	}

	public void setGetAvailableTNsListInput(GetAvailableTNsListInput getAvailableTNsListInput) {
		this.getAvailableTNsListInput = getAvailableTNsListInput;
	}

	public GetAvailableTNsListOutput getGetAvailableTNsListOutput() {
		return getAvailableTNsListOutput;
	}

	public void setGetAvailableTNsListOutput(GetAvailableTNsListOutput getAvailableTNsListOutput) {
		this.getAvailableTNsListOutput = getAvailableTNsListOutput;
	}

	/**
	 * This method get landline TNs under CBP and check their eligibility
	 * Features like voice mail / call forward / OL manager make TN ineligible
	 */
	public void checkLandlineTNEligibility() 
	{
		// Each item yields at most one row: either an ineligible row with the first failing
		// reason, or an eligible row when every check passes. Items tied to the current order, and
		// items without a PIN, yield no row.
		GetAvailableTNOutput tempObj;
 
		// 1. get TNs that belong to customer
		ValidateTNsForCVMService service = new ValidateTNsForCVMService();
		
		// The lookup receives the customer IDs as one quoted, comma-separated string, for example
		// 'A','B' for two IDs.
		List<ApItem> apItemList = service.getTNsByCustomerIds(joinListToString(customerList, ","));
		
		// 2. check their eligibility
		// check availability of voice mail, call-forward, OL manager, distinctive ring, pending order
		if (null != apItemList && !apItemList.isEmpty())
		{
			ApItem apItem = null;
			for (Iterator<ApItem> iter = apItemList.iterator(); iter.hasNext();)
			{
				// A fresh row for each item, which stays ineligible unless every check below
				// passes.
				tempObj = new GetAvailableTNOutput();
				apItem = iter.next();

				// check status of orders related to TN
				OmOrderAction orderAction = apItem.getOrderActionVal();

				tempObj.setTelephoneNumberX9(apItem.getServiceIdVal());
				tempObj.setTelephoneTypeX9(TELEPHONE_TYPE_LANDLINE);
				tempObj.setEligibilityIndicatorX9(false);
				
				// An item with no order action goes straight to the PIN and feature checks.
				if (null != orderAction)
				{
					// skip TN if its order action uses same order number
					if (orderAction.getorder().getreferenceNumber().equals(this.getAvailableTNsListInput.getOrderIdX9()))
					{
						continue;
					}

					// check on pending order on a TN
					if (!orderAction.isDone())
					{
						//-----------------------------------------------------------------
						// committed cease orders and TNs without PIN are skipped
						//-----------------------------------------------------------------
						if ((OmOrderAction.actionTypeCeaseCN.equals(orderAction.getOrderTypeNameVal())
							&& orderAction.isAchieved(MilestoneTypeTP.Committed).equals(BooleanValTP._1))
							|| null==apItem.getServiceIdVal() || apItem.getServiceIdVal().length() == 0)
						{
							continue;
						}

						// Any other unfinished order action marks the number ineligible with the
						// pending-order reason, and the feature checks are not run.
						tempObj.setEligibilityReasonX9(REASON_TEXT_PENDING_ORDER);
						listGetAvailableTNOutput.add(tempObj);
						continue;
					}
				}

				//-----------------------------------------------------------------
				// if PIN is not null, then continue to check eligibility
				//-----------------------------------------------------------------
				if (null==apItem.getServiceIdVal() || apItem.getServiceIdVal().length() == 0) 
				{
					//-----------------------------------------------------------------
					// skip TN as eligibility can not be performed. This is a requirement
					// to avoid writing a resultant TN when PIN is not available...
					//-----------------------------------------------------------------
					continue;
				}

				// Is the CatalogItem DistinctiveRing and TN not on primary line
				if (DISTINCTIVE_RING.equals(apItem.getCatalogItem().getcaption()) && !this.getAvailableTNsListInput.getCustomerIdX9().equals(apItem.getCustomerIdVal()))
				{
				    // Reached when the catalog caption is DISTINCTIVE_RING and the item's customer
				    // ID differs from the requested customer ID.
				    tempObj.setEligibilityReasonX9(REASON_TEXT_PENDING_VL_NOT_ON_PRIMARY_LINE);
				    listGetAvailableTNOutput.add(tempObj);
				    continue;
				}

				// The feature checks run in a fixed order, so a number with both voice mail and
				// call forward is reported only with the voice mail reason.
				if (apItem.hasChildByName(VOICE_MAIL_FEATURE))
				{
				    tempObj.setEligibilityReasonX9(REASON_TEXT_VM_FEATURE);
				    listGetAvailableTNOutput.add(tempObj);
				    continue;
				}

			  	if (apItem.hasChildByName(CALL_FORWARD_FEATURE))
				{
			  	    tempObj.setEligibilityReasonX9(REASON_TEXT_CALL_FORWARD);
			  	    listGetAvailableTNOutput.add(tempObj);
			  	    continue;
				}

			  	if (apItem.hasChildByName(OL_MANAGER_FEATURE)) 
				{
			  	    tempObj.setEligibilityReasonX9(REASON_TEXT_OL_MANAGER);
			  	    listGetAvailableTNOutput.add(tempObj);
			  	    continue;
				}

			    // Any non-null result from isAttached counts as already attached.
			    if (CVMActivities.isAttached(apItem) != null)
				{
			        tempObj.setEligibilityReasonX9(REASON_TEXT_PENDING_ALREADY_ATTACHED);
			        listGetAvailableTNOutput.add(tempObj);
			        continue;
				}
				
				// TN is eligible
				tempObj.setEligibilityIndicatorX9(true); // eligible
				// Eligible rows carry an empty reason rather than null.
				tempObj.setEligibilityReasonX9("");
				listGetAvailableTNOutput.add(tempObj);
			}
		}
	}

	/**
	 * Get Cellular TNs eligibility
	 * @param version21BANs list of V21 BANs
	 */
	public void getCTNList(String version21BANs[])
	{
		// Builds one subscription request per BAN, sends them all in one call and turns each
		// complete response record into a cellular row. The caller passes only non-empty arrays,
		// and the write to index 0 relies on that.
		List<eSubRequestType> listOfBansToAPI = new ArrayList<eSubRequestType>();

		// Build a request for each BAN
		for (String ban: version21BANs)
		{
			eSubRequestType tempObj = new eSubRequestType();
			// Long.parseLong throws NumberFormatException for a BAN that is not a plain decimal
			// number, which ends the whole run in executeImpl's catch.
			tempObj.setSub_ban(Long.parseLong(ban));
			ESubRequestTypeESubRequestChoiceType subRequest = new ESubRequestTypeESubRequestChoiceType();
			// Every request asks for the same product type value.
			subRequest.setProduct_type("C");
			tempObj.setESubRequestChoiceType(subRequest);
			
			listOfBansToAPI.add(tempObj);
		}

		// Construct input array for send to APIto get the CTN details
		eSubRequestType[] inputToAPI = new eSubRequestType[listOfBansToAPI.toArray().length];
		// The list is copied into an array of the same length, keeping its order; index 0 is
		// written before the loop and again inside it.
		inputToAPI[0] = listOfBansToAPI.get(0);
		for (int i=0; i<listOfBansToAPI.toArray().length; i++ )
			inputToAPI[i] = listOfBansToAPI.get(i);

		// Get values from API and store them on the tempTNStruct
		ObjectHolder outputFromAPI = new ObjectHolder();
		// The interface returns its result through the holder; a null value means no cellular rows
		// are added.
		CsGtBtCvmESubInterface.getInstance().csGtBtCvmESub(inputToAPI, outputFromAPI);
		if(outputFromAPI.value == null)
			return;
		
		eSubResponseType[] resultsFromApi = (eSubResponseType[])outputFromAPI.getValue();

		for (int i = 0; i < resultsFromApi.length; i++)
		{
			// A record is dropped, with a debug line, when any required field is missing. Because
			// the first record supplies the primary BAN for every row, a missing main BAN on
			// record 0 drops every record.
			if (resultsFromApi[0].getMain_ban() == null || resultsFromApi[i].getMain_ban() == null ||
				resultsFromApi[i].getBan() == null ||
				Utils.isNullOrEmpty(resultsFromApi[i].getMain_dpn()) ||
				Utils.isNullOrEmpty(resultsFromApi[i].getSubscriber()) ||
				Utils.isNullOrEmpty(resultsFromApi[i].getEligible()))
			{
				_log.debug("Error - one of the V21 values is missing!");
				continue;
			}    
			  
			GetAvailableTNOutput tempTNStruct = new GetAvailableTNOutput();
			// Primary BAN and primary number always come from the first record, while BAN and
			// number come from the current one; with records 0 and 1, row 1 holds record 0's main
			// BAN and record 1's own BAN.
			tempTNStruct.setPrimaryBanX9(resultsFromApi[0].getMain_ban().toString());
			tempTNStruct.setPrimaryCtnX9(resultsFromApi[0].getMain_dpn());
			tempTNStruct.setBanX9(resultsFromApi[i].getBan().toString());
			tempTNStruct.setTelephoneNumberX9(resultsFromApi[i].getSubscriber());
			tempTNStruct.setTelephoneTypeX9(TELEPHONE_TYPE_CELLULAR);

			// TN is eligible
			if ("Y".equals(resultsFromApi[i].getEligible()))
			{
 				tempTNStruct.setEligibilityIndicatorX9(true);
			}
			else	// TN is not eligible
			{
				tempTNStruct.setEligibilityIndicatorX9(false);
				tempTNStruct.setEligibilityReasonX9(resultsFromApi[i].getReasonCode().toString());
			}
            // Rows are added as copies, not as the object built here.
            addElementToList(tempTNStruct);
		}	
	}

	/**
	 * Join a collection of Strings, each in single quotes, into a string delimited by a delimiter
	 * @param collection Collection of String values
	 * @param delimiter Delimiter to use to separate values in the Collection
	 * @return  String
	 */
	public String joinListToString( Collection<String> collection, String delimiter )
    {
		// With ["A","B"] and "," the result is 'A','B'; the delimiter is added only between items,
		// so an empty collection gives an empty string.
		StringBuffer buffer = new StringBuffer();
		
	    Iterator iter = collection.iterator();
	      
	    while ( iter.hasNext() ) 
	    {
	    	buffer.append("'");
	        buffer.append (iter.next());
	        buffer.append("'");
	        
	        if ( iter.hasNext() )
	        {
	          buffer.append( delimiter );
	        }
	    }
	    return buffer.toString();
     }

	/**
	 * This mehod is written for testing the landline TN eligibilty only
	 */
	public void forTestingOnly_LandlineTN()
	{
			// Adds two fixed landline rows, one eligible and one ineligible with the call-forward
			// reason; reusing one object still yields two separate rows because addElementToList
			// stores copies.
			GetAvailableTNOutput tempTNStruct = new GetAvailableTNOutput();
			tempTNStruct.setTelephoneNumberX9("99990000");
			tempTNStruct.setTelephoneTypeX9(TELEPHONE_TYPE_LANDLINE);
			tempTNStruct.setEligibilityIndicatorX9(true);
			tempTNStruct.setEligibilityReasonX9("");
			addElementToList(tempTNStruct);	
			
			tempTNStruct.setTelephoneNumberX9("99990001");
			tempTNStruct.setTelephoneTypeX9(TELEPHONE_TYPE_LANDLINE);
			tempTNStruct.setEligibilityIndicatorX9(false);
			tempTNStruct.setEligibilityReasonX9(REASON_TEXT_CALL_FORWARD);
			addElementToList(tempTNStruct);
	}

	public void forTestingOnly_CTN()
	{
			// Adds two fixed cellular rows; the second row keeps the BAN, primary BAN and primary
			// number set for the first row, because only four fields are changed before the second
			// copy.
			GetAvailableTNOutput tempTNStruct = new GetAvailableTNOutput();
			tempTNStruct.setTelephoneNumberX9("99990002");
			tempTNStruct.setTelephoneTypeX9(TELEPHONE_TYPE_CELLULAR);
			tempTNStruct.setEligibilityIndicatorX9(true);
			tempTNStruct.setEligibilityReasonX9("");
			tempTNStruct.setBanX9("90002B");
			tempTNStruct.setPrimaryBanX9("90002PB");
			tempTNStruct.setPrimaryCtnX9("90002PC");
			addElementToList(tempTNStruct);
			
			tempTNStruct.setTelephoneNumberX9("99990003");
			tempTNStruct.setTelephoneTypeX9(TELEPHONE_TYPE_CELLULAR);
			tempTNStruct.setEligibilityIndicatorX9(false);
			tempTNStruct.setEligibilityReasonX9(REASON_TEXT_PENDING_ORDER);
			addElementToList(tempTNStruct);
	}

}
