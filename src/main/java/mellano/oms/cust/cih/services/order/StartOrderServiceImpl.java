/*
 * Validates and enriches a start-order request before the inherited start-order flow builds the
 * order, then adds extra data to the order it creates. inputMapping first runs the blocking
 * checks: collection, aging and, when a config switch is on, mixed wireline technologies. It then
 * either maps a mass offer and stops, or sets the service required date, rebuilds BCB offers,
 * appends the GLP installation fee offer and stores credit-check data in the customer proxy's
 * general storage, which outputMapping clears. executeImpl runs the future-order and port-out
 * checks and the inherited execution inside one IlSession transaction, then writes order
 * attributes and the external reference. The instance fields carry results from one step to a
 * later one, such as the fee OA index and the service-id map.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.NegotiatedOffer;
import mellano.oms.apcore.rule_services.om.NegotiatedProduct;
import mellano.oms.cih.mapping.CihExternalDatatypesFilter;
import mellano.oms.cih.mapping.MessageServicesUtil;
import mellano.oms.cih.mapping.ProductConfigurationMapper;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.cih.mapping.ProductConfigurationMapperImpl;
import mellano.oms.cust.infra.CollectionBlockingRules;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.massrequest.hooks.MassRequestHooks;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.exceptions.OmsCreateRequestFailedException;
import mellano.oms.infra.exceptions.OmsDataNotFoundException;
import mellano.oms.infra.exceptions.OmsInvalidImplementationException;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.cih.services.order.StartOrderServicePHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.CreateRequestFailedException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.assignedproduct.lib.AssignedOfferID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.order.lib.OrderDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class StartOrderServiceImpl extends StartOrderServicePHD
{
	/**
	 * Appended to the rethrown NumberFormatException when an aging period config value cannot be
	 * parsed as an integer, including when it is absent, since Integer.valueOf(null) also throws
	 * NumberFormatException.
	 */
	private static final String ERROR_AGING_CONFIG_MISSING = "Please, check if the aging period parameter is missing on configuration table. ";
	protected static final Log LOG_CN = LogManagerFactory.get().find(StartOrderServiceImpl.class);
	/**
	 * Running totals of HFC and DTH plan technologies that countDifferentWirelineProduct writes
	 * during blockdifferentWirelineProducts; the order is refused when both are above zero.
	 */
	private int countHFC = 0;
	private int countDTH = 0;
	/**
	 * Position in getOrderActionData() of the OA that receives the GLP installation fee offer.
	 * isToAddInstallationFee sets it, and inputMapping reads it only after that call has returned
	 * true.
	 */
	private int installationFeeOAIndex = 0;
	/**
	 * Maps the service id of each assigned main item to the OA data that references it.
	 * isPortOutValidationRequired fills it, and the port-out checks read it. When two OAs touch
	 * items with the same service id, the later OA replaces the earlier one.
	 */
	public HashMap<String, OrderActionData> msisdnOrderActionMap = new HashMap<String, OrderActionData>();
	    /** GLP offer cid */
	public static final String INSTALLATION_FEE_GLP_OFFER = "23195491";
	
 /**
  * Plan Type values from catalog billing properties that isWirelinePlanAndInstallationFeeNotAdded
  * treats as wireline.
  */
 public static enum WirelinePlanTypes
       {
		HFT, SAT, SATP, HFU, HFC, TF, HFB, VSA, HFTC, SATC, HFUC, HFCC, TFC, HFBC, VSAC, BAFI;
           /**
            * Case-sensitive linear match against the constant names. For example "HFC" returns
            * true, "hfc" returns false, and null returns false because equals(null) is false.
            */
           public static boolean contains(final String s)
            {
               for(final WirelinePlanTypes WirelinePlanType : WirelinePlanTypes.values()) {
                    if(WirelinePlanType.name().equals(s)) {
                        return true;
                    }
                }
                return false;
            }
        }
	
	/**
	 * Calls super.inputMapping first so the OA data exists, then runs the blocking checks; any of
	 * them can throw InvalidUsageException before the input is changed. The remaining steps edit
	 * the OA data arrays in place, so the inherited execution sees the rebuilt BCB offers and the
	 * appended fee offer.
	 */
	@Override
	protected void inputMapping() throws CihBaseException
	{
		OrderActionData[] ordActDataArray = null;
		ImplementedOffer implOffer = null;
		String strOfferCid = null;
		ImplementedOffer[] implemOfferArray = null;
		AssignedOfferID assignOfferID = null;
		String strBCBOfferCIDAttribute = null;
		super.inputMapping(); 
        collectionBlockingCheck();
        agingBlockingCheck();
        if (checkIfF744SwitchEnable()){
              blockdifferentWirelineProducts();
            }
        // A mass request returns here, so the SRD, BCB, installation fee and credit-check steps
        // are all skipped for it.
        if (mapInputForMassOrder()) {
			return;			
		}
		// The SRD is set only for a new order, one that has no order ID yet. It takes the input
		// date, or the current date when no date is given. For an existing order it stays null.
		srd = null;
		OrderDetails details = this.getOrder().getOrderDetails();
		// Begin - Mapping ServiceRequiredDate(SRD)
		if (this.getOrder().getOrderID() == null)
		{
			if (details != null)
			{
				srd = details.getServiceRequiredDate();
			}
			if (srd == null)
			{
				srd = DateTime.getDate(); // default value is current date
			}
		}

		ordActDataArray = super.getOrderActionData();
		if (ordActDataArray == null)
		{
			return;
		}
		// A null configured BCB CID turns off the offer rebuild below.
		strBCBOfferCIDAttribute = RogersInitializer.getInstance().getBcbOfferCID();
		implemOfferArray = new ImplementedOffer[1];
		// Only the first implemented offer of each OA is compared. When its master id equals the
		// BCB CID, the whole array of that OA is replaced by a single rebuilt offer, so any other
		// offers on that OA are dropped.
		for (int i = 0; i < ordActDataArray.length; i++)
		{
			if (ordActDataArray[i].getImplementedOffers() != null)
			{
				assignOfferID = ordActDataArray[i].getImplementedOffers()[0].getAssignedOfferID();
				strOfferCid = EntityIDBaseAssist.getOMSMasterId(assignOfferID);
				if (strBCBOfferCIDAttribute != null)
				{
					if (strBCBOfferCIDAttribute.equals(strOfferCid))
					{
						implOffer = createImplementedOfferForBCBOA(strOfferCid, ordActDataArray[i]);
						implemOfferArray = new ImplementedOffer[] { implOffer };
						ordActDataArray[i].setImplementedOffers(implemOfferArray);
					}
				}
			}
		}
		// Add GLP Installation Fee for Fixed Products create and port-in orderActions
		if (isToAddInstallationFee() &&
				UtilsImpl.getInstance().getInstallationFee(this.rootCustomerID) > 0){
			ImplementedOffer installationFeeGLPOffer = null;
			ProductConfigurationMapperImpl pcMapperPHD = (ProductConfigurationMapperImpl) ProductConfigurationMapperImpl.getInstance();
			
			// The mapper can return null for this CID, and in that case the selected OA keeps its
			// offers unchanged.
			installationFeeGLPOffer= pcMapperPHD.createImplementedOfferByCID(INSTALLATION_FEE_GLP_OFFER);
			if(null!=installationFeeGLPOffer){
				// The selected OA is known to have a non-null offers array, because
				// isToAddInstallationFee required it.
				ImplementedOffer[] srcImplArray = ordActDataArray[installationFeeOAIndex].getImplementedOffers();
				// The new array is one element longer. The existing offers keep their positions
				// and the GLP offer goes last; for example, two offers become three, with GLP at
				// index 2.
				ImplementedOffer[] newImplArray = new ImplementedOffer[srcImplArray.length + 1];
				int len =1;
				for(int i=0;i<srcImplArray.length;i++){
					System.arraycopy(srcImplArray, i, newImplArray, i, len);
				}
				newImplArray[srcImplArray.length] = installationFeeGLPOffer;
				ordActDataArray[installationFeeOAIndex].setImplementedOffers(newImplArray);
				LOG_CN.info(new StringBuilder(
						"INSTALLATION FEE GLP OFFER(CID: ")
				        .append(INSTALLATION_FEE_GLP_OFFER).append(") have been added")
				        .toString());
			}
			LOG_CN.info(new StringBuilder(
			        "INSTALLATION FEE GLP OFFER(CID: ")
			        .append(INSTALLATION_FEE_GLP_OFFER).append(") is not added")
			        .toString());
		}
		// The cast assumes the customer lookup returns the MlCustomerPHDImpl subtype.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(rootCustomerID);
		CaptureAccDataFromCreditCheck captureAccDataFromCreditCheck = (CaptureAccDataFromCreditCheck) Factory
				.CreateAnon(CaptureAccDataFromCreditCheck.class);
		String externalOrderId = this.getOrder().getExternalOrderIdX9();
		// Credit evaluation data is captured only when the request carries an external order ID
		// and the customer is not prepaid.
		if (!Utils.isNullOrEmpty(externalOrderId) && !customer.isPrepaid())
		{
			CreditCheckInfo ceInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(customer.getcustomerId());
			if (!UtilsImpl.getInstance().isNullObject(ceInfo))
			{
				captureAccDataFromCreditCheck.setAcquisitionTypeX9(ceInfo.getm_AcquisitionType());
				captureAccDataFromCreditCheck.setCreditGamaX9(ceInfo.getm_Gama());
				captureAccDataFromCreditCheck.setCreditPlanTypeX9(ceInfo.getm_PlanType());
				captureAccDataFromCreditCheck.setCreditPurchaseLimitX9(ceInfo.getm_PurchaseLimit());
				captureAccDataFromCreditCheck.setCreditScoreX9(ceInfo.getm_CreditScore());
				captureAccDataFromCreditCheck.setTotalNumberOfLinesX9(ceInfo.getm_TotalNumberOfLines());
				// Stored under CHECK_CREDIT_INFO in the shared general storage, which is cleared
				// again in outputMapping.
				Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
				generalStorage.put("CHECK_CREDIT_INFO", captureAccDataFromCreditCheck);
			}
		}
	}
	
	/**
	 * check if GLP installation fee should be added
	 * 
	 * @return true or false
	 */
	private boolean isToAddInstallationFee()
	{
		// Picks the first OA whose action type is provide, port-in or provide-part-of-move, that
		// has implemented offers, and that includes a wireline plan needing installation without a
		// GLP offer. The order must also hold no existing OA with the GLP offer. Returning at the
		// first match means at most one OA gets the fee.
		for (int i = 0; i < getOrderActionData().length; i++)
		{
			OrderActionTypeRVT oaType = getOrderActionData()[i].getOrderActionInfo().getOrderActionDetails().getActionType();
			ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def
			        .findByCode(oaType.getValueAsString());
			// provide OA or port in 
			if ((OaNameGroupPHDImpl.getInst().isProvideOA(actionType) || OaNameGroupPHDImpl.getInst().isPortInOA(actionType)
					|| OaNameGroup.getInstance().isProvidePartOfMoveOA(actionType))
			        && checkExistingOAOnCurrentOrder() && getOrderActionData()[i].getImplementedOffers() != null
			        && isWirelinePlanAndInstallationFeeNotAdded(getOrderActionData()[i].getImplementedOffers()))
			{
				installationFeeOAIndex = i;
				return true;
			}
		}
		return false;
	}
	/**
	 * check that no existing OA on the current order already holds the GLP installation fee offer
	 * 
	 * @return true or false
	 */
	private boolean checkExistingOAOnCurrentOrder()
	{
		 // A new order, one without an ID, has no saved OAs, so the result is true. Otherwise the
		 // order ID minus its last character is used to load the saved OAs, and finding any OA
		 // whose AP item offer has the GLP CID gives false.
		 if (null != getOrder().getOrderID())
         {
             String orderId = getOrder().getOrderID().getOrderID();
             ListSet orderActions = OmOrderAction.getOrderActionByOrderId(removeLastChar(orderId));
             for (Object oa: orderActions)
                 {
                 OmOrderActionImpl orderAction = (OmOrderActionImpl) oa;
                 ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
                 // A missing AP item or offer gives a null CID, and that OA is skipped.
                 String offerCID = null != apItem ? null != apItem.getOffer() ? apItem.getOffer().getCATALOG_ITEM().getCIdVal() : null
                         : null;
                 if(offerCID != null && offerCID.equals(INSTALLATION_FEE_GLP_OFFER))
                	 return false;
                 
             }
         }
		 return true;
	}
	/**
	 * Drops the final character, so "12345X" becomes "12345". The string must be non-empty,
	 * otherwise substring throws StringIndexOutOfBoundsException.
	 */
	private static String removeLastChar(String str) {
	    return str.substring(0,str.length()-1);
	}
	/**
	 * Check if installation fee is added and offer is of type wireline  
	 * 
	 * @return true or false
	 */
	private boolean isWirelinePlanAndInstallationFeeNotAdded(ImplementedOffer[] implementedOffers)
	{
		// Returns true when at least one offer's catalog definition has a Plan Type listed in
		// WirelinePlanTypes and Installation Needed equal to "Yes", and no offer in the array has
		// the GLP CID. For example, [HFC plan needing installation] gives true, while [that plan,
		// GLP offer] gives false.
		boolean isWirelinePlan = false;
		boolean isInstallationFeeGLPOfferAdded=false;
		for (int i = 0; i < implementedOffers.length; i++)
		{
			ImplementedOffer impOffer = implementedOffers[i];
			OrderingCatalogOfferID catOfferID = impOffer.getAvailableOffer().getCatalogOffer().getCatalogOfferID();
			String offerCID = OPCEntityIDBaseAssist.getOPCCatalogID(catOfferID);
			if(INSTALLATION_FEE_GLP_OFFER.equals(offerCID)){
				isInstallationFeeGLPOfferAdded=true;
			}
			String offerVersion = OPCEntityIDBaseAssist.getOPCVersion(catOfferID);
			// A null or empty version is passed to the lookup as -2147483647 instead of being
			// parsed. A non-numeric version throws NumberFormatException.
			int ver = offerVersion != null && offerVersion.length() > 0 ? Integer.parseInt(offerVersion) : -2147483647;
			ProductOfferDefinition pcOffer = (ProductOfferDefinition) PcCatalogItem.getCatalogItemByCidAndVersion(offerCID, ver);
			// When no catalog definition is found, both properties are null, and contains(null)
			// rejects the offer.
			String planType = null!=pcOffer?pcOffer.getDynBillPropValueByName("Plan Type"):null;
			String isInstallationNeeded = null!=pcOffer?pcOffer.getDynBillPropValueByName("Installation Needed"):null;

			if ((WirelinePlanTypes.contains(planType)) && ("Yes".equals(isInstallationNeeded)))
			{
				isWirelinePlan = true;
			}
			
		}
		return isWirelinePlan && !isInstallationFeeGLPOfferAdded;
	}
	/**
	 * Aging limitation business rules
	 * 
	 * @throws InvalidUsageException
	 */
	@SuppressWarnings("unchecked")
	protected void agingBlockingCheck() throws InvalidUsageException
	{
		// Only ES OAs that have assigned product refs are checked. Each referenced item is read as
		// of the current time. TFI and FTEL items go to the wireline rules and wireless items to
		// the wireless rules; null items and other kinds pass. The ID list is declared outside the
		// OA loop and only grows, so a later ES OA checks the earlier OAs' IDs again.
		ApTechImpl apMainItem;
		List<String> mainItemApIdList = new LinkedList<String>();
		// Iterating over all OAs in Order:
		for (OrderActionData currOaData : this.getOrderActionData())
		{
			AssignedProductRef[] apRefs = currOaData.getAssignedProducts();

			OrderActionTypeRVT oaType = currOaData.getOrderActionInfo().getOrderActionDetails().getActionType();
			boolean hasAPRefs = !UtilsImpl.isNullOrEmpty(apRefs);
			/*
			 * Check if there is an ES OA with assigned product ref:
			 */
			if (hasAPRefs && ActionTypeTPImpl.ES.getCode().equals(oaType.getValueAsString()))
			{
				mainItemApIdList.addAll(assignedProductsIDsList(apRefs));
				for (String apID : mainItemApIdList)
				{
					ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();
					apMainItem = (ApTechImpl) ApController.getAssignedItem(apID, ApDatetime.getCurrent(), oStatus_valueH);
					if (apMainItem != null && (apMainItem.isTFI() || apMainItem.isFTEL() ))
					{
						blockAgingForWireline(apMainItem);
					} 
					else if (apMainItem != null && apMainItem.isWireless())
					{
						blockAgingForWireless(apMainItem);
					}

				}
			}
		}
	}

	/**
	 * Aging limitation business rules for Wireless product.
	 * 
	 * @param apMainItem
	 * @throws InvalidUsageException 
	 */
	protected void blockAgingForWireless(ApTechImpl apMainItem) throws InvalidUsageException
	{
		/*
		 * Get configuration for aging period.
		 */
		int agingColCE = 0;
		int agingCE = 0;
		// Prepaid and postpaid offers read separate config names. In both cases the COL value is
		// the period for collection (CL) items and the VOL value is the period for voluntary (CE)
		// items.
		if (apMainItem.isOfferPrepaid())
		{
			try {
				agingColCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELESS_PR_AGING_COL_CE"));
				agingCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELESS_PR_AGING_VOL_CE"));
			} catch (NumberFormatException e) {
				throw new NumberFormatException (Arrays.toString(e.getStackTrace()) + ERROR_AGING_CONFIG_MISSING);
			}
		} 
		else
		{
			try {
				agingColCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELESS_PP_AGING_COL_CE"));
				agingCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELESS_PP_AGING_VOL_CE"));
			} catch (NumberFormatException e) {
				throw new NumberFormatException (Arrays.toString(e.getStackTrace()) + ERROR_AGING_CONFIG_MISSING);
			}
		}
		IlMessage msg = null;
		// The action type comes from the assigned item itself, not from the OA in the request.
		String actionType = apMainItem.getOrderActionType().getCode();

		// Any other action type passes without a check. A blocked case throws the matching
		// voluntary or collection message.
		if (ActionTypeTPImpl.CE.getCode().equals(actionType) && validateAgingPeriod(agingCE, apMainItem))
		{
			msg = new IlMessage(MsgImpl.BlockingAgingPeriodVoluntaryCE);
			throw new InvalidUsageException(msg.getMsgText());
		}
		else if (ActionTypeTPImpl.CL.getCode().equals(actionType) && validateAgingPeriod(agingColCE, apMainItem))
		{
			msg = new IlMessage(MsgImpl.BlockingAgingPeriodCollectionCE);
			throw new InvalidUsageException(msg.getMsgText());
		}
		
	}

	/**
	 * Aging limitation business rules for Wireline product.
	 * 
	 * @param apMainItem
	 * @throws InvalidUsageException 
	 */
	protected void blockAgingForWireline(ApTechImpl apMainItem) throws InvalidUsageException
	{
		/*
		 * Get configuration for aging period.
		 */
		int agingColCE = 0;
		// Wireline reads a single pair of config values, with no prepaid or postpaid split; the CE
		// and CL rules are the same as for wireless.
		int agingCE = 0;
		try {
			agingColCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELINE_AGING_COL_CE"));
			agingCE = Integer.valueOf(ConfigItemServices.getConfigValueByName("WIRELINE_AGING_VOL_CE"));
		} catch (NumberFormatException e) {
			throw new NumberFormatException (Arrays.toString(e.getStackTrace()) + ERROR_AGING_CONFIG_MISSING);
		}

		IlMessage msg = null;
		String actionType = apMainItem.getOrderActionType().getCode();

		if (ActionTypeTPImpl.CE.getCode().equals(actionType) && validateAgingPeriod(agingCE, apMainItem))
		{
			msg = new IlMessage(MsgImpl.BlockingAgingPeriodVoluntaryCE);
			throw new InvalidUsageException(msg.getMsgText());
		}
		else if (ActionTypeTPImpl.CL.getCode().equals(actionType) && validateAgingPeriod(agingColCE, apMainItem))
		{
			msg = new IlMessage(MsgImpl.BlockingAgingPeriodCollectionCE);
			throw new InvalidUsageException(msg.getMsgText());
		}
	}

	/**
	 * Checks currentDate vs. aging date = provisioning date plus aging
	 * period. if 'true' - block the request.
	 * 
	 * @param agingPeriod
	 * @param apItem
	 * @return
	 * @throws InvalidUsageException 
	 */
	private boolean validateAgingPeriod(int agingPeriod, ApTechImpl apItem) throws InvalidUsageException
	{
		// Blocks only when now is strictly after the provisioning date plus agingPeriod days. For
		// example, provisioning on day 10 with a 30-day period blocks from just after day 40, and
		// the exact same instant is not blocked. addDays moves the holder's date in place.
		Date currDate = DateTime.getDate();
		DateHolder provDateHolder = new DateHolder(apItem.getProvisioningDate());
		DateTime.addDays(provDateHolder, agingPeriod);
		boolean isToBlock = currDate.compareTo(provDateHolder.value) > 0 ? true : false;
		return isToBlock;
	}

	/**
	 * Commit is cleared for a CihBaseException or a runtime exception. An early return from either
	 * check below still ends the transaction with commit true.
	 */
	@Override
        protected ErrorCode executeImpl() throws CihBaseException
	{
		// The future-order and port-out checks run before super.executeImpl, so a refused request
		// never reaches order creation. The order attributes are written after it, because they
		// need the created OmOrder.
		boolean commit = true;
		IlSession.startTransaction();
		ErrorCode errorCode = ErrorCode.successCN;
		try
		{
			errorCode = handleFutureOrders();
			if (errorCode != ErrorCode.successCN)
			{
				return errorCode;
			}
			errorCode = isPortOutValidationRequired();
			if (errorCode != ErrorCode.successCN)
			{
				return errorCode;
			}
			errorCode = super.executeImpl();
			
			// Clears the coupon code and previous coupon code on the AP item of every child OA of
			// the created order. The cast assumes each AP item is an ApTechImpl.
			for(Object oa: this.getOmOrder().getOMORDER_ACTION_CHILDs()){
				((ApTechImpl)((OmOrderAction)oa).getAPITEM_RELVal()).setCouponCodeVal(null);
				((ApTechImpl)((OmOrderAction)oa).getAPITEM_RELVal()).setPreviousCouponCodeVal(null);
			}
			String equipmentType = null;
         	String kitSKU = null;
         	equipmentType = getStartOrderInput().getEquipmentTypeX9();
         	kitSKU = getStartOrderInput().getKitSKUX9();
         	// The multiline kit attributes are written only when both the equipment type and the
         	// kit SKU are present; one without the other writes neither.
         	if (null != equipmentType && null != kitSKU)
         		{
 		        OmOrderImpl order = (OmOrderImpl) getOmOrder();
 		        order.addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_TYPE, equipmentType);
 		        order.addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_SKU, kitSKU);
         		}
			// Save On Behalf of User attributes
			saveOnBehalfOrderAttributes();
			// Save Store ID user attribute
			saveStoreIdUserAttribute();
			// Populate External Order Id.
			String externalOrderId= this.getOrder().getExternalOrderIdX9();
			// When the request has no external order ID, a generated one is used, so the order's
			// external reference number is always set.
			if(Utils.isNullOrEmpty(externalOrderId)){
				externalOrderId=CreateCreditForOrderUtil.populateExternalOrderId();
			}
			this.getOmOrder().setExtReferenceNumVal(externalOrderId);
		
		}
		catch (CihBaseException e)
		{
			commit = false;
			throw e;
		}
		catch (RuntimeException e)
		{
			commit = false;
			throw e;
		}
		finally
		{
			IlSession.endTransaction(commit);
		}
		return errorCode;
	}

	/**
	 * Copies the campaign ID, campaign description, on-behalf user ID and dealer code from the
	 * request into the order's dynamic attributes. Empty values are skipped, and nothing is
	 * written when no OmOrder exists.
	 */
	protected void saveOnBehalfOrderAttributes()
	{
		// Extract On Behalf User Id and Campaign Id
		String campaignID = null;
		String campaignDesc = null;
		String onBehalfUID = null;
		String onBehalfDealerCode = null;
		OmOrderImpl orderImpl = null;

		campaignID = getOrder().getCampaignIDX9();
		campaignDesc = getOrder().getCampaignDescX9();
		onBehalfUID = getOrder().getOnBehalfUIDX9();
		onBehalfDealerCode = getOrder().getOnBehalfDealerCodeX9();
		orderImpl = (OmOrderImpl) getOmOrder();
		if (orderImpl == null)
		{
			return;
		}
		// Add attributes to OM Order DynAtrContainer
		if (!Utils.isNullOrEmpty(campaignID))
		{
			orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.CampaignId, campaignID);
		}
		if (!Utils.isNullOrEmpty(campaignDesc))
		{
			orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.CampaignDesc, campaignDesc);
		}
		if (!Utils.isNullOrEmpty(onBehalfUID))
		{
			orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfUserId, onBehalfUID);

		}
		else if (!Utils.isNullOrEmpty(getOrder().getOnBehalfLoginNameX11()))
		{
			orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfUserId, getOrder().getOnBehalfLoginNameX11());
		}
		if (!Utils.isNullOrEmpty(onBehalfDealerCode))
		{
			orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfDealerCode, onBehalfDealerCode);
		}
	}

	/**
	 * Saves the sales channel and dealer code of the on behalf user, or of the logged in user if there is none.
	 * 
	 * @param loggedInUser
	 * @param onBehalfUser
	 */

	protected void saveOnBehalfDealerCodeAndSalesChannelDetails(HrmUserImpl loggedInUser, HrmUserImpl onBehalfUser)
	{
		// Uses the on-behalf user when one is present, and otherwise the logged-in user. Each
		// value is written only when it is non-empty. The loggedInUser argument must be non-null
		// in the fallback branch.
		if (UtilsImpl.getInstance().isNullObject(onBehalfUser))
		{
			String loggedInUserSalesChannel = loggedInUser.getChannel();
			String loggedInUserDealerCode = loggedInUser.getmDealerCodeVal();
			if (!Utils.isNullOrEmpty(loggedInUserSalesChannel))
			{
				((OmOrderImpl) getOmOrder()).addDynAtrToContainer(OmDYNAtrNameImplTP.ONBESALESCHANNEL, loggedInUserSalesChannel);
			}
			if (!Utils.isNullOrEmpty(loggedInUserDealerCode))
			{
				((OmOrderImpl) getOmOrder()).addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfDealerCode, loggedInUserDealerCode);
			}

		}
		else
		{
			String onBehalfUserSalesChannel = onBehalfUser.getChannel();
			String onBehalfUserDealerCode = onBehalfUser.getmDealerCodeVal();
			if (!Utils.isNullOrEmpty(onBehalfUserSalesChannel))
			{
				((OmOrderImpl) getOmOrder()).addDynAtrToContainer(OmDYNAtrNameImplTP.ONBESALESCHANNEL, onBehalfUserSalesChannel);
			}
			if (!Utils.isNullOrEmpty(onBehalfUserDealerCode))
			{
				((OmOrderImpl) getOmOrder()).addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfDealerCode, onBehalfUserDealerCode);
			}

		}
	}

	/**
	 * Save Store Id User attribute in Order Attribute(dynamic table)
	 */
	protected void saveStoreIdUserAttribute()
	{
		// Reads the store ID of the session user. Nothing is written when there is no user or the
		// store ID is empty.
		String sroreID = null;
		OmOrderImpl orderImpl = null;
		orderImpl = (OmOrderImpl) getOmOrder();
		HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
		if (user != null)
		{
			sroreID = user.getStoreId();
			if (!Utils.isNullOrEmpty(sroreID))
			{
				orderImpl.addDynAtrToContainer(OmDYNAtrNameTP.StoreId, sroreID);
			}
		}
	}

	/**
	 * Checks the collection blocking flag at customer level for each OA in request
	 * 
	 * @throws CihBaseException
	 */
    protected void collectionBlockingCheck() throws CihBaseException
	{
		// Without a root customer ID or a customer record, no OA is checked.
		MlCustomer customer = null;

		// Fetching customer data for root customer:
		if (rootCustomerID != null)
		{
			customer = MlCustomer.GetCustomer(rootCustomerID, null);
		}
		if (customer == null)
			return;
		
		OrderActionData[] ordActDataArray = super.getOrderActionData();
		if (ordActDataArray != null)
		{
			// Each OA's action type is passed with the customer ID to CollectionBlockingRules. The
			// first blocked OA throws, with its action type code in the message.
			for (int i = 0; i < ordActDataArray.length; i++)
			{
				OrderActionTypeRVT oaType = getOrderActionData()[i].getOrderActionInfo().getOrderActionDetails().getActionType();
				ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def
				        .findByCode(oaType.getValueAsString());

				if (CollectionBlockingRules.checkIfBlocksOA(customer.getCustomerIdVal(), actionType))
				{
					IlMessage msg = new IlMessage(MsgImpl.CollectionRestrictPreordering, oaType.getValueAsString());
					throw new InvalidUsageException(msg.getMsgText());

				}
			}
		}
	}
	
    /** Adds the mass offer to the OrderActionData input of the first mass OA. **/
     protected boolean mapInputForMassOrder() throws CihBaseException
     {
     	// Only the first mass OA is changed: its implemented offers are replaced by the single
     	// mass offer, and the true result makes inputMapping stop. If the mass offer cannot be
     	// built, the request fails with FailedToCreateMassOA.
     	for(int i =0;i < this.getOrderActionData().length;i++){
     		OrderActionTypeRVT oaType = getOrderActionData()[i].getOrderActionInfo().getOrderActionDetails().getActionType();
    		String oaTypeCode = oaType.getValueAsString();
    		ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaTypeCode);
    		ImplementedOffer[] implOffers = new ImplementedOffer[1];
	    	 ImplementedOffer implOffer = null;

	         if (OaNameGroupPHDImpl.getInst().isMassOA(actionType))
	         {
	        	 implOffer = createImplementedOfferforMassOA();
	        	 if(implOffer == null)
	        	 {
	               IlMessage msg = new IlMessage(MsgImpl.FailedToCreateMassOA);
	               throw new InvalidUsageException(msg.getMsgText());
	        	 }
	              implOffers[0] = implOffer;
	              
	          	 getOrderActionData()[i].setImplementedOffers(implOffers);
	          	 return true;
	         }
         }
        return false;

     }
     
     public ImplementedOffer createImplementedOfferforMassOA() 
     {
    	 // The CID comes from MassRequestHooks, and the result can be null when the mapper cannot
    	 // build an offer for it.
    	 String massOfferCid = MassRequestHooks.getInstance().getCIDForMassOffer();
    	 ProductConfigurationMapperImpl mapper = (ProductConfigurationMapperImpl) ProductConfigurationMapperImpl.getInstance();
		 ImplementedOffer  implOffer = mapper.createImplementedOfferByCID(massOfferCid);
		 return implOffer;
     }
        
     @Override
     //Override the product level call of ProductConfigurationMapper in startProcessesForSelectedProducts
 	protected void startProcessesForSelectedProducts(ImplementedOffer[] implOffers, String custID, OmOrderAction  existingOA, OrderActionData orderActionData) throws CihBaseException, OmsDataNotFoundException, OmsCreateRequestFailedException,
 			OmsInvalidUsageException, OmsInvalidImplementationException {
 		// The request counts as mass when any OA in it is a mass OA, not only the OA passed in. A
 		// non-mass request is handed to the inherited processing unchanged.
 		boolean massRequest = false;
 		for(int i =0;i < this.getOrderActionData().length;i++){
 		OrderActionTypeRVT oaType = getOrderActionData()[i].getOrderActionInfo().getOrderActionDetails().getActionType();
 		String oaTypeCode = oaType.getValueAsString();
 		ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaTypeCode);
 		    if (OaNameGroupPHDImpl.getInst().isMassOA(actionType)){
 		    	 massRequest = true;			
 		      }
 		   } 

 		if (massRequest == false){
 		super.startProcessesForSelectedProducts(implOffers, custID, existingOA, orderActionData);
 		}else{
 			
 		// An empty offers array is refused with IlMessage 1000166.
 		if (implOffers.length == 0)
 		{
 		IlMessage msg = new IlMessage(1000166);
 		throw new InvalidUsageException(msg.getMsgText());
 		}
 		boolean isValid = ProductConfigurationMapper.getInstance().validateImplementedOfferArray(implOffers);

 		if(!isValid)
 		{
 		// Validation leaves its findings on the session message stack, and these are joined into
 		// one multi-line exception text.
 		List messages = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
 		MessageServicesUtil msgUtils = MessageServicesUtil.getInstance();
 		throw new InvalidUsageException(msgUtils.ilmessagesToMultiLineMessage(messages));
 		}
 		List<NegotiatedOffer> negotiatedOffers = new ArrayList<NegotiatedOffer>();
 		for (int i = 0; i < implOffers.length; i++)

 		{
 		ImplementedOffer impOffer = implOffers[i];
 		NegotiatedOffer negOffer = new NegotiatedOffer();
 		// get the pcOffer from the implemented offer
 		OrderingCatalogOfferID catOfferID = impOffer.getAvailableOffer().getCatalogOffer().getCatalogOfferID();
 		String offerCID = OPCEntityIDBaseAssist.getOPCCatalogID(catOfferID);
 		String offerVersion = OPCEntityIDBaseAssist.getOPCVersion(catOfferID);
 		int ver = offerVersion != null && offerVersion.length() > 0 ? Integer.parseInt(offerVersion) : -2147483647;
 		ProductOfferDefinition pcOffer = (ProductOfferDefinition) PcCatalogItem.getCatalogItemByCidAndVersion(offerCID, ver);
 		negOffer.setPcOffer(pcOffer);
 		// set the temporary id
 		negOffer.setTemporaryID(impOffer.getTemporaryID());
 		DataMapper.map(IlSession.getSession(), impOffer, negOffer);
 		
 		((NegotiatedProduct)negOffer.getProducts().get(0)).setActionType(ActionTypeTPImpl.MR);

 		negotiatedOffers.add(negOffer);
 		

 		}

 		// A null custID falls back to the customer ID of the current order.
 		String customerID = custID != null ? custID : getOmOrder().getCustomerIdVal();
 		handleNegotiatedOffers(negotiatedOffers, customerID, existingOA);

 		// After the negotiated offers are handled, the order moves to status EX. The first OA in
 		// the inherited createdOAs list, if any, moves to NE.
 		OmOrder currOrder = getOmOrder();
 		currOrder.setOrderStatusVal(OrderStatusTP.EX);

 		if (!createdOAs.isEmpty())

 		{

 		OmOrderActionPHD currOa = (OmOrderActionPHD) createdOAs.get(0);

 		if (currOa != null)
 		{
 		currOa.setOrderActionStatusVal(OrderActionStatusTP.NE);
 		}
 		} 		}
 		}

     /**
      * Creates the implemented offer for a BCB OA, with the OA address as installation address of its products.
      * @param iOfferCid
      * @param iOrdActionData
      * @return
      */
     protected ImplementedOffer createImplementedOfferForBCBOA(String iOfferCid, OrderActionData iOrdActionData)
     {
         // Builds the offer from its CID and sets the OA's address as the installation address of
         // every child product. All products share the single PhysicalAddressHeader built from
         // that address ID.
         ProductConfigurationMapperImpl pcMapperPHD = (ProductConfigurationMapperImpl) ProductConfigurationMapperImpl
                 .getInstance();
         ImplementedOffer implOffer = pcMapperPHD.createImplementedOfferByCID(iOfferCid);
         ImplementedProduct[] implProductArray = implOffer.getChildImplementedProducts();
 
         String addressId = iOrdActionData.getAddressIDX1();
         PhysicalAddressHeader phAddressHeader = CihExternalDatatypesFilter
                 .addressID2PhysicalAddressHeaderComplete(addressId);
         for (int i = 0; i < implProductArray.length; i++)
         {
             implProductArray[i].setInstallationAddress(phAddressHeader);
         }
         return implOffer;
     }

    @Override
    protected boolean isMoveAllowed(List<String> productsApIDs2Move) throws InvalidUsageException {
    	// The checks run in a chain: the inherited check, then pending OAs on the moved products,
    	// then the BCB move rule. Each runs only if the one before passed, and the result is also
    	// stored in the inherited moveValid field.
    	moveValid = super.isMoveAllowed(productsApIDs2Move);
    	
    	if(moveValid)
    		moveValid = validatePendingOrdersOnMovedProduct(productsApIDs2Move);
    	
    	if(moveValid)
    		moveValid = MoveAddressValidationService.getInstance().isMoveOnBCBProductValid(productsApIDs2Move);
    	
    	return moveValid;
    }
    
    
    /**
     * Validates that no outstanding OrderActions exists on product
     * 
     * @throws InvalidUsageException
     */
    protected boolean validatePendingOrdersOnMovedProduct(List<String> productsApIDs2Move)
		    throws InvalidUsageException {

		// Null AP IDs are skipped. An item that is missing at max time, or whose lookup status is
		// not success, throws CihRunTimeException. For each item with pending OAs, a message
		// naming its service ID and the OA reference numbers is pushed onto the session stack and
		// collected.
		boolean moveValid = true;

		List<Message> messages = new ArrayList<Message>();
		if (!productsApIDs2Move.isEmpty()) {
		        // validate that each product exists and has no pending OAs
		        for (String apID : productsApIDs2Move) {
		            if (apID == null)
		                continue;
		                
		            ErrorCodeHolder oStatus = new ErrorCodeHolder();
		            ApItem prod = ApController.getItemByDate(apID, DateTime.getMaxTime(), oStatus);
		            if (prod == null || oStatus.value != ErrorCode.successCN) {
		                throw new CihRunTimeException("product with AP ID " + apID + " not found");
		            }
		
		            // Joins the reference numbers with ", ", so two pending OAs give "R1, R2".
		            StringBuffer oaIdsBuf = new StringBuffer();
		            boolean isFirstOA = true;
		            ListSet oAList = ApManager.getPendingOAs(apID);
		            for(Iterator _itr_o = oAList.iterator(); _itr_o.hasNext();){
		                OmOrderAction oa = (OmOrderAction)_itr_o.next();
		                if (oa != null) { // make sure there are no outstanding OAs
		                    moveValid = false; // there is at least one - invalid move
		                    String oaId = oa.getReferenceNumberVal();
		                    if (isFirstOA)
		                        isFirstOA = false;
		                    else
		                        oaIdsBuf.append(", ");
		                    oaIdsBuf.append(oaId);
		                }
		            }
		            if (!isFirstOA) {
		                String serviceId = prod.getServiceIdVal();
		                IlMessage msg = new IlMessage(MsgImpl.PendingOrderOnMovedProductCN, serviceId, oaIdsBuf.toString());
		                IlSession.getSession().getMessageStack().push(msg);
		                Message message = new Message();
		                DataMapper.map(IlSession.getSession(), msg, message);
		                messages.add(message);
		                continue;
		            }
		        }
		    }

		// moveValid turns false only in the same step that adds a message, so messages.get(0)
		// always has an entry here. Without an OmOrder, all the texts are joined with newlines and
		// thrown as one exception. With an OmOrder, false is returned and the messages stay on the
		// session stack.
		if (!moveValid && this.getOmOrder() == null) {
		    Message oneMessage = messages.get(0);
		    StringBuffer textBuf = new StringBuffer(oneMessage.getMessageText());
		    for (int i = 1; i < messages.size(); i++) {
		        Message message = messages.get(i);
		        textBuf.append("\n" + message.getMessageText());
		    }
		    oneMessage.setMessageText(textBuf.toString());
		    throw new InvalidUsageException(oneMessage);
		}
		
		return moveValid;
	}

	@Override
	protected OmOrderImpl createOrder() throws CreateRequestFailedException
	{
		// Adds the request's reference order ID to the order built by the inherited createOrder.
		OmOrderImpl order = (OmOrderImpl) super.createOrder();
		order.setm_refOrderID(this.getOrder().getRefOrderIDX9());
		return order;
	}

	/**
	 * Transforms implemented offers array to list of AP IDs. As implemented offer can contain several line items it is
	 * possible that on output there will be more AP IDs than input implemented offers
	 * 
	 * @param implOffers
	 * @return
	 * @throws InvalidUsageException
	 */
	private List<String> implementedOffersToApRefIDsList(ImplementedOffer[] implOffers) throws InvalidUsageException
	{
		// Each implemented offer is resolved to its assigned offer by master ID, and the AP ID of
		// every product under it is added. For example, two offers holding three products and one
		// product give four IDs. The cast assumes the lookup returns an ApOffer.
		ApItem apMainItem;
		List<String> apIDs = new LinkedList<String>();
		for (ImplementedOffer implOffer : implOffers)
		{
			String offerApID = EntityIDBaseAssist.getOMSMasterId(implOffer.getAssignedOfferID());
			ApItem offer = ApControllerImpl.retriveApOfferByOfferAPID(offerApID);
			ApOffer newOffer = (ApOffer) offer;
			ListSet assignedProductList = newOffer.getProducts();
			Iterator itr = assignedProductList.iterator();
			while (itr.hasNext())
			{
				apMainItem = (ApItem) itr.next();
				apIDs.add(apMainItem.getAPIdVal());
			}
		}

		return apIDs;
	}

	private ErrorCode handleFutureOrders() throws InvalidUsageException
	{
		// Gathers the AP IDs of each non-provide OA from its implemented offers and assigned
		// products. Lookup failures inside implementedOffersToApRefIDsList propagate as
		// exceptions, and the code returned is successCN.
		ErrorCode errorCode = ErrorCode.successCN;
		List<String> apIDs = null;
		for (OrderActionData currOaData : this.getOrderActionData())
		{
			ActionTypeTP.ActionType oaType = getActionType(currOaData);
			if (!OaNameGroup.getInstance().isProvideOA(oaType))
			{
				apIDs = new LinkedList<String>();
				AssignedProductRef[] apRefs = currOaData.getAssignedProducts();
				ImplementedOffer[] implOffers = currOaData.getImplementedOffers();
				boolean hasImplOffers = implOffers != null && implOffers.length != 0;
				boolean hasAPRefs = apRefs != null && apRefs.length != 0;

				if (hasImplOffers)
				{
					apIDs.addAll(implementedOffersToApRefIDsList(implOffers));
				}
				if (hasAPRefs)
				{
					apIDs.addAll(assignedProductsIDsList(apRefs));
				}
				if (apIDs.isEmpty())
				{
					continue;
				}
				
				
			}

		}
		return errorCode;
	}

	/**
	 * Method responsible to determine if PortOutCheck is required to be called or not
	 * It iterates over all the OA in the request and determines if PortOutCheck is required or not and
	 * returns back the result accordingly.
	 * @return
	 * @throws CihBaseException
	 */
	protected ErrorCode isPortOutValidationRequired() throws CihBaseException
	{
		// Runs only when UtilsImpl reports the affiliate flag. The ID list is cleared for each OA,
		// and each current assigned item's service ID is mapped to its OA. The CRM port-out check
		// is made only when at least one service ID was found.
		ErrorCode errorCode = ErrorCode.successCN;
		if(UtilsImpl.getInstance().isAffiliateComcel()){
		ApTechImpl apMainItem;
		List<String> mainItemApIdList = new LinkedList<String>();
		String mainItemServiceId = null;

		// Iterating over all OAs in Order:
		for (OrderActionData currOaData : this.getOrderActionData())
		{
			AssignedProductRef[] apRefs = currOaData.getAssignedProducts();
			boolean hasAPRefs = apRefs != null && apRefs.length != 0;
			if (hasAPRefs)
			{
				mainItemApIdList.clear();
				mainItemApIdList.addAll(assignedProductsIDsList(apRefs));
				for (String apID : mainItemApIdList)
				{
					ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();
					apMainItem = (ApTechImpl) ApController.getAssignedItem(apID, ApDatetime.getCurrent(), oStatus_valueH);
					if (apMainItem != null)
					{
						mainItemServiceId = apMainItem.getServiceIdVal();
						msisdnOrderActionMap.put(mainItemServiceId, currOaData);
					}
				}
			}
		}
		if(msisdnOrderActionMap.size() > 0)
		{
			// Call to CRM for validation of port out case 
			errorCode = portOutRequestRequired();
		}
		}
		return errorCode;
	}

	protected ErrorCode portOutRequestRequired() throws CihBaseException
	{
		ErrorCode errorCode = ErrorCode.successCN;
		// The map keys become the service IDs sent to CRM. Any MSISDN collected into msisdns ends
		// in an InvalidUsageException from displayMsgsForInvalidPOMsisdn, so this method returns
		// normally only when none was collected.
		StringBuffer msisdns = new StringBuffer();
		String[] serviceIds = new String[msisdnOrderActionMap.size()];
		serviceIds = msisdnOrderActionMap.keySet().toArray(serviceIds);
		if (serviceIds != null)
		{
			AnyObjectHolder output = new AnyObjectHolder();
			errorCode = ActivityServicesImpl.getInst().callCRMForPortOutCheck(serviceIds, output);

			// When the CRM call returns errorCN, that code is returned without checking the
			// MSISDNs.
			if (errorCode != ErrorCode.errorCN)
			{
				// Check msisdn if port out is valid or not
				errorCode = checkMsisdnForPortOut(msisdns, output);
			}
		}

		// On port out validation
		if (msisdns.length() > 0)
		{
			displayMsgsForInvalidPOMsisdn(msisdns);
		}

		return errorCode;
	}
	
	protected ErrorCode checkMsisdnForPortOut(StringBuffer msisdns, AnyObjectHolder output){
		
		ErrorCode errorCode = ErrorCode.successCN;
		// CRM fills output.value with the port-out cases. For each case status that is requested
		// or approved, the MSISDN list of all the returned cases is checked, and the code from the
		// last such check is returned.
		PortOutCheckOutput[] poOutputArray = ((PortOutCheckOutput[]) output.value);

		if (poOutputArray != null)
		{
			// Pre validation of port out case status
			ArrayList<String> portOutCaseStatusList = ActivityServicesImpl.getInst().getPortOutCaseStatusList(poOutputArray);
			for (int i = 0; i < portOutCaseStatusList.size(); i++)
			{
				String portOutCaseStatus = portOutCaseStatusList.get(i);
				boolean isPOStatusReqOrApr = ActivityServicesImpl.getInst().isPOStatusReqOrApr(portOutCaseStatus);

				// Check msisdn of port out case if its status is requested or approved.
				if (isPOStatusReqOrApr)
				{
					ArrayList<String> portOutMsisdnList = ActivityServicesImpl.getInst().getMsisdnListOfPortOut(poOutputArray);
					// Check for validation of port out action type
					errorCode = checkSpecialUserPOMsisdn(msisdns, portOutMsisdnList);
				}
			}
		}
		return errorCode;
	}
	
	protected ErrorCode checkSpecialUserPOMsisdn(StringBuffer msisdns, ArrayList<String> portOutMsisdnList){
		
		ErrorCode errorCode = ErrorCode.successCN;
		// Each MSISDN under port-out is looked up in msisdnOrderActionMap to find its OA. A CH OA
		// is allowed only for a special port-out user, and any other action type is always listed.
		// Only the CH refusal sets errorCN, but any listed MSISDN makes portOutRequestRequired
		// throw.
		for (int i = 0; i < portOutMsisdnList.size(); i++)
		{
			String portOutMsisdn = portOutMsisdnList.get(i);
			OrderActionData oaData = msisdnOrderActionMap.get(portOutMsisdn);
			ActionTypeTP.ActionType oaType = getActionType(oaData);

			// Validation for port out action type.
			if (oaType == ActionTypeTP.CH)
			{
				if (!ActivityServicesImpl.getInst().isSpecialUserForPortOut())
				{
					errorCode = ErrorCode.errorCN;
					msisdns.append(portOutMsisdn + ",");
				}
			}
			else
			{
				msisdns.append(portOutMsisdn + ",");
			}
		}
		return errorCode;
	}
	
	protected void displayMsgsForInvalidPOMsisdn(StringBuffer msisdns) throws InvalidUsageException
	{
		// drop the trailing separator
		String msisdnNumbersInMsg = msisdns.toString().substring(0, (msisdns.toString().length() - 1));
		IlMessage msg = new IlMessage(MsgImpl.PortOutRequested, msisdnNumbersInMsg);
		throw new InvalidUsageException(msg.getMsgText());
	}

	
	/**
	 * Get Action Type for a order Action.
	 */
	protected ActionTypeTP.ActionType getActionType(OrderActionData oaData)
	{
		// Uses findByCodeNoAutoCreate, while other lookups in this class use findByCode.
		OrderActionDetails oaDetails = oaData.getOrderActionInfo().getOrderActionDetails();
		String actionType = oaDetails.getActionType().getValueAsString();
		ActionTypeTP.ActionType oaType = (ActionTypeTP.ActionType) ActionTypeTP.def
		        .findByCodeNoAutoCreate(actionType);
		return oaType;
	}


    @SuppressWarnings("unchecked")
	private List<OmOrderAction> getPendingOrderActions(ApItem currentProduct)
    {
        OmOrderAction omOrderAction = null;
        ApVersionHeader version;
        List<OmOrderAction> pendingOrderActions = new ArrayList<OmOrderAction>(); 
		// Collects the OA of every non-cancelled version header in state OR, keeping the order of
		// the versions.
		ListSet versions =currentProduct.getObjVal().getNonCancelledVersionHeaders();
		for(int i=0; i<versions.size(); i++){
			version = (ApVersionHeader)versions.get(i);
			if(version.getVersionStateVal() == APStateTP.OR){
		                omOrderAction = version.getOrderActionVal();
		                pendingOrderActions.add(omOrderAction);
		              }
			}
        
        return pendingOrderActions;
    }

   

    @Override
        protected Object outputMapping() throws CihBaseException
    {
        // Clears the credit-check data that inputMapping placed in general storage before the
        // inherited output mapping runs.
        CustomerProxyOsImpl.clearGeneralStorage();
        return super.outputMapping();
    }
    
	protected void blockReestablishForTFI() throws CihBaseException
	{
		 // Only ES OAs are checked. An assigned product whose version at max time has the FTEL
		 // service type throws restablishNotAllowedForTFI, with that service type code in the
		 // message.
		 for (int i = 0; i < this.getOrderActionData().length; i++)
	        {
	            OrderActionData oaData = this.getOrderActionData()[i];
	            ActionTypeTP.ActionType actionType = getActionType(oaData);
	             AssignedProductRef[] assProdsRefArr = oaData.getAssignedProducts();
	             if (null != assProdsRefArr)
	             {
	                 if(ActionTypeTPImpl.ES.equals(actionType)){
	                     for (AssignedProductRef assProdRef : assProdsRefArr)
	                        {

	                           String apID = EntityIDBaseAssist.getOMSMasterId(assProdRef.getAssignedProductID());
	                           ApItem myApItem = getItemByVesion(apID);
	                           if (null != myApItem && DynServiceTypeTPImpl.FTEL.getCode().equals(myApItem.getServiceTypeVal().getCode()))
	                           {
	                        	   // FTEL products can't be reestablished
	                               IlMessage msg = new IlMessage(MsgImpl.restablishNotAllowedForTFI,myApItem.getServiceTypeVal().getCode());
	                               throw new InvalidUsageException(msg.getMsgText());
				}
			}
	                     
	            }
	           }
		}
		
	}
	
	 private ApItem getItemByVesion(String itemId)
	    {
	        // Returns null when no ApObj has this ID; otherwise returns the version at max time
	        // found by getVersionByContext.
	        ApObj apObj = ApObj.getObjById(itemId);
	        if (apObj == null)
	            return null;
	        ApItem ap = (ApItem) apObj.getVersionByContext(null, DateTime.getMaxTime(), true, false);
	        return ap;
	    }
	 protected void blockdifferentWirelineProducts() throws InvalidUsageException
     {
         // Counts plan technologies across the saved OAs of an existing order, loaded by the order
         // ID minus its last character, and across the assigned products of every OA in the
         // request. The request is refused when both HFC and DTH were seen; inputMapping calls
         // this only when the CR744 switch is on.
         List<OmOrderActionImpl> orderActions = new ArrayList<OmOrderActionImpl>();
         if (null != getOrder().getOrderID())
         {
             String orderId = getOrder().getOrderID().getOrderID();
             orderActions = OmOrderAction.getOrderActionByOrderId(removeLastChar(orderId));
         }
         for (OmOrderActionImpl orderAction : orderActions)
         {
            ApItem item = orderAction.getAPITEM_REL();
            countDifferentWirelineProduct(item,this.countDTH,this.countHFC);
         }

         
         for (int i = 0; i < this.getOrderActionData().length; i++)
             {
         	OrderActionData oaData = this.getOrderActionData()[i];
                                AssignedProductRef[] assProdsRefArr = oaData.getAssignedProducts();
                               
                               if (null != assProdsRefArr)
                               {   
                                     
                                   for (AssignedProductRef assProdRef : assProdsRefArr)
                                   {

                                          String apID = EntityIDBaseAssist.getOMSMasterId(assProdRef.getAssignedProductID());
                                          ApItem myApItem = getItemByVesion(apID);
                                          countDifferentWirelineProduct(myApItem,this.countDTH,this.countHFC);

                                   }
                               }
                                 
                               }

         if (this.countDTH > 0 && this.countHFC > 0)
                     {
                           ErrorCode errorCode = ErrorCode.errorCN;
                           throw new InvalidUsageException("Only one type of wireline technology can be handled in the same order due to business configuration");
                     }
     }

	public boolean checkIfF744SwitchEnable() {
		// Only the exact config value "1" turns the switch on; null or any other value leaves it
		// off.
		String isF744SwitchEnable =ConfigItemServices.getConfigValueByName("OnOffFlag_CR744");

		if ("1".equals(isF744SwitchEnable)) {
			return true;
		}
		return false;		
	}
	/**
	 * Each call passes the current field values in, so a match sets the field to the passed count
	 * plus one; for example, countHFC 2 becomes 3. A Plan_Technology value containing both "HFC"
	 * and "DTH" counts as HFC only, and null items or missing attributes change nothing.
	 */
	public void countDifferentWirelineProduct(ApItem myApItem, int CountDTH,
			int CountHFC) throws InvalidUsageException {
		if (myApItem != null && myApItem.getAttribute("Plan_Technology") != null) {
			String selectedOfferPlantype = myApItem.getAttribute("Plan_Technology");
			if (selectedOfferPlantype
					.contains("HFC")) {
				this.countHFC = ++CountHFC;
			} else if (selectedOfferPlantype
					.contains("DTH")) {
				this.countDTH = ++CountDTH;
			}
		}
	}
    
}
