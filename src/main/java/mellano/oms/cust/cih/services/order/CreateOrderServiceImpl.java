/*
 * Extends the base create-order service with extra steps that run after the order is created, all
 * inside one transaction. inputMapping copies extra request fields into the internal input and
 * keeps any credit evaluation info in a field. executeImpl then runs the base creation and stamps
 * dates, reason codes and contacts on the new order and its actions. It also fills return-method
 * attributes for mass-cease actions, copies reason codes and port-out MSISDN/SIM data onto AP
 * items, and sends a CRM credit check when credit info was given. Finally it adds kit and promo
 * dynamic attributes and checks the customer's delinquency. Any non-success result or exception
 * clears a shared commit flag, so the finally block rolls everything back.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cih.services.order.CreateOrderService;
import mellano.oms.cih.services.order.HandleDistribution;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.mass.MassProvideOfferWorker;
import mellano.oms.cust.npc.OrderSummaryInfoImpl;
import mellano.oms.cust.ocs.lib.CreateOrderInternalInputImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Contact;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CreateOrderServiceImpl extends CreateOrderService {
    MassProvideOfferWorker massProvideOfferWorker;

    /**
     * Shared by all instances; executeImpl uses it to turn any caught exception into a
     * CihBaseException before rethrowing.
     */
    private static CihErrorHandler errorHandler=new CihErrorHandler();
    private static final Log _log = (Log)LogManagerFactory.get().find(CreateOrderServiceImpl.class);
    

    /**
     * Set by inputMapping only when the request order carries credit evaluation info. When it is
     * non-null, executeImpl fills the external reference and calls sendCreditCheck2CRM, which
     * reads it without a null check.
     */
    private CreditEvaluationInfo creditEvaluationInfo = null;
	/**
	 * Recomputed by executeImpl from the first provide action's offer. It keeps its previous value
	 * when there is no provide action or no main node.
	 */
	private boolean isMultiLineOffer;
    
    protected CreditEvaluationInfo getCreditEvaluationInfo() {
        return creditEvaluationInfo;
    }

    protected void setCreditEvaluationInfo(CreditEvaluationInfo creditEvaluationInfo)
    {
        this.creditEvaluationInfo = creditEvaluationInfo;
    }
  
    
    public boolean isMultiLineOffer() {
		return isMultiLineOffer;
	}

	public void setMultiLineOffer(boolean isMultiLineOffer) {
		this.isMultiLineOffer = isMultiLineOffer;
	}

	/**
	 * super runs first so the internal input exists before the extra fields are written onto it.
	 * Each cast assumes the internal input is a CreateOrderInternalInputImpl.
	 */
	protected void inputMapping() throws CihBaseException {
		super.inputMapping();
		
		String agencyCode = getInput().getOrder().getCollectionAgencyCodeX9();
		((CreateOrderInternalInputImpl) getInputInternal()).setAgencyCode(agencyCode);
		
		String deMigrationInd = getInput().getOrder().getDeMigrationIndX9();
		((CreateOrderInternalInputImpl)getInputInternal()).setmDeMigrationIndicator(deMigrationInd);

		// Set the Upgrade Provide flag on the order
		((CreateOrderInternalInputImpl)getInputInternal()).setUpgradeEquipProvide(getInput().getOrder().isUpgradeEquipmentProvide());
		
		// Copied only when present, so an absent value leaves any earlier credit evaluation info
		// in place.
		if (getInput().getOrder().getCreditEvaluationInfoX9()!= null)
		{
			setCreditEvaluationInfo(getInput().getOrder().getCreditEvaluationInfoX9());
		}

		// Port-out # MAP
		((CreateOrderInternalInputImpl) getInputInternal()).setPortOutMap(getInput().getOrder().getCeasePortOutMapX11());

		// The installation fee is nested two levels deep, so each level is null-checked before it
		// is read.
		if (getInput().getOrder() != null && getInput().getOrder().getCheckCustomerCreditX9() != null
				&& getInput().getOrder().getCheckCustomerCreditX9().getInstallationFeeX11() != null) {
			((CreateOrderInternalInputImpl) getInputInternal())
					.setInstallationFee(getInput().getOrder().getCheckCustomerCreditX9().getInstallationFeeX11());
		}

		// Installation address support
		if (null != getInput().getOrder() && !StringUtil.isEmptyOrNull(getInput().getOrder().getAddressIDX9()))
		{
			((CreateOrderInternalInputImpl)getInputInternal()).setInstallationAddress(getInput().getOrder().getAddressIDX9());
		}
	}

	/**
	 * Runs the base order creation and every extension step in a single transaction. It returns
	 * the first non-success code, or throws a CihBaseException; in both cases the transaction is
	 * rolled back.
	 */
	protected ErrorCode executeImpl() throws CihBaseException
    {
		String contactID = null, defaultReasonCode = null;
		boolean isMassProvideOrPortIn = false, isIVRProvideOrIVRPortIn = false, isMassCeaseOrIVRCease = false;
		String actionType = null, salesChannel = null;
		
		// Read only by the finally block. Every failure path clears it before returning or
		// throwing, so only a full success commits.
		boolean commit = true;
		try 
		{
			// Started before super.executeImpl so the base creation and the extension updates
			// below commit or roll back together.
			IlSession.startTransaction();
			
			//start regular execution while in transaction scope.
			ErrorCode res = super.executeImpl();
			// if the base method failed return the error code.
			if (res != ErrorCode.successCN)
			{
				commit = false;
				return res;
			}
			
			//------------------extension logic--------------------------------
			OmOrder order=getOrderFromInternaloutput();
			// Later steps need the order's unit id and customer id, so a missing order or a
			// missing id aborts with errorCN and a rollback.
			if (order == null || order.getorderUnitId()==null || order.getcustomerId() == null)
			{
			    commit = false;
			    return ErrorCode.errorCN;
			}
			

			// A contact given in the request takes priority over the customer's stored contact
			// that is looked up further down.
			if (contactCheck())
			{
				contactID = getInput().getOrder().getContact().getPersonID().getId();
				//set the order contact
				order.setContactIdVal(contactID);
			}

			// Set the service required date
			Date srd = DateTime.getDate();
			order.setserviceRequiredDate(srd);

			String customerID = order.getcustomerId();
			
			// actionType, salesChannel and both mass/IVR flags are overwritten on each pass. After
			// the loop they hold the values of the last provide action only.
			List<OrderActionSummaryInfo> allOAs = getOutputInternal().getOrderSummaryInfo().getProvideOAs();
			for (OrderActionSummaryInfo orderAction : allOAs) 
			{
				// Set the provide OA service required date
				orderAction.getOrderAction().setserviceRequiredDate(srd);

				// set default action reason code if needed
				if (ActivityServicesImpl.isStringNullOrEmpty(orderAction.getOrderAction().getReasonIdVal()))
				{
					// The default depends on the action's order type. The reason set here is later
					// copied to AP items by populateReasonIdToApItem.
					defaultReasonCode = ActivityServicesImpl.getInst().getDefaultActionReasonID(orderAction.getOrderAction().getOrderTypeNameVal());
					orderAction.getOrderAction().setReasonIdVal(defaultReasonCode);
				}

				actionType = orderAction.getOrderAction().getOrderTypeNameVal().getCode();
				salesChannel = orderAction.getOrderAction().getsalesChannel();
				isMassProvideOrPortIn = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannel, actionType);
				isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannel, actionType);
				
				// Once a contact is found, it is reused for the later actions. The customer lookup
				// repeats only while contactID is still null.
				if (null == contactID && (isMassProvideOrPortIn || isIVRProvideOrIVRPortIn))
				{
					contactID=getContactIDFromCustomer(customerID);
				}
				orderAction.getOrderAction().setContactIdVal(contactID);
			}

			// The flags tested here come from the last provide action only. An order-level contact
			// already set from the request is never overwritten.
			if ((isMassProvideOrPortIn||isIVRProvideOrIVRPortIn) && null==order.getContactIdVal())
			{
				order.setContactIdVal(contactID);				
			}
			
			// This second pass covers every order action, not just provide actions, to find mass
			// or IVR cease actions.
			OrderSummaryInfoImpl orderSummaryInfo = (OrderSummaryInfoImpl) getOutputInternal().getOrderSummaryInfo();
			if (orderSummaryInfo != null && orderSummaryInfo.getOrder() != null)
			{
				List<OmOrderAction> oas = orderSummaryInfo.getOrder().getOMORDER_ACTION_CHILDs();
				
				if (oas != null)
				{
					for (Iterator iterator = oas.iterator(); iterator.hasNext();)
					{
						OmOrderAction omOrderAction = (OmOrderAction) iterator.next();
						if (omOrderAction != null)
						{
							actionType = omOrderAction.getOrderTypeNameVal().getCode();
							salesChannel = omOrderAction.getsalesChannel();
							isMassCeaseOrIVRCease =	ActivityServicesImpl.getInst().isMassCeaseOrIVRCease(salesChannel, actionType);
							if (isMassCeaseOrIVRCease)
							{
								populateAttributesForMassCeaseOA(omOrderAction);
							}
						}
					}
				}
			}
			
			// Must run after the loop above, so that default reason codes are already on the
			// actions. populateRelevantInfoforPortOut also relies on these reason ids.
			populateReasonIdToApItem();
			
			populateRelevantInfoforPortOut();
			
			// Set the isMultiLine flag on order level
			if (allOAs.size()>0)
			{

				// Only the first provide action decides the order-level multiline flag.
				OrderActionSummaryInfo orderAction = allOAs.get(0);

				NPCMainNode mainNode = null;

				if (null != orderAction)
					mainNode = orderAction.getCurrentMainNode().getMainNode();

				if (null != mainNode)
				{

					String dynPropVal = mainNode.getItem().getOffer().getCatalogItem().getDynBillPropValueByName("IS_MULTILINE");
					// Only the exact value "1" counts as multiline; a missing or other value sets
					// false.
					if (dynPropVal != null && dynPropVal.equals("1")){
						isMultiLineOffer = true;
					}else{
						isMultiLineOffer = false;
					}
				}
			}

			if (creditEvaluationInfo != null)
			{
				
				String orderID = order.getorderUnitId();
				
				//Set the externalOrderID on order level
				String extRefID = getInput().getOrder().getRefOrderIDX9();
				// An empty reference or the placeholder "DUMMYORDER" is replaced by a generated
				// id. Any other value is stored unchanged.
				if (StringUtil.isEmptyOrNull(extRefID) || "DUMMYORDER".equals(extRefID) )
				{
					extRefID= CreateCreditForOrderUtil.populateExternalOrderId();
					order.setExtReferenceNumVal(extRefID);
				}
				else
					order.setExtReferenceNumVal(extRefID);
				
				// A failed CRM credit check rolls back the whole order creation, including the
				// base creation.
				res = sendCreditCheck2CRM(orderID, customerID);
				if (res != ErrorCode.successCN)
				{
				    commit = false;
				    return res;
				}
				
				// The hook's return code is ignored, so an override cannot fail the order through
				// it.
				postSendCreditCheck2CRMHook();
			}

            // Set relevant dynamic information for Kit provisioning.
            // Check if order is multiline and order is created through SS, need to add the dynamic information for kit SKU/Kit Type.
            if (isMultiLineOffer() && (SalesChannelImplTP.SS.getCode().equals(order.getsalesChannel()))) 
            {
				setDynamicAttributeForKit(order);
			}

			// "PromoRemoval" and "CPDPromoRemoval" are stored as they are, and null stores
			// "NothingRemoved". Any other non-null value adds no attribute.
			String cpdPromoFlag = getInput().getOrder().getCpdPromoFlagX11();
			if(null != cpdPromoFlag){
				if("PromoRemoval".equals(cpdPromoFlag)){			
					((OmOrderImpl) order).addDynAtrToContainer(OmDYNAtrNameImplTP.CASE_CPD_PROMO_CHANGE, "PromoRemoval");
				} else if("CPDPromoRemoval".equals(cpdPromoFlag)){
					((OmOrderImpl) order).addDynAtrToContainer(OmDYNAtrNameImplTP.CASE_CPD_PROMO_CHANGE, "CPDPromoRemoval");
				}
			}else{
				((OmOrderImpl) order).addDynAtrToContainer(OmDYNAtrNameImplTP.CASE_CPD_PROMO_CHANGE, "NothingRemoved");
			}


            // Check the customer delinquent status against the order actions
            String customerId = getOrderFromInternaloutput().getCustomerIdVal();
            // The customer is looked up again by id. When no customer is found, the delinquency
            // check is skipped and the order succeeds.
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
            if(customer != null) {
                
                res = ActivityServicesImpl.getInst().checkCustomerDelinquentStatusFromOa(customer ,getInput().getOrderActions());
                    if(res != ErrorCode.successCN) {
                        commit = false;
                        return res;
            }
                
                
           }
			return ErrorCode.successCN;
		}
		catch (Exception e) 
		{
			commit = false;
			// Message 3009 is pushed with the exception before conversion, so the session's
			// message stack records the original cause.
			IlMessage msg = new IlMessage(3009,e, true);
            IlSession.getSession().getMessageStack().push(msg);
            CihBaseException cihE = errorHandler.convertAnyException2CihBaseException(e);
            throw cihE;
		}
		finally 
		{
			// Runs on every path. It commits only when commit is still true, that is, on the
			// success return.
			IlSession.endTransaction(commit);
		}
    }
    

    /**
     * Fills the customer and order ids into the CRM request held in creditEvaluationInfo and calls
     * CRM synchronously, returning CRM's error code. The response holder is not read afterwards. A
     * missing request pushes message 1000581 and returns errorCN.
     */
    protected ErrorCode sendCreditCheck2CRM(String orderID, String customerID)
    {
        // send AddCreditEvaluationCRMRequest to CRM
        // start sync call to CRM CreditEvaluation
        AnyObjectHolder responseHolder = new AnyObjectHolder();
        AddCreditEvaluationCRMRequest crmRequest = creditEvaluationInfo.getCreditEvaluationCRMX9();
        if (crmRequest == null)
        {
            IlMessage msg = new IlMessage(1000581, "AddCreditEvaluationCRMRequest");
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        crmRequest.setCustomerIdX9(customerID);
        crmRequest.setOrderIdX9(orderID);
        return CrmInterfaceImpl.getCrmInstanceImpl().AddCreditEvaluation(crmRequest, responseHolder);

    }


    /**
     * Walks output, summary info and order, and returns null if any link is missing rather than
     * throwing.
     */
    protected OmOrder getOrderFromInternaloutput() 
	{
	     OmOrder order = null;
	    CreateOrderInternalOutput outputInternal = getOutputInternal();
	    if (outputInternal != null && 
	        outputInternal.getOrderSummaryInfo() != null &&
	        outputInternal.getOrderSummaryInfo().getOrder() != null) {
	        order = outputInternal.getOrderSummaryInfo().getOrder();
	    }
	    return order;
	}

	
    /**
     * Extension point called after a successful credit check; by default it does nothing and
     * returns success.
     */
    protected ErrorCode postSendCreditCheck2CRMHook()
    {
        return ErrorCode.successCN;
    }

	/**
	 * True only when the whole chain from input down to the person id is non-null, so executeImpl
	 * can read the id without further checks.
	 */
	protected boolean contactCheck() 
	{
		if (getInput()!=null 	&& getInput().getOrder()!=null 
				&& getInput().getOrder().getContact()!=null 
				&& getInput().getOrder().getContact().getPersonID()!=null
				&& getInput().getOrder().getContact().getPersonID().getId()!=null)
			return true;
		else 
			return false;
	}
    
    
    
    
	/**
	 * Adds nothing; the base mapping is returned unchanged.
	 */
	protected Object outputMapping() throws CihBaseException {
		return super.outputMapping();
	}

	/*
	 * Kit Provisioning requires this information. When Order is
	 * created through SS for cluster with KIT offer , we need to persist
	 * relevant dynamic information .
	 */
	
	protected void setDynamicAttributeForKit(OmOrder mOrder) {

		// Scans the order retrieval criteria for KIT_SKU and EQUIPMENT_TYPE. If a name appears
		// twice, the last value wins. A name that is absent leaves null, and both attributes are
		// still added.
		String mEquipment_type = null;
		String mKit_SKU = null;
		DynamicAttribute[] mAttributes = (DynamicAttribute[]) getInput().getOrder().getOrderDetails().getOrderRetrievalCriteria();
		for (DynamicAttribute attr : mAttributes) {
			if ("KIT_SKU".equals(attr.getName())) {
				mKit_SKU = (String) attr.getValue();
			}else if("EQUIPMENT_TYPE".equals(attr.getName())){
				mEquipment_type = (String) attr.getValue();
			}	 

		}

		((OmOrderImpl) mOrder).addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_SKU, mKit_SKU);
		((OmOrderImpl) mOrder).addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_TYPE, mEquipment_type);

	}

	/**
	 * For each order action with a non-empty reason id, looks up the DynReason domain value by
	 * that code and sets it on the action's related AP item. Actions without an AP item are
	 * skipped.
	 */
	private void populateReasonIdToApItem()
	{
		OrderSummaryInfoImpl orderSummaryInfo = (OrderSummaryInfoImpl) getOutputInternal().getOrderSummaryInfo();
		
		if (orderSummaryInfo != null && orderSummaryInfo.getOrder() != null)
		{
			List<OmOrderAction> oas = (List<OmOrderAction>) orderSummaryInfo.getOrder().getOMORDER_ACTION_CHILDs();
			
			if (oas == null)
				return;
			for (Iterator iterator = oas.iterator(); iterator.hasNext();)
			{
				OmOrderAction omOrderAction = (OmOrderAction) iterator.next();
				if (omOrderAction != null)
				{
					String reasonIdVal = omOrderAction.getReasonIdVal();
					if (!ActivityServicesImpl.isStringNullOrEmpty(reasonIdVal))
					{
						ApItem apitem_RELVal = omOrderAction.getAPITEM_RELVal();
						if (apitem_RELVal != null)
						{
							apitem_RELVal.setReasonVal((DynReasonTP.DynReason) (Object) OmsDomain.findByCode(DynReasonTP.DynReason.class, reasonIdVal));
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Returns the contact id of the customer's stored contact, or null when the customer has no
	 * contact.
	 */
	protected String getContactIDFromCustomer(String customerID)
	{
		String contactID = null;
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
		
		Contact contact = customer.getcontactVal();
		
		if (null!=contact)
			contactID = contact.getContactIdVal();
		
		return contactID;
	}
	
	/**
	 * Gathers the child implemented products of every implemented offer, plus every modified
	 * product, from all input order actions. It then passes them with the output order's child
	 * actions to HandleDistribution in a separate transaction.
	 */
	protected ErrorCode setDistributionForOutput() throws Exception 
	{
		List<OmOrderAction> orderActions = getOutputInternal().getOrderSummaryInfo().getOrder().getChildProcessObjects();		
		List<ImplementedProduct> implProds = new ArrayList<>();
			
		for (OrderActionData oaData : getInput().getOrderActions())
		{
			if (oaData.getImplementedOffers()!=null)
			for (ImplementedOffer implOffer : oaData.getImplementedOffers())
			{
				implProds.addAll(Arrays.asList(implOffer.getChildImplementedProducts()));
			}
			if (oaData.getModifiedProducts() != null)
			{
				implProds.addAll(Arrays.asList(oaData.getModifiedProducts()));
			}
		}
		
		// If the transaction cannot start, its status is returned and no distribution is done.
		ErrorCode status = IlSession.startTransaction();
		if (status != ErrorCode.successCN)
		{
			return status;
		}
		try 
		{
			HandleDistribution handleDistribution = (HandleDistribution) Factory.CreateAnon(HandleDistribution.class);
			handleDistribution.setDistribution(orderActions, implProds);

			// The status of the commit becomes the method's result.
			status = IlSession.endTransaction(true);
			return status;
		} catch (Exception e)
		{
			// Rolls back and rethrows, so the caller sees the original exception.
			IlSession.endTransaction(false);
			throw e;
		}
	}

	/**
	 * This method is used to populate the msisdn from canceled ap
	 * item to active ap item
	 * 
	 * @param activeApItem
	 * @param canceledApItem
	 * 
	 */
    public void populateRelevantMSISDN(ApItem activeApItem, ApItem canceledApItem) 
    {
        // Copies only when the service ids differ. For example, active id A and canceled id B
        // gives the active item B and the canceled item's MSISDN, while equal ids leave it
        // untouched.
        if (!Objects.equals(activeApItem.getServiceIdVal(), canceledApItem.getServiceIdVal())) 
        {
            activeApItem.setAtrValue("MSISDN", canceledApItem.getAtrValue("MSISDN"));
            activeApItem.setServiceIdVal(canceledApItem.getServiceIdVal());
        }
    }

	/**
	 * This method is used to populate the sim from canceled ap item
	 * to active ap item
	 * 
	 * @param activeApItem
	 * @param canceledApItem
	 * 
	 */
    public void populateRelevantSIM(ApItem activeApItem, ApItem canceledApItem) 
    {
        // The SIM is found through each item's main item, so the active and canceled SIM
        // components are compared by their service ids.
        ApItem actvSIM = (ApItem) EPCDependentServices.getInstance().getSimComponentFromMainNode(activeApItem.getMainItem());
        ApItem cancSIM = (ApItem) EPCDependentServices.getInstance().getSimComponentFromMainNode(canceledApItem.getMainItem());
        
        if (null != actvSIM && null != cancSIM && !Objects.equals(actvSIM.getServiceIdVal(), cancSIM.getServiceIdVal())) 
        {
            
            // The old SIM is removed and a fresh child of the same catalog item is added under the
            // same parent. The new component is then fetched again from the main node, because the
            // removed object is no longer the one attached.
            actvSIM.removeItem();
            
            actvSIM.getParentVal().addChildByName(actvSIM.getCatalogItem().getCIdVal());
            
            ApItem newSIM = (ApItem) EPCDependentServices.getInstance().getSimComponentFromMainNode(activeApItem.getMainItem());
            // ICCID, IMSI_ATT and the service id are copied from the canceled SIM onto the newly
            // added SIM.
            newSIM.setAtrValue("ICCID", cancSIM.getAtrValue("ICCID"));
            newSIM.setAtrValue("IMSI_ATT", cancSIM.getAtrValue("IMSI_ATT"));
            newSIM.setServiceIdVal(cancSIM.getServiceIdVal());
        }
    }

    /**
	 * This method checks whether the canceled component was provisioned:
	 * returns true if the provisioning date is not blank
	 * 
	 * @param apItem
	 * 
	 * @see mellano.oms.apcore.ApItem
	 */
    public boolean isCanceledAfterPONR(ApItem apItem) {
        // A non-null provisioning date means the item was provisioned before it was canceled.
        Date caProvDate = apItem.getProvisioningDateVal();
        return caProvDate != null;
    }

    /**
	 * This method is used to populate the relevant msisdn and SIM
	 * from canceled item to active item
	 * 
	 * @see mellano.oms.apcore.ApItem
	 */
    public void populateRelevantInfoforPortOut() 
    {
        // Applies only to order actions whose reason id is "NPDEAC". For these, the MSISDN and SIM
        // of each canceled, provisioned version are copied onto the action's active AP item.
        OrderSummaryInfoImpl orderSummaryInfo = (OrderSummaryInfoImpl) getOutputInternal().getOrderSummaryInfo();
        if (orderSummaryInfo != null && orderSummaryInfo.getOrder() != null) 
        {
            List<OmOrderAction> oas = orderSummaryInfo.getOrder().getOMORDER_ACTION_CHILDs();
            if (oas == null)
                return;

            for (Iterator iterator = oas.iterator(); iterator.hasNext();) 
            {
                OmOrderAction omOrderAction = (OmOrderAction) iterator.next();
                if (omOrderAction != null) 
                {
                    String reasonIdVal = omOrderAction.getReasonIdVal();
                    if (!ActivityServicesImpl.isStringNullOrEmpty(reasonIdVal)) 
                    {

                        //The user selected this reason during Port out scenario
                        if ("NPDEAC".equals(reasonIdVal)) 
                        {
                            ApItem apitem_RELVal = omOrderAction.getAPITEM_RELVal();

                            // Every cancelled version is checked; when several qualify, each one's
                            // data is applied in turn, so the last one wins.
                            ListSet versions = apitem_RELVal.getObjVal().getCancelledVersions();

                            for (int i = 0; i < versions.size(); i++) {
                                ApVersion version = (ApVersion) versions.get(i);

                                // Only versions in state CA are used; others are skipped.
                                if (version.getVersionStateVal() == APStateTP.CA) {
    
                                    ApItem caApItem = (ApItem) version.getContextMainItem();
                                    if (null != caApItem && isCanceledAfterPONR(caApItem)) {
                                        populateRelevantMSISDN(apitem_RELVal, caApItem);
                                        populateRelevantSIM(apitem_RELVal, caApItem);
                                    }
                                }
                            }
                        }

                    }

                }

            }
        }

    }

	 /**
		 * <br/> 
		 * AP items handling for Mass CEASE:<br/> 
		 1- Traverse all components of the OA AP item<br/> 
		 2- If the component is wireline Equipment/SIM/STB/SMC/Modem, set its "Return_Method"
		 attribute from the configured acquisition type mapping<br/>
		 3- If the return method is "TECH", set on order level:<br/>
		 IS_TECHNICIAN_REQUIRED=true<br/>
		 IS_TO_CREATE_PICKUPCASE=true<br/>
		 and add RETURN_METHOD on OA level<br/>
		 4- Set the credit score on OA level<br/>
		 */
	
	private void populateAttributesForMassCeaseOA(OmOrderAction omOrderAction) {
		// Holds the return method of the last matching component. The TECH check below therefore
		// depends only on that last component.
		String returnMethod = null;
		String acquisitionType = null;
		if (null != omOrderAction) {
			OmOrderImpl omOrder = (OmOrderImpl) omOrderAction.getorder();
			ApTechImpl apTech = (ApTechImpl) omOrderAction.getAPITEM_RELVal();
			if (apTech != null) {
				List<ApTechImpl> components = apTech.getAllComponents(null);
				
				for(ApTechImpl component : components){
					if(EquipmentHelper.isComponentWirelineEquipmentOrSIMOrSTBOrSMCorModem(component)){
						//1. Check acquisition_Type
						acquisitionType = component.getAttribute("Acquisition_Type");
						//2. If not found then check Acquisition_Type_WL
						if(Utils.isNullOrEmpty(acquisitionType) && null != component.getMainItem() && ((ApTechImpl)component.getMainItem()).isWireline())
						{
							acquisitionType = component.getAttribute("Acquisition_Type_WL");
						}
						// An acquisition type with no entry in the configured map yields null, and
						// null is then written as Return_Method.
						returnMethod = calculateReturnMethod(acquisitionType);
						//3. Set the attribute Return_Method
						//TODO: Move the string to constant
						component.setAttribute("Return_Method", returnMethod);
						
					}
				}
			}
			// The order-level flags and the action-level RETURN_METHOD are set only when the final
			// return method is "TECH".
			if (null != returnMethod && "TECH".equals(returnMethod)) {
				//set at order level
				omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED, Boolean.valueOf(true));
				omOrder.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE, Boolean.valueOf(true));
				//Make entry for Return_Method on OA level
				((OmOrderActionImpl) omOrderAction).addDynAtrToContainer(OmDYNAtrNameTP.RETURN_METHOD, returnMethod);
			}
			
			// Runs for every mass-cease action, even one with no AP item or no matching
			// components.
			setCreditScoreIntoDynAttr(omOrderAction);

		}
	}
	
/**
 * Rebuilds the configuration map on every call and looks up the acquisition type in it. A type
 * missing from the map returns null.
 */
private String calculateReturnMethod(String acquisitionType){
	String returnMethod = null;
	HashMap<String, String> AcquitionAndReturnmap = getMapForAcquitionTypeAndReturnMethod();
	returnMethod = AcquitionAndReturnmap.get(acquisitionType);
	
	return returnMethod;
	
}
	
/**
	 * <br/>
	 * Facilitator method<Br/> gets the delimited configuration for
	 * acquisition Map and translate it in hash map object for fast and cleaner
	 * access<br/>
	 * 
	 * @return
	 */
	protected HashMap<String, String> getMapForAcquitionTypeAndReturnMethod() {
		// The configured string is split into a map, with ":" and ";" passed as the separators.
		String delimitedString = ConfigItemServices.getConfigValueByName("VALID_ACQUISITION_TYPE_FOR_MASS_CEASE");
		HashMap<String, String> resultMap = UtilsImpl.getInstance().string2MapByValueAndPairSeparators(delimitedString,
				":", ";");
		return resultMap;
	}


	/**
	 * Fetches the customer's credit evaluation from CRM and stores a non-empty credit score on the
	 * action. On any failure it only logs, and order creation goes on.
	 */
	private void setCreditScoreIntoDynAttr(OmOrderAction oa) {
		AnyObjectHolder out = new AnyObjectHolder();
		ErrorCode errorCode = CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(oa.getCustomerIdVal(), out);

		// Only errorCN counts as a failure here, so any other returned code still has its holder
		// value read.
		if (!ErrorCode.errorCN.equals(errorCode)) {
			CreditCheckInfo creditCheckInfo = (CreditCheckInfo) out.value;
			if (null != creditCheckInfo && !StringUtil.isEmptyOrNull(creditCheckInfo.getm_CreditScore())) {
				((OmOrderActionImpl) oa).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDIT_SCORE_REF,
						creditCheckInfo.getm_CreditScore());
			} else {
				_log.error(
						"CreateOrderServiceImpl::setCreditScoreIntoDynAttr - RetrieveCreditEvaluation CRM EJB returned NULL response / NULL or EMPTY CreditScore value for customer ID: "
								+ oa.getCustomerIdVal() + " Hence CREDIT_SCORE_REF dynAtrVal will not be set on OA level ");
			}
		} else {
			_log.error(
					"CreateOrderServiceImpl::setCreditScoreIntoDynAttr - RetrieveCreditEvaluation CRM EJB returned ERROR response for customer ID: "
							+ oa.getCustomerIdVal() + " Hence CREDIT_SCORE_REF dynAtrVal will not be set on OA level ");
		}
	}

}
