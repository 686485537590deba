/*
 * Works out which attached voicemail mailboxes were added or removed on an order action's
 * voicemail component and sends matching provide and cease requests in one call to
 * CsSvBtCvmMtrxInterface. publishCVMRequestToV21 drives the flow: getCVMComp finds the voicemail
 * component in the current and previous versions, getCVMMailboxComps collects their TN mailboxes,
 * getMailboxCompsDiff subtracts the lists in both directions, and sendRequestsToV21 builds one
 * request per mailbox with populateV21CTNRequest. The other static helpers test components, look
 * up eligibility reason text, find a previous phone number and run a referenced assigned product
 * search. The only shared state is the static loggers.
 */
package mellano.oms.cust.cvm;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.ofc.foundation.AppInitializer;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cih.services.ics.CihICSHandler;
import mellano.oms.cih.services.orderingactivities.SearchReferencedAssignedProductService;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.CsSvBtCvmMtrxInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.pc.PcCatalogItem;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.prilano.www.eif.services.schemas.EMtrxRequestTypeEMtrxRequestChoiceType;
import com.prilano.www.eif.services.schemas.eMtrxRequestType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CVMActivities  extends ActivityServices {
	
	/**
	 * Most methods log through this logger; getPreviousNumber uses the second one below, which is
	 * looked up for the same class.
	 */
	private static Log _log = LogManagerFactory.get().find(CVMActivities.class);

	
	/**
	 * Catalog caption that isAttached matches on dominant items; it holds the same string as
	 * CVMConstants.atrMailbox.
	 */
	public static final String AttachedVoiceMailCN = "Attached_VoiceMail";
	/**
	 * Attribute name that getMailboxCompsDiff compares; it holds the same string as
	 * CVMConstants.atrCVMAttachedVoicemail.
	 */
	public static final String AttachedPhoneNumberCN = "Attached_Phone_Number";
	
	private static final Log log = LogManagerFactory.get().find(CVMActivities.class);
	
	
	
	
	
 	/**
 	 * Casts the shared ActivityServices instance; any exception, such as a failed cast, is pushed
 	 * onto the session message stack as message 3009 and null is returned, so callers must check
 	 * for null.
 	 */
 	public static CVMActivities getInst(){
		CVMActivities ret = null;
		try{
			ret = (CVMActivities)ActivityServices.getInstance();
		}catch(Exception ex){						 
			IlMessage msg = new IlMessage(3009,ex,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ret;
	}
	
	/**
	 * This method will return the previous or current CVM OM object
	 * @param oa - the order action Object
	 * @param currVersion - "Current" for the current version, anything else for the previous one
	 * @return a ApItem object
	 */
	public static ApItem getCVMComp(OmOrderActionImpl oa, String currVersion) {
		_log.debug("===> Enter ActivityServicesImpl --> getCVMComp()");

		ListSet componentsList = null;
		
		// Any value other than "Current", including "Previous" or null, selects the previous
		// version, and a missing previous version gives null at once.
		if (CVMConstants.atrCurrentOA.equals(currVersion))
			componentsList = oa.getAPITEM_REL().getAllComponents(APStatusTP.AC);
		
		else{
			ApVersion prevAPVer = oa.getAPITEM_REL().getPreviousVersion();
			if (prevAPVer==null)
				return null;
			componentsList= prevAPVer.getItemVal().getAllComponents(APStatusTP.AC);
		}
		
		if (componentsList == null || componentsList.isEmpty()){
			_log.debug("<=== Exit  ActivityServicesImpl --> getCVMComp()");
			return null;
		}

		Iterator componentIterator = componentsList.iterator();
		while (componentIterator.hasNext()){
			ApItem comp = (ApItem) componentIterator.next();
			// Only the first active component whose catalog caption is "Voicemail" is returned;
			// later matches are ignored.
			if (CVMConstants.atrCVM.equals(comp.getCATALOG_ITEM().getcaption())){
				_log.debug("<=== Exit  ActivityServicesImpl --> getCVMComp()");
				return comp;
			}
		}

		_log.debug("<=== Exit  ActivityServicesImpl --> getCVMComp()");
		return null;


	}
	
	
	/**
	 * This method gets from the given CVM comp object all the attached voicemail components of type TN
	 * @return List of TN attached voicemail components
	 */
	public static List<ApItem> getCVMMailboxComps(ApItem CVMComp){

		_log.debug("===> Enter ActivityServicesImpl --> getCVMMailboxComps()");

		// Primary_BAN and Primary_CTN are required here because populateV21CTNRequest later reads
		// them from this component; without them the result is null rather than an empty list.
		if (CVMComp == null || 
				CVMComp.getAttribute(CVMConstants.atrMainBan) == null ||
				CVMComp.getAttribute(CVMConstants.atrMainCTN) == null){
			_log.debug("<=== Exit  ActivityServicesImpl --> getCVMMailboxComps()");
			return null;
		}

		List<ApItem> custCVMMailbox = new ArrayList<ApItem>();
		List custComponents = null;
		

		custComponents = CVMComp.getAllComponents(APStatusTP.AC);

		if (custComponents == null || custComponents.isEmpty()){
			_log.debug("<=== Exit  ActivityServicesImpl --> getCVMMailboxComps()");
			return custCVMMailbox;
		}
		else{
			Iterator mailboxIterator = custComponents.iterator();
			while (mailboxIterator.hasNext()){
				ApItem mailBoxComp = (ApItem) mailboxIterator.next();

				// Keeps only "Attached_VoiceMail" components whose ATT_TYPE is "D" (TN); CTN
				// mailboxes of type "C" are left out.
				if (CVMConstants.atrMailbox.equals(mailBoxComp.getCATALOG_ITEM().getcaption()) 
						&& CVMConstants.PHONE_NUMBER_TYPE_TN.equals(mailBoxComp.getAttribute(CVMConstants.atrNumberType)))
					custCVMMailbox.add(mailBoxComp);
			}
		}

		_log.debug("<=== Exit  ActivityServicesImpl --> getCVMMailboxComps()");
		return custCVMMailbox;
	}




	/** Compares the two lists and returns the difference, i.e baseList - compareList.
	 * Components are matched by attached phone number and attached voicemail number.
	 * If compareList is null or empty, baseList itself is returned.
	 * @param baseList : BASE OA list
	 * @param compareList : COMPARE OA list
	 * @return List of Mailbox components that are attached in BASE OA and not in compare OA. 
	 */
	public static List<ApItem> getMailboxCompsDiff(List baseList, List compareList){

		_log.debug("===> Enter ActivityServicesImpl --> getMailboxCompsDiff()");
		List<ApItem> diffList = new ArrayList<ApItem>();
		ApItem baseComp = null;

		// An empty or null base list gives a new empty list, but an empty or null compare list
		// returns the base list object itself rather than a copy.
		if (baseList == null || baseList.isEmpty()){

			return diffList;
		}
		if (compareList == null || compareList.isEmpty()){
			return baseList;
		}
		Iterator baseIterator = baseList.iterator();

		boolean foundMatch;
		while (baseIterator.hasNext()){
			foundMatch = false;
			baseComp = (ApItem) baseIterator.next();
			if (compareList == null || compareList.isEmpty()){
				diffList.add(baseComp);
				break;
			}
			Iterator compareIterator = compareList.iterator();
			while (compareIterator.hasNext()){
				ApItem compareComp = (ApItem) compareIterator.next();
				// A base mailbox counts as matched only when both Attached_Phone_Number and
				// Attached_Voice_Mail_Number are equal; for example base (5551, 12) against
				// compare (5551, 13) does not match, so the base mailbox goes into the difference.
				if (compareComp.getAttribute(AttachedPhoneNumberCN).equals(baseComp.getAttribute(AttachedPhoneNumberCN)) &&
						compareComp.getAttribute(CVMConstants.atrCVMAttachedVoicemailNum).equals( 
								baseComp.getAttribute(CVMConstants.atrCVMAttachedVoicemailNum))){
					foundMatch = true;
					break;
				}
			}
			if (!foundMatch){
				diffList.add(baseComp);

			}
		}

		_log.debug("<=== Exit  ActivityServicesImpl --> getMailboxCompsDiff()");
		return diffList;
	}


	/**
	 * Provide requests are built against the current voicemail component and cease requests
	 * against the previous one; each half is skipped when its list or its component is null.
	 */
	public static ErrorCode sendRequestsToV21 (List mailboxCompsToProvide, ApItem currCustCVMComp,
			List mailboxCompsToCease, ApItem prevCustCVMComp){


		ObjectHolder outputFromAPI = new ObjectHolder();

		_log.debug("<=== Enter  ActivityServicesImpl --> sendRequestsToV21()"); 
		List<eMtrxRequestType> requestList = new ArrayList<eMtrxRequestType>();

		if (mailboxCompsToProvide != null && currCustCVMComp != null){
			Iterator itr = mailboxCompsToProvide.iterator();
			while (itr.hasNext()){
				ApItem comp = (ApItem) itr.next();
				requestList.add(populateV21CTNRequest(CVMConstants.atrActionConnect, comp, currCustCVMComp, true));
			}
		}

		if (mailboxCompsToCease != null && prevCustCVMComp != null){
			Iterator itr = mailboxCompsToCease.iterator();
			while (itr.hasNext()){
				ApItem comp = (ApItem) itr.next();
				requestList.add(populateV21CTNRequest(CVMConstants.atrActionRemove, comp, prevCustCVMComp, false));
			}
		}
		// With nothing to provide or cease, success is returned without calling the interface.
		if (requestList.size() == 0)	
			return ErrorCode.successCN;
		
		
		// Row ids count from 0 in list order, provides first; with two provides and one cease, the
		// provides get "0" and "1" and the cease gets "2". The choice object always exists because
		// populateV21CTNRequest sets it on every request.
		eMtrxRequestType[] inputToAPI = requestList.toArray(new eMtrxRequestType[requestList.size()]);
		Integer rowid = 0;
		for(eMtrxRequestType req : inputToAPI ) {
			req.getEMtrxRequestChoiceType().setRowid(rowid.toString());
			rowid++;
		}


		// All requests go out in one call; the output holder is not read afterwards and any
		// non-success code is returned unchanged.
		ErrorCode errorCode = CsSvBtCvmMtrxInterface.getInstance().csSvBtCvmMtrx(inputToAPI, outputFromAPI);

		if (!ErrorCode.successCN.equals(errorCode)) {
			_log.debug("<=== Exit ActivityServicesImpl --> sendRequestsToV21() - Failure");
			return errorCode;
		}


		_log.debug("<=== Exit  ActivityServicesImpl --> sendRequestsToV21()");
		return ErrorCode.successCN;
	}

	/**
	 * Header fields (BAN, subscriber number) come from the voicemail component and mailbox fields
	 * from the mailbox component; isProvide picks the order action type, while Action picks the
	 * connect fields or the cease marker. sendRequestsToV21 passes "Provide" with true and "Cease"
	 * with false.
	 */
	public static eMtrxRequestType populateV21CTNRequest (String Action, ApItem mailboxComp,
			ApItem cvmComp, boolean isProvide){


		_log.debug("===> Enter ActivityServicesImpl --> populateV21CTNRequest()");

		eMtrxRequestType tempReq = new eMtrxRequestType();
		EMtrxRequestTypeEMtrxRequestChoiceType requestChoiceType = new EMtrxRequestTypeEMtrxRequestChoiceType();

		// A non-numeric Primary_BAN leaves the ban unset and is only logged, so the request is
		// still built.
		if (Utils.isNumber(cvmComp.getAttribute(CVMConstants.atrMainBan))) 
			tempReq.setBan(Long.parseLong(cvmComp.getAttribute(CVMConstants.atrMainBan)));
		else
			_log.info("CVMActivities.populateV21CTNRequest :couldn't parse the value of " +
					CVMConstants.atrMainBan +" into long since it's not a number ");
		
		tempReq.setSubscriber_no(cvmComp.getAttribute(CVMConstants.atrMainCTN));
		tempReq.setProduct_type(CVMConstants.PHONE_NUMBER_TYPE_TN); //"D"
		if (Utils.isNumber(mailboxComp.getAttribute(CVMConstants.atrCVMAttachedVoicemailNum)))
		{
			// The same voicemail number fills both sub_mailbox and node_id. Values outside the
			// short range, such as 40000, leave both unset and are only logged.
			try {
			tempReq.setSub_mailbox(Short.parseShort(mailboxComp.getAttribute(CVMConstants.atrCVMAttachedVoicemailNum)));
			tempReq.setNode_id(Short.parseShort(mailboxComp.getAttribute(CVMConstants.atrCVMAttachedVoicemailNum)));		
			} catch (NumberFormatException e) {
				_log.info("CVMActivities.populateV21CTNRequest :couldn't parse the value of " +
						CVMConstants.atrCVMAttachedVoicemailNum +" into short since it's out of range ");
			}
		}
		else
			_log.info("CVMActivities.populateV21CTNRequest :couldn't parse the value of " +
					CVMConstants.atrCVMAttachedVoicemailNum +" into short since it's not a number ");
			
		tempReq.setVm_type("S");

		// The mailbox's AP id fills both the attach id and the order id.
		tempReq.setBT_APID_ATTACH(mailboxComp.getAPId());
		tempReq.setOrder_id(mailboxComp.getAPId());
		// The main AP id is the voicemail component's dominant AP id, and the customer id is taken
		// from its main item.
		tempReq.setBT_APID_MAIN(cvmComp.getDominantApId());
		tempReq.setBT_CUSTOMER_ID(cvmComp.getMainItem().getCustomerIdVal());
		if (isProvide)
			tempReq.setORDER_ACTION_TYPE("PR");
		else
			tempReq.setORDER_ACTION_TYPE("CH");

		// Only a connect fills the choice object: att_ban when the mailbox BAN is numeric, the
		// attached phone number, product type "C", the email and the provision and active flags. A
		// cease sets only mailbox_active_ind to "N" and keeps an empty choice object.
		if (CVMConstants.atrActionConnect.equals(Action)){
			if (Utils.isNumber(mailboxComp.getAttribute(CVMConstants.atrBAN))) 
				requestChoiceType.setAtt_ban(Long.parseLong(mailboxComp.getAttribute(CVMConstants.atrBAN)));
			requestChoiceType.setAtt_subscriber_no(mailboxComp.getAttribute(CVMConstants.atrCVMAttachedVoicemail));
			requestChoiceType.setAtt_product_type("C");

			tempReq.setMain_provision_ind("N");
			tempReq.setMailbox_active_ind("Y");
			requestChoiceType.setEmail(mailboxComp.getAttribute(CVMConstants.atrCVMEmail));
		}


		else // cease
			tempReq.setMailbox_active_ind("N");

		tempReq.setEMtrxRequestChoiceType(requestChoiceType);

		_log.debug("<=== Exit  ActivityServicesImpl --> populateV21CTNRequest()");

		return tempReq;

	}


	public static ErrorCode publishCVMRequestToV21(OmOrderActionImpl oa) {

		_log.debug("===> Enter ActivityServicesImpl --> publishCVMRequestToV21()");


		/*************************************************************
		 * step 1: get the CVM comp in the current and the previous version and extract their CVM mailbox comps
		 ************************************************************/
		ErrorCode errCode = ErrorCode.successCN;
		// Both lookups run on the same order action; the previous one is null when the order has
		// no previous version.
		ApItem currCustCVMComp = getCVMComp(oa, CVMConstants.atrCurrentOA);
		ApItem prevCustCVMComp = getCVMComp(oa, CVMConstants.atrPreviousOA);

		List<ApItem> CurrCVMMailboxComps = getCVMMailboxComps(currCustCVMComp);
		List<ApItem> prevCVMMailboxComps = getCVMMailboxComps(prevCustCVMComp);

		/*************************************************************
		 * step 2:create two Lists: mailboxCompsToProvide and mailboxCompsToCease
		 ************************************************************/
		List<ApItem> mailboxCompsToProvide = getMailboxCompsDiff(CurrCVMMailboxComps, prevCVMMailboxComps);
		// The two differences run in opposite directions: with current mailboxes {A, B} and
		// previous {B, C}, A is provided and C is ceased. With no previous voicemail component
		// every current mailbox is provided and the cease list is empty.
		List<ApItem> mailboxCompsToCease = getMailboxCompsDiff(prevCVMMailboxComps, CurrCVMMailboxComps);

	
		/************************************************************
		 * step 3: send the provide and cease requests to V21 in one call
		 *************************************************************/

		errCode = sendRequestsToV21(mailboxCompsToProvide, currCustCVMComp, mailboxCompsToCease, prevCustCVMComp);

		_log.debug("<=== Exit  ActivityServicesImpl --> publishCVMRequestToV21()");
		return errCode;
	}

	/**
	 * A new CVMConstants is built on each call to reach its instance reason map; unknown codes
	 * give, for example, "Invalid message code:(42)", and a null code gives "Invalid message
	 * code:(null)".
	 */
	public static String GetCVMEgligibilityString(String eligibilityReasonCode){

		CVMConstants consts = new CVMConstants();
		String eligibilityReasonText = consts.reasonMap.get(eligibilityReasonCode);
		if (eligibilityReasonText == null)
			return "Invalid message code:(" + eligibilityReasonCode + ")";

		return eligibilityReasonText;

	}
	
	
	/**
	 * This method tries to find, for a given phone number, an active attached voicemail component it is attached to
	 * @param TN- the phone number item
	 * @return the active attached voicemail component, or null if there is none
	 */
	public static ApItem isAttached(ApItem TN) {
		
		// Only associations of type RE are requested; each one's dominant item is then checked.
		ListSet assItems = TN.getAssociations(false, 
				EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,AssociationTypeTP.RE), 
				new TypedList(RoleTP.Role.class), 
				new TypedList(CatalogItemTypeTP.CatalogItemType.class), 
				Boolean.FALSE, null);
		
		
		if (assItems == null || assItems.isEmpty()) 
			return null;
		else{
			for (Iterator iter = assItems.iterator(); iter.hasNext();){
				
				ApAssociation apAss = (ApAssociation)iter.next();
				ApItem domItem = apAss.getDominantItem();
				
				// Associations without a dominant item are skipped instead of ending the search.
				if (domItem == null) 
					continue;
				
				// The first dominant item with caption "Attached_VoiceMail" whose status equals
				// the AC code is returned; a null status never matches.
				if (domItem.getCATALOG_ITEM().getCaptionVal().equals(CVMActivities.AttachedVoiceMailCN) &&
						( domItem.getStatus() != null && domItem.getStatus().equals(APStatusTP.AC.getCode()) )){
					return domItem;
				}
			}
		}
		return null;

	}
	
	
	/**
	 * load dipObject information to cache
	 * @param serviceID
	 * @param customerID
	 * @param assignedProductID
	 * @param catalogReferenceRelationID
	 * @param catalogReferenceRelationVersion 
	 */
	public static void loadDispObjects2Cache(String serviceID, String customerID, String assignedProductID, String catalogReferenceRelationID, String catalogReferenceRelationVersion) {

		// Five EQUAL filters are built, each holding one value; note that customerID is filtered
		// as SubscriptionGroupID.
		SelectionCriteria selCriteria = new SelectionCriteria();
		CihFilterInfo[] cihFilerInfo= new CihFilterInfo[5];
		cihFilerInfo[0] = new CihFilterInfo();
		cihFilerInfo[0].setFilterField("AssignedProductID");
		cihFilerInfo[0].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		String [] filterValue0 = {assignedProductID}; 
		cihFilerInfo[0].setFilterValueList(filterValue0);
		cihFilerInfo[1] = new CihFilterInfo();
		cihFilerInfo[1].setFilterField("SubscriptionGroupID");
		cihFilerInfo[1].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		String [] filterValue1 = {customerID}; 
		cihFilerInfo[1].setFilterValueList(filterValue1);
		cihFilerInfo[2] = new CihFilterInfo();
		cihFilerInfo[2].setFilterField("ServiceID");
		cihFilerInfo[2].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		String [] filterValue2 = {serviceID}; 
		cihFilerInfo[2].setFilterValueList(filterValue2);
		cihFilerInfo[3] = new CihFilterInfo();
		cihFilerInfo[3].setFilterField("CatalogReferenceRelationID");
		cihFilerInfo[3].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		String [] filterValue3 = {catalogReferenceRelationID}; 
		cihFilerInfo[3].setFilterValueList(filterValue3);
		cihFilerInfo[4] = new CihFilterInfo();
		cihFilerInfo[4].setFilterField("CatalogReferenceRelationVersion");
		cihFilerInfo[4].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
		String [] filterValue4 = {catalogReferenceRelationVersion}; 
		cihFilerInfo[4].setFilterValueList(filterValue4);
		
		selCriteria.setFilterCriteria(cihFilerInfo);
		SearchReferencedAssignedProductService searchRefAPService = (SearchReferencedAssignedProductService)Factory.CreateAnon(SearchReferencedAssignedProductService.class);
		searchRefAPService.setSelectionCriteria(selCriteria);
		SearchInfo searchInfo = new SearchInfo();
		searchRefAPService.setSearchInfo(searchInfo);
		PaginationInfo paginationInfo = new PaginationInfo();
		// The result list is capped at the search utility's configured maximum record count.
		paginationInfo.setMaxListSize(AppInitializer.getSearchUtilityMaxRecordsLimit());
		searchRefAPService.setPaginationInfo(paginationInfo);


		// No search result is read here, so any effect comes from running the stateful service. A
		// CihBaseException is pushed as message 3009 and the method returns normally, so callers
		// see no failure.
		try {
			CihICSHandler.executeStatefulService(searchRefAPService);
			
		} catch (CihBaseException e) { 
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}	

	/**
	 * Checks only the catalog caption, with no number type test, so it accepts both TN and CTN
	 * mailboxes.
	 */
	public static boolean isAttachedVoiceMail(ApItem component){
		PcCatalogItem catalogItem = component.getCatalogItem();
		return CVMConstants.atrMailbox.equals(catalogItem.getCaptionVal());
		
	}
	
	public static boolean isCTNVoiceMail(ApItem component)
	{
		boolean isAVM = isAttachedVoiceMail( component);
		// Type "C" is the opposite of the "D" filter that getCVMMailboxComps applies.
		boolean isCTN = CVMConstants.PHONE_NUMBER_TYPE_CTN.equals(component.getAttribute(CVMConstants.atrNumberType));
		
		return isAVM && isCTN;

	}
	
	public static boolean isPhoneLine(ApItem product)
	{
		// A missing Line_of_Business attribute gives false.
		return "Phone".equals(product.getAttribute("Line_of_Business"));
	}
	
	/**
	 * get the version that exists before the change
	 * 
	 * @param rhp
	 * @return phone number before the change or null if none exits
	 */
	public static String getPreviousNumber(ApItem rhp) {
		// Returns the previous version's Phone_Number only when it differs from the current one;
		// current 5551234 with previous 5559876 gives "5559876". No current number (logged as an
		// error), no previous version or an unchanged number each give null.
		String currentPhoneNumber = null;
		currentPhoneNumber = rhp
				.getAttribute("Phone_Number");

		if (currentPhoneNumber == null) {
			log.error("CVMActivities.isTNnumberChanged: no phone number attribute on the TN "
					+ rhp.getAPIdVal());
			return null;
		}

		if (rhp.getPreviousVersion() != null) {
			String previousPhoneNumber = rhp.getPreviousVersion().getAttribute(
					"Phone_Number");
			if (!currentPhoneNumber.equals(previousPhoneNumber))
				return previousPhoneNumber;
		}

		return null;

	}



}
