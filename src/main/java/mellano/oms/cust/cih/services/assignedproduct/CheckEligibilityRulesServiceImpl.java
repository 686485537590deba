package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.api.services.EligibilityRuleServices;
import mellano.oms.cih.mapping.EligibilityMapper;
import mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.DisplayOfferTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.DisplayOfferTP;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.ItemExpression;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesOutput;
import com.mellano.cih.services.oms.lib.OfferListPrice;
import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductID;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <B><FONT size="4">CheckEligibilityRulesServiceImpl Service implementation.</FONT></B>
 */
public class CheckEligibilityRulesServiceImpl extends CheckEligibilityRulesService {

	private static final Log _log = LogManagerFactory.get().find(
			CheckEligibilityRulesServiceImpl.class);

	/**
	 * Set only when source CIDs, source AP ids and list prices all arrive in the request, or
	 * through the setters below; null otherwise.
	 */
	private List<String> mSourceOffersCIDs;
	private Map<String, Double> mOffersCIDToListPrices;
	private Map<String, ApOffer> mSourceOffersApMap;
	List<String> uncompatibleOfferIds = new ArrayList<>();
	protected String contactID = null;
	/**
	 * OA type codes for which missing feasibility results in the request lead to a CRM call.
	 */
	protected List<String> oaTypesEligibleToGetFeasibilityResponsefromCRM = new ArrayList<>(
			Arrays.asList("RO", "MV", "PV", "CM"));
	protected List<String> prepaidPlanCodeList;
	protected List<String> postpaidPlanCodeList;

	/**
	 * Add offer to eligmap.
	 *
	 * @param offerCID
	 *            the offer cid
	 * @param oe
	 *            the offer eligibility struct
	 * @param offerEligibilities
	 *            the offer eligibilities
	 * @param offerIDEligibilities
	 *            the offer id eligibilities
	 * @param items
	 *            the products
	 */
	protected void addOfferToEligibiliesList(String offerCID,
			CatalogOfferEligibility oe, TypedList offerEligibilities,
			TypedList offerIDEligibilities, List items) {
		OrderingCatalogOfferID offerID = new OrderingCatalogOfferID();
		EntityIDBaseAssist.setOMSMasterId(offerID, offerCID);
		oe.setCatalogOfferID(offerID);
		// oe itself goes into the offer-level list. Each related product gets its own copy below,
		// so setting a product ID changes neither oe nor the other entries. With no items, only
		// the offer-level entry is added.
		offerIDEligibilities.add(oe);
		// add items
		for (Iterator itr_o = items.iterator(); itr_o.hasNext();) {
			PcProductDefinition product = (PcProductDefinition) itr_o.next();
			String productCID = null;
			// A null item still produces an entry, with a null product master id.
			if (product != null) {
				productCID = product.getCIdVal();
			} else {
				productCID = null;
			}
			OrderingCatalogProductID productID = new OrderingCatalogProductID();
			EntityIDBaseAssist.setOMSMasterId(productID, productCID);
			// clone the types from OfferEligibility object
			CatalogOfferEligibility cloneOe = new CatalogOfferEligibility();
			if (oe.getCatalogOfferID() != null) {
				cloneOe.setCatalogOfferID((OrderingCatalogOfferID) oe
						.getCatalogOfferID().clone());
			} else {
				cloneOe.setCatalogOfferID(null);
			}
			if (oe.getEligibilityResults() != null) {
				cloneOe.setEligibilityResults(oe.getEligibilityResults().clone());
			} else {
				cloneOe.setEligibilityResults(null);
			}
			// The eligibility value is rebuilt from its string, plus its localized value when
			// present, instead of being shared with oe.
			if (oe.getEligibilityValue() != null) {
				if (oe.getEligibilityValue().getLocalizedValue() != null) {
					cloneOe.setEligibilityValue(new EligibilityValueRVT(oe
							.getEligibilityValue().getValueAsString(), oe
							.getEligibilityValue().getLocalizedValue()));
				} else {
					cloneOe.setEligibilityValue(new EligibilityValueRVT(oe
							.getEligibilityValue().getValueAsString()));
				}
			} else {
				cloneOe.setEligibilityValue(null);
			}

			cloneOe.setCatalogProductIDX1((OrderingCatalogProductID) productID
					.clone());
			offerEligibilities.add(cloneOe);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void inputMapping() throws CihBaseException,
			InvalidUsageException {

		super.inputMapping();
		CheckEligibilityRulesInput checkEligibilityRulesInput = getRequest();
		if (checkEligibilityRulesInput != null) {
			String mOrderAction = checkEligibilityRulesInput.getOATypeX9();
			if (mOrderAction != null)
				setOAType(mOrderAction);
			
			if (getRequest().getAdditionalInfoX9() != null) {
				String[] SourceOffersIDs = getRequest().getAdditionalInfoX9()
						.getSourceOfferCIDsX9();
				String[] SourceOffersAPIDs = getRequest().getAdditionalInfoX9()
						.getSourceOfferApIDsX9();
				OfferListPrice[] offersListPrices = getRequest()
						.getAdditionalInfoX9().getOffersListPricesX9();

				// All three arrays must be present. Otherwise the source CID list, list price map
				// and AP map stay null and calculateOfferCustomEligibilityInRO does nothing.
				if (SourceOffersIDs != null && offersListPrices != null
						&& SourceOffersAPIDs != null) {// source ids, ap ids
														// and listprices
					mSourceOffersCIDs = Arrays.asList(SourceOffersIDs);
					initOfferLPMap(offersListPrices);
					initOfferAPMap(SourceOffersAPIDs);
				}
			}

		}

	}

	/**
	 * Initializes the offer list price map: CID -> list price.
	 *
	 * @param iOffersListPrices
	 *            the i offers list prices
	 */
	private void initOfferLPMap(OfferListPrice[] iOffersListPrices) {
		/** Current implementation put all the offer into map */
		mOffersCIDToListPrices = new HashMap<String, Double>();
		String cid = null;
		Double listPrice = null;
		for (int i = 0; i < iOffersListPrices.length; i++) {
			cid = iOffersListPrices[i].getOfferCIDX9();
			listPrice = iOffersListPrices[i].getListPriceX9();
			// A duplicated CID keeps the last price. A null price is stored as is and later passed
			// on as the source list price.
			mOffersCIDToListPrices.put(cid, listPrice);
		}
	}

	/**
	 * Initializes the offer AP id map: AP id -> ApOffer.
	 *
	 * @param iSourceOfferApIds
	 *            a list of ApOffer ids to be used
	 * @throws InvalidUsageException
	 *             for IL validation of retrieving ApOffer by id
	 */
	private void initOfferAPMap(String[] iSourceOfferApIds)
			throws InvalidUsageException {
		mSourceOffersApMap = new HashMap<>();
		for (String id : iSourceOfferApIds) {
			ApOffer offer = ApControllerImpl.retriveApOfferByOfferAPID(id);
			mSourceOffersApMap.put(id, offer);
		}
	}

	/**
	 * Set the OA Type in generalStorage
	 *
	 * @param mOrderActionVal
	 *            retrieved from the request and stored in general storage
	 */
	protected void setOAType(String mOrderActionVal) {
		// Set OA_type in General Storage with key OA_TYPE
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		generalStorage.put("OA_TYPE", mOrderActionVal);
		if (getCustomerID() != null) {
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer
					.GetCustomerByCustomerId(getCustomerID());
			if (customer != null) {
				customer.setCurrentOATypeForEligibility(mOrderActionVal);
				// contactID stays null when there is no customer id or no customer is found.
				// feasibilityCheckOfferEligibility passes it to the CRM call.
				contactID = customer.getcontactVal().getContactIdVal();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ErrorCode executeImpl() throws InvalidUsageException,
			CihBaseException {

		super.executeImpl();
		// filter offers by external mechanisms (possibly based on DB).
		populatePlanTypeLists();
		calculateOfferCustomEligibilityInRO();
		calculateOfferCustomEligibilityInPortIn();
		feasibilityCheckOfferEligibility();
		try {
			// A SQLException is only printed. The method still returns successCN, and the offers
			// keep the results of the earlier steps.
			filterBasedOnGRTTableValidations();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ErrorCode.successCN;
	}

	/*
	 * Update lists of prepaid types and postpaid types
	 */
	private void populatePlanTypeLists() {

		/* Update prepaid plan code list with all prepaid plan types */
		String prepaidCode = ConfigItemServicesAffiliate
				.getConfigValueByName("PrepaidPlanTypes");
		prepaidPlanCodeList = UtilsImpl.getInstance().splitByComma(prepaidCode);

		/* Update postpaid plan code list with all postpaid plan types */
		String postpaidCode = ConfigItemServicesAffiliate
				.getConfigValueByName("PostpaidPlanTypes");
		postpaidPlanCodeList = UtilsImpl.getInstance()
				.splitByComma(postpaidCode);
	}

	/*
	 * Check eligibility against if offerId , existing assigned product has
	 * forbidden product
	 */
	private void filterBasedOnGRTTableValidations()
			throws InvalidUsageException, SQLException {
		_log.info("CheckEligibilityRulesServiceImpl::filterBasedOnGRTTableValidations - ");
		getAssignedOfferIDAndUnCompatibleOfferID(getCustomerID());
	}

	public void getAssignedOfferIDAndUnCompatibleOfferID(String customerId)
			throws InvalidUsageException, SQLException {
		_log.info("UtilsImpl::getAssignedOfferIDAndUnCompatibleOfferID - ");
		List<String> existingAssignedProductOfferId = null;
		String addressID = null;
		if (null != getRequest().getAdditionalInfoX9()
				&& null != getRequest().getAdditionalInfoX9().getInstallationAddressIDX11()) {
			addressID = getRequest().getAdditionalInfoX9().getInstallationAddressIDX11();
		}
		existingAssignedProductOfferId = JdbcBridgePHD.getExistingOfferIdAndStatus(customerId, addressID);
		// The bridge result is read without a null check, so it must return a list, possibly
		// empty.
		if (!existingAssignedProductOfferId.isEmpty()) {
			if (ActionTypeTPImpl.ReplaceOfferParent.getCode().equals(getRequest().getOATypeX9())
					&& mSourceOffersApMap != null) {
				for (String key : mSourceOffersApMap.keySet()) {
					ApOffer offer = mSourceOffersApMap.get(key);
					String sourceOfferId = offer.getCatalogItemIdVal();
					// Drops the catalog ids of the offers being replaced so they are not counted
					// as conflicts. remove drops only the first match: existing [A, A, B] with
					// source A leaves [A, B].
					existingAssignedProductOfferId.remove(sourceOfferId);
				}
			}
		}
		// Also covers a list emptied by the removal above, in which case no incompatibility lookup
		// runs.
		if (!Utils.isNullOrEmpty(existingAssignedProductOfferId)) {
			uncompatibleOfferIds = JdbcBridgePHD.getUnCompatibleOfferID(existingAssignedProductOfferId);
			filterBasedOnAssignedProductAndAssignedOffer(uncompatibleOfferIds);
		}
	}

	/*
	 * based on assigned product and on assigned offers filter offers
	 */
	public void filterBasedOnAssignedProductAndAssignedOffer(List<String> uncompatibleOfferIds) {
		_log.info("CheckEligibilityRulesServiceImpl::filterBasedOnAssignedProductAndAssignedOffer - ");
		List<DisplayOfferTP.DisplayOffer> newDisplayOfferList = null;
		if (uncompatibleOfferIds != null) {
			for (String seOfferCID : getInputCIDs()) {
				newDisplayOfferList = new ArrayList<DisplayOfferTP.DisplayOffer>();
				// Input offers found in the incompatible list are marked NECO; all other offers
				// are left untouched.
				if (uncompatibleOfferIds.contains(seOfferCID)) {
					newDisplayOfferList.add(DisplayOfferTPImpl.NECO);
				}
				if (!newDisplayOfferList.isEmpty()) {
					Map<ItemExpression, DisplayOfferTP.DisplayOffer> severityMap = findOrCreateSeverityMapForOffer(
							seOfferCID);
					for (DisplayOfferTP.DisplayOffer dispOffer : newDisplayOfferList) {
						severityMap.put(null, dispOffer);
					}
				}
			}
		}
	}

	/*
	 * Check offer eligibility against if Feasibility Check Call is Success
	 */
	protected void feasibilityCheckOfferEligibility() {
		HashMap<String, List<String>> resultMap = new HashMap<>();
		List<DisplayOfferTP.DisplayOffer> newDisplayOfferList = null;
		AddressImpl address = null;
		// getting feasibility check results from GUI
		if (null != getRequest() && null != getRequest().getAdditionalInfoX9()) {
			resultMap = FeasibilityCheckUtils.getInstance().getFeasibiltyResponseMapWithProductAndTechnology(
					getRequest().getAdditionalInfoX9().getFeasibilityCheckResultsX11());
			// getting installation address id
			if (null != getRequest().getAdditionalInfoX9().getInstallationAddressIDX11()) {
				address = (AddressImpl) AddressImpl
						.getAddressById(getRequest().getAdditionalInfoX9().getInstallationAddressIDX11(), true);
			} else {
				_log.error(
						"CheckEligibilityRulesServiceImpl.feasibilityCheckOfferEligibility() --> Installation Address ID is received as Null From GUI");
			}
			// make feasibility check call to CRM if the response received from GUI is
			// empty
			if (resultMap.isEmpty()
					&& oaTypesEligibleToGetFeasibilityResponsefromCRM.contains(getRequest().getOATypeX9())
					&& null != address) {
				XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = FeasibilityCheckUtils
						.getInstance().retrieveFeasibilityCheckResponseFromCRM(contactID, address.getAddressIdVal());
				resultMap = FeasibilityCheckUtils.getInstance()
						.getFeasibiltyResponseMapWithProductAndTechnology(xRetrieveFeasibilityCheckEJBResponse);
				// Keeps only the CRM entries whose product type equals that of the first source
				// offer. Example: keys P1 and P2 with source type P1 leave only P1, so offers of
				// type P2 then get NEFE.
				if (null != mSourceOffersCIDs && !resultMap.isEmpty()) {
					String sourceOfferProductType = EPCDependentServices.getInstance()
							.getDynamicPropOfOffer(mSourceOffersCIDs.get(0), "Product Type");
					Iterator<Map.Entry<String, List<String>>> iterator = resultMap.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, List<String>> entry = iterator.next();
						if (!entry.getKey().toString().equals(sourceOfferProductType)) {
							iterator.remove();
						}
					}
				}
				FeasibilityCheckResponse feasibilityResponse = (FeasibilityCheckResponse) CustomerProxyOsImpl
						.getGeneralStorage().get("FeasibilityCheckResultsFromMET");
				// The converted CRM response is stored only when storage holds no response or one
				// with an empty product list. A stored response with products is never replaced
				// here.
				if (null == feasibilityResponse || UtilsImpl
						.isNullOrEmpty(feasibilityResponse.getProductFeasibilityResponseX11())) {

					FeasibilityCheckResponse feasibilityCheckResponse = FeasibilityCheckUtils.getInstance()
							.convertFeasibilityCRMResponseToWSResponse(xRetrieveFeasibilityCheckEJBResponse);
					setFeasibilityCheckResultsFromMET(feasibilityCheckResponse);
				}
			}
		}
		// check offer eligibility on the basis of plan details
		for (String offerCID : getInputCIDs()) {
			newDisplayOfferList = new ArrayList<DisplayOfferTP.DisplayOffer>();
			/*
			 * offer eligibility is checked only for WRLN offers, using the product type,
			 * technology and region values present in EPC
			 */
			String lob = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID,
					"LOB");
			// Only offers whose LOB is WRLN are checked. Every other offer gets no region or
			// feasibility entry from this method.
			if (null != lob && !lob.isEmpty() && "WRLN".equals(lob)) {
				String productType = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID,
						"Product Type");
				String technology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID,
						"Tech");
				String region = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID,
						"Region");
				if (null != address && !isOfferEligibleBasedOnRegion(region, address)) {
					newDisplayOfferList.add(DisplayOfferTPImpl.NERE);
				}
				// An offer missing product type or technology skips the feasibility check, though
				// the region result above still applies.
				if (UtilsImpl.getInstance().isEmptyWithoutTrim(productType)
						|| UtilsImpl.getInstance().isEmptyWithoutTrim(technology)) {
					// no checks need to be applied
				} else {
					// When the result map is empty, every WRLN offer with a product type and
					// technology is marked NEFE. This happens when no results came in and no CRM
					// call was made or it returned nothing.
					if (resultMap.isEmpty() || !resultMap.containsKey(productType)) {
						newDisplayOfferList.add(DisplayOfferTPImpl.NEFE);
					} else {
						if (Utils.isNullOrEmpty(resultMap.get(productType))
								|| !resultMap.get(productType).contains(technology)) {
							newDisplayOfferList.add(DisplayOfferTPImpl.NEFE);
						}
					}
				}
				if (!newDisplayOfferList.isEmpty()) {
					Map<ItemExpression, DisplayOfferTP.DisplayOffer> severityMap = findOrCreateSeverityMapForOffer(offerCID);
					for (DisplayOfferTP.DisplayOffer dispOffer : newDisplayOfferList) {
						severityMap.put(null, dispOffer);
					}
				}
			}
		}
	}

	private boolean isOfferEligibleBasedOnRegion(String region, AddressImpl address) {
		// The address region is used when set; otherwise the state is used.
		String curRegion = Utils.isNullOrEmpty(address.getregion()) ? address.getStateVal() : address.getregion();
		// Eligible when the offer has no region or its region is ALL. Otherwise the outcome
		// depends on matching the address region against the offer's comma-separated region value.
		return Utils.isNullOrEmpty(region) || region.equals("ALL")
				|| (UtilsImpl.getInstance().isPresentInList(region, curRegion, ","));
	}

	protected void setFeasibilityCheckResultsFromMET(FeasibilityCheckResponse feasibilityCheckResponse) {
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		generalStorage.put("FeasibilityCheckResultsFromMET", feasibilityCheckResponse);
	}

	/*
	 * Enter entries in severitymap if offer does not satisfy list price
	 * eligibility
	 */
	protected void calculateOfferCustomEligibilityInRO() {

		if (mSourceOffersCIDs == null || mOffersCIDToListPrices == null
				|| getInputCIDs() == null) {
			return; // input params missing
		}

		for (String sourceOfferID : mSourceOffersCIDs) {
			if (!mOffersCIDToListPrices.containsKey(sourceOfferID)) {
				if (_log.canLogError())
					_log.error("Offer List Price was not populated in SE for source offer with cid "
							+ sourceOfferID);
				// This returns rather than skipping, so one source offer without a list price
				// stops the whole loop. Source offers earlier in the list have already written
				// their results; later ones get none.
				return;
			}

			calcEligPerSourceCatalogOffer(sourceOfferID);
		}
	}

	/**
	 * Check port in eligibility
	 */
	protected void calculateOfferCustomEligibilityInPortIn() {
		if (ActionTypeTPImpl.PI.getCode().equals(
				getRequest().getOATypeX9())) {
			List<DisplayOfferTP.DisplayOffer> newDisplayOfferList = null;
			for (String offerCID : getInputCIDs()) {
				newDisplayOfferList = new ArrayList<DisplayOfferTP.DisplayOffer>();
				String planType = EPCDependentServices.getInstance()
						.getDynamicPropOfOffer(offerCID,
								"Plan Type");
				// Configuration is read again for every offer.
				String eligiblePlanTypes = ConfigItemServicesAffiliate
						.getConfigValueByName("PortInEligibleOfferPlanTypes");
				List<String> eligiblePlanTypesList = UtilsImpl.getInstance()
						.splitByComma(eligiblePlanTypes);
				// An empty or missing PortInEligibleOfferPlanTypes configuration turns the check
				// off. Otherwise any offer whose Plan Type is not listed, null included, is marked
				// DA.
				if (!Utils.isNullOrEmpty(eligiblePlanTypesList)
						&& !eligiblePlanTypesList.contains(planType)) {
					newDisplayOfferList.add(DisplayOfferTP.DA);
				}	
				if (!newDisplayOfferList.isEmpty()) {
					Map<ItemExpression, DisplayOfferTP.DisplayOffer> severityMap = findOrCreateSeverityMapForOffer(offerCID);
					for (DisplayOfferTP.DisplayOffer dispOffer : newDisplayOfferList) {
						severityMap.put(null, dispOffer);
					}
				}
		    }
        }
    }
    
    public void filterTargetOffersOnPlanService(String targetOfferCID, Map.Entry<String, ApOffer> entry,
            List<DisplayOfferTP.DisplayOffer> newDisplayOfferList) {
        String salesChannel = IlSession.getSession().getsalesChannel();
        // Applies only in the IVR sales channel.
        if (SalesChannelImplTP.IVR.getCode().equals(salesChannel)) {
            PcCatalogItem sourcePcOffer = entry.getValue().getCatalogItem();
            String propertyName = "Plan services";
            String sourceOfferPlanService = EPCDependentServices.getInstance()
                    .getDynamicPropOfOffer(sourcePcOffer.getCIdVal(), propertyName);
            String targetOfferPlanService = EPCDependentServices.getInstance()
                    .getDynamicPropOfOffer(targetOfferCID, propertyName);
            // EA only when both offers have the same non-empty Plan services value; otherwise
            // nothing is added.
            if (!StringUtil.isEmptyOrNull(sourceOfferPlanService) && !StringUtil.isEmptyOrNull(targetOfferPlanService)
                    && sourceOfferPlanService.equals(targetOfferPlanService) ) {
                newDisplayOfferList.add(DisplayOfferTP.EA);
            } else {
                if (_log.canLogDebug()) {
                    _log.debug( "CheckEligibilityRulesServiceImpl::filterTargetOffersOnPlanService - Plan Service type is not populated for offer with ap id "
                            + entry.getKey());
                }
            }
        }
    }

	/**
	 * Calc eligibility status for all the target offers (input list) per given
	 * source offer ID.
	 *
	 * @param iSourceOfferID
	 *            specifies the source offer for which we calculate the
	 *            eligibilities to the target offers
	 */
	protected void calcEligPerSourceCatalogOffer(String iSourceOfferID) {

		Double sourceOfferListPrice = mOffersCIDToListPrices
				.get(iSourceOfferID);
		calculateAdditionalSourceOfferParameters(iSourceOfferID, sourceOfferListPrice);

		// run over all offer and add eligibility status affiliate implemented
		// rule as well as Ap related rules
		List<DisplayOfferTP.DisplayOffer> newDisplayOfferList = null;
		for (String targetOfferCID : getInputCIDs()) {
			newDisplayOfferList = new ArrayList<DisplayOfferTP.DisplayOffer>();
			/* calculates eligibility using affiliate rules */
			runAffiliateEligibilityPerTargetOffer(iSourceOfferID,
					targetOfferCID, sourceOfferListPrice, newDisplayOfferList);
			
			if (mSourceOffersApMap != null && !mSourceOffersApMap.isEmpty()) {
				for (Map.Entry<String, ApOffer> entry : mSourceOffersApMap.entrySet()) {
					// Several AP offers may share the source catalog id. Each one runs the checks
					// and appends to the same list.
					if (iSourceOfferID.equals(entry.getValue().getCatalogItemIdVal())) {
						checkTargetOfferBySourceApOffer(targetOfferCID, entry, newDisplayOfferList);
					}
				}
			}
			// getSourceOfferPlanType never returns BAFI in this class, so filterBAFITargetOffers
			// runs only when a subclass overrides both.
			if (getSourceOfferPlanType(iSourceOfferID).equals("BAFI")) {
				filterBAFITargetOffers(targetOfferCID, getSourceOfferPlanType(iSourceOfferID), newDisplayOfferList);
			}
			//put all filters in severity map
			if (!newDisplayOfferList.isEmpty()) {
				Map<ItemExpression, DisplayOfferTP.DisplayOffer> severityMap = findOrCreateSeverityMapForOffer(targetOfferCID);
				for (DisplayOfferTP.DisplayOffer dispOffer : newDisplayOfferList) {
					// Every value is put under the null key, so each put replaces the one before
					// and the map keeps only the last value of the list. Example: a list of DA
					// then EA leaves EA. The map is shared by all source offers, so a later source
					// offer overwrites an earlier one's value for the same target.
					severityMap.put(null, dispOffer);
				}
			}
		}
	}

	protected Map<ItemExpression, DisplayOfferTP.DisplayOffer> findOrCreateSeverityMapForOffer(String targetOfferCID) {
		Map<ItemExpression, DisplayOfferTP.DisplayOffer> severityMap = (Map) getOffersSeverities().get(targetOfferCID);
		if (severityMap == null) { // new map
			severityMap = new HashMap<ItemExpression, DisplayOfferTP.DisplayOffer>();
			getOffersSeverities().put(targetOfferCID, severityMap);
		}
		return severityMap;
	}

	/**
	 * If the request holds a source plan type, filters PRE/POST offers by it;
	 * if it holds a target plan type, filters offers by the RO plan type rules.
	 * Then compares the Plan service info of the source and target offers.
	 * @param targetOfferCID   the offer to check
	 * @param entry            the AP ids
	 * @param newDisplayOfferList
	 *            the output display offer list to update
	 */
	protected void checkTargetOfferBySourceApOffer(String targetOfferCID, Map.Entry<String, ApOffer> entry,
			List<DisplayOfferTP.DisplayOffer> newDisplayOfferList) {

		// The source plan type check and the RO target plan type check each run only when their
		// request field is non-empty. The plan service check always runs after them, and all three
		// append to the same list.
		if (Utils.isNotEmpty(getRequest().getAdditionalInfoX9().getSourceOfferPlanTypeX9())) {
			checkTargetPlanType(targetOfferCID, entry, newDisplayOfferList);
		}

		if (Utils.isNotEmpty(getRequest().getAdditionalInfoX9().getTargetOfferPlanTypeX9())) {
			checkTargetPlanTypeRO(targetOfferCID, entry, newDisplayOfferList);
		}

		filterTargetOffersOnPlanService(targetOfferCID, entry, newDisplayOfferList);

	}

	/**
	 * Calculate parameters of the source offer that are needed to maintain per
	 * each rule.
	 *
	 * @param iSourceOfferID
	 *            the source catalog offer cid
	 * @param iOriginalSourceOfferListPrice
	 *            the source catalog offer list price
	 */
	protected void calculateAdditionalSourceOfferParameters(
			String iSourceOfferID, Double iOriginalSourceOfferListPrice) {
		/* do nothing here, should be overridden in customer specific */
	}

	/**
	 * rule specific internals.
	 * 
	 * @param iSourceOfferID
	 *            the source catalog offer cid
	 * @param iTargetOfferCID
	 *            the target catalog offer cid
	 * @param iSourceOfferListPrice
	 *            the source catalog offer list price
	 * @param iNewDisplayOfferList
	 *            the display offer list to update
	 */
	protected void runAffiliateEligibilityPerTargetOffer(String iSourceOfferID,
			String iTargetOfferCID, Double iSourceOfferListPrice, List<DisplayOfferTP.DisplayOffer> iNewDisplayOfferList) {

		/* do nothing here, should be overridden in customer specific */
	}

	/**
	 * Returns the Offer Plan Type for a given Offer ID.
	 *
	 * @param iSourceOfferID
	 *            - the source offer ID
	 * @return - the Plan Type of the given source offer
	 */
	protected String getSourceOfferPlanType(String iSourceOfferID) {
		return "";
	}

	/**
	 * filter out BAFI target offers.
	 */
	protected void filterBAFITargetOffers(String iTargetOfferCID,
			String sourceOfferPlanType,
			List<DisplayOfferTP.DisplayOffer> newDisplayOfferList) {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object outputMapping() throws CihBaseException,
			InvalidUsageException {
		// Only requests that ask for products are mapped here; all others go to the super mapping.
		if ((this.getRequest() != null)
				&& (this.getRequest().getSelectProductsIndX1())) {

			setResponse(new CheckEligibilityRulesOutput());
			List catalogTypes = new TypedList(CatalogItemTypeTP.CatalogItemType.class);
			catalogTypes.add(CatalogItemTypeTP.PR);

			if (isPopulateOutput()) {

				List resultOffers = null;

				// if offers have not been initialized in the RuleServicesExe
				if ((getOffers() == null) || (getOffers().isEmpty())) {

					// Any exception from the retrieval is rethrown as InvalidUsageException
					// carrying only its message.
					try {
						resultOffers = EligibilityRuleServices.getInstance()
								.retireveOfferDefinitions(getOffers(),
										getContext().getSalesChannel()
												.getValueAsString());
					} catch (Exception e) {
						throw new InvalidUsageException(e.getMessage());
					}
				} else {
					resultOffers = getOffers();
				}

				EligibilityValueRVT[] requestedStatuses = getRequest()
						.getEligibilityValues();

				// With no requested statuses, eligible offers are returned as well. Otherwise they
				// are returned only when EA is among the requested statuses.
				boolean eligibleOffersShouldBeReturned = (requestedStatuses == null)
						|| (requestedStatuses.length == 0);

				// check if eligible offers should be in result
                if (!eligibleOffersShouldBeReturned) {
                    for (int i = 0; i < requestedStatuses.length; i++) {
                        if (requestedStatuses[i].getValueAsString().equals(
                                DisplayOfferTP.EA.getCode())) {
                            eligibleOffersShouldBeReturned = true;
                            break;
                        }
                    }
                }
				TypedList offerEligibilities = new TypedList(
						CatalogOfferEligibility.class);

                TypedList offerIDEligibilities = new TypedList(
                        CatalogOfferEligibility.class);
                for (Iterator itr_o = resultOffers.iterator(); itr_o.hasNext();) {
					ProductOfferDefinition offer = (ProductOfferDefinition) itr_o
							.next();

					/* populate offer eligibility */
					String offerCID = offer.getCIdVal();
					List items = offer.getRelevantRelatedItems(null, null,
							catalogTypes, null, null,
							AssociationTypeTP.CN);
					CatalogOfferEligibility oe = new CatalogOfferEligibility();

					/* check eligibilities for the offer */
					List<EligibilityRuleServices.EligibilityDetails> eligibilityDetailsList = EligibilityRuleServices
							.getInstance().formCheckEligibilityData(offerCID,
									getOffersSeverities(),
									eligibleOffersShouldBeReturned);
					// An offer with no eligibility details is left out of both lists.
					if (eligibilityDetailsList != null
							&& !eligibilityDetailsList.isEmpty()) {
						EligibilityMapper.CihEligibilityDetails cihEligibilityDetails = EligibilityMapper
								.getInstance().getCihEligibilityValues(
										eligibilityDetailsList);
						EligibilityValueRVT severeEligibilityVV = cihEligibilityDetails
								.getSevereEligibilityVV();

						// Any offer with a severity map takes this branch. That includes one whose
						// only value is EA from the plan service or RO plan type checks, because
						// this class creates a map for any non-empty display list, EA included.
						boolean isOfferIncompatible = getOffersSeverities()
								.containsKey(offerCID);

						// With no requested statuses every flagged offer is reported. Otherwise
						// only those whose severe value passes shouldStatusBeAddedToResponse are
						// reported.
						if (isOfferIncompatible) { // incompatible
													// offer

							if (getStatuses() == null) { // no requested
															// statuses
							} else if (!EligibilityMapper.getInstance()
									.shouldStatusBeAddedToResponse(
											severeEligibilityVV, getStatuses())) {
								continue;
							}

							oe.setEligibilityValue(cihEligibilityDetails
									.getSevereEligibilityVV());
							oe.setEligibilityResults(cihEligibilityDetails
									.getResults());

                            // A non-sellable offer that was not among the input CIDs is reported
                            // under the CID of its saleable item.
                            if (!offer.getSellableIndVal() && !getInputCIDs().contains(offer.getCIdVal())) {
                                offerCID = getSaleableItemCIDFromFictitiousOffer(getSaleableItemsMap(), offerCID, offer);
                            }
                            addOfferToEligibiliesList(offerCID, oe,
                                    offerEligibilities, offerIDEligibilities,
                                    items);

                        } else { // compatible, should be added to the
									// result only in case we were
									// required for eligible statuses

							if (eligibleOffersShouldBeReturned) {
								oe.setEligibilityValue(EligibilityMapper
										.getInstance().createEligibilityValue(
												DisplayOfferTP.EA));
                                if (!offer.getSellableIndVal() && !getInputCIDs().contains(offer.getCIdVal())) {
                                    // this is a fictitious offer, so its saleable item is put in the EA list
                                    offerCID = getSaleableItemCIDFromFictitiousOffer(getSaleableItemsMap(), offerCID, offer);
                                }

                                addOfferToEligibiliesList(offerCID, oe,
                                        offerEligibilities,offerIDEligibilities,
                                        items);
							}
						}
					}
				}

				CatalogOfferEligibility[] coe = new CatalogOfferEligibility[offerEligibilities
						.size()];

                CatalogOfferEligibility[] ioe = new CatalogOfferEligibility[offerIDEligibilities
                        .size()];

                offerEligibilities.toArray(coe);

                offerIDEligibilities.toArray(ioe);

                // Offer-level entries go to CatalogOffersEligibility, and per-product entries go
                // to CatalogProductIDX1.
                getResponse().setCatalogOffersEligibility(ioe);
                
				getResponse().setCatalogProductIDX1(coe);
				
				return getResponse();
			}
		}

		else { // use super implementation to map the activity response
			return super.outputMapping();
		}

		// Reached when isPopulateOutput is false, so the response is null.
		return null;
	}

	/**
	 * Get source offer CID list.
	 */
	protected List<String> getmSourceOffersCIDs() {
		return mSourceOffersCIDs;
	}

	/**
	 * Set source offer CID list.
	 */
	protected void setmSourceOffersCIDs(List<String> iSourceOfferCIDs) {
		mSourceOffersCIDs = iSourceOfferCIDs;
	}

	/**
	 * Set offer to list price map.
	 */
	protected void setmOffersCIDToListPrices(
			Map<String, Double> iOffersCIDToListPrices) {
		mOffersCIDToListPrices = iOffersCIDToListPrices;
	}

	/**
	 * Get offer to list price map.
	 */
	protected Map<String, Double> getmOffersCIDToListPrices() {
		return mOffersCIDToListPrices;
	}

	/**
	 * Set offer AP id map.
	 */
	protected void setmSourceOffersApMap(Map<String, ApOffer> iSourceOffersApMap) {
		mSourceOffersApMap = iSourceOffersApMap;
	}

	/**
	 * Get offer AP id map.
	 */
	protected Map<String, ApOffer> getmSourceOffersApMap() {
		return mSourceOffersApMap;
	}

	/**
	 * Check plan type (SS, IVR).
	 * Populates output DisplayOffer list for a given offer for a given Source Offer
	 * Not eligible:
	 *      Source plan type is prePaid and target is not or Source is not and target is.
	 * @param targetOfferCID   the target offer cid to check
	 * @param entry            the source ApOffer
	 * @param newDisplayOfferList list of display offers
	 */
    protected void checkTargetPlanType(String targetOfferCID,
            Map.Entry<String, ApOffer> entry,
            List<DisplayOfferTP.DisplayOffer> newDisplayOfferList) {

        String salesChannel = IlSession.getSession().getsalesChannel();
        // Applies only in the IVR or SS channels; checkTargetPlanTypeRO covers every other
        // channel.
        if (SalesChannelImplTP.IVR.getCode().equals(salesChannel)
	                || SalesChannelImplTP.SS.getCode().equals(salesChannel)) {
				
			String sourcePlanType = getRequest().getAdditionalInfoX9().getSourceOfferPlanTypeX9();
            if (!Utils.isNullOrEmpty(sourcePlanType)) {
                String targetPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(targetOfferCID,
						"Plan Type");
                // DA when exactly one side is the PrePaid code. Example: a PrePaid source with a
                // null or other target type gives true XOR false, so DA. Both PrePaid, or neither,
                // adds nothing.
                if (AbsHybridTypeTP.PrePaid.getCode().equals(
                        sourcePlanType) ^ AbsHybridTypeTP.PrePaid.getCode()
                        .equals(targetPlanType)) {
                    newDisplayOfferList.add(DisplayOfferTP.DA);
                }
            } else {
                if (_log.canLogDebug()) {
                    _log.debug( "CheckEligibilityRulesServiceImpl::checkTargetPlanType - Plan type is not populated for offer with ap id "
                            + entry.getKey());
                }
            }
		}
	}

    /**
     * Check plan type for RO (channels other than SS, IVR).
     * Populates output DisplayOffer list for a given offer for a given Source Offer
     * Eligible only if the requested target plan type (PRE/POST) matches the
     * plan type of the current offer.
     * @param currentOfferCID   the current offer cid to check
     * @param entry            the source ApOffer
     * @param newDisplayOfferList list of display offers
     */
    protected void checkTargetPlanTypeRO(String currentOfferCID,
            Map.Entry<String, ApOffer> entry,
            List<DisplayOfferTP.DisplayOffer> newDisplayOfferList) {

        String salesChannel = IlSession.getSession().getsalesChannel();
        if (!SalesChannelImplTP.IVR.getCode().equals(salesChannel)
                && !SalesChannelImplTP.SS.getCode().equals(salesChannel)) {

            String targetPlanType = getRequest().getAdditionalInfoX9().getTargetOfferPlanTypeX9();
            if (!Utils.isNullOrEmpty(targetPlanType)) {
                String currentPlanType = EPCDependentServices.getInstance()
                        .getDynamicPropOfOffer(currentOfferCID,
                                "Plan Type");

                // Refills the lists from configuration when either is null or empty. If
                // configuration still gives an empty list, no offer matches and DA follows.
                if (Utils.isNullOrEmpty(prepaidPlanCodeList) || Utils.isNullOrEmpty(postpaidPlanCodeList)) {
                    populatePlanTypeLists();
                }

				if (targetPlanType.equalsIgnoreCase("PRE")
						&& prepaidPlanCodeList.contains(currentPlanType)) {
					newDisplayOfferList.add(DisplayOfferTP.EA);
					return;
				} else if (targetPlanType.equalsIgnoreCase("POST")
						&& postpaidPlanCodeList.contains(currentPlanType)) {
					newDisplayOfferList.add(DisplayOfferTP.EA);
					return;
				}
            }
            // Reached when the target plan type is empty or neither PRE nor POST (case ignored),
            // or when the offer's Plan Type is not in the matching list. A match returns early
            // with EA, so each call adds exactly one value.
            newDisplayOfferList.add(DisplayOfferTP.DA);
        } else {
            if (_log.canLogDebug()) {
                _log.debug( "CheckEligibilityRulesServiceImpl::checkTargetPlanTypeRO - Target Plan type is not populated. No filters will be applied. "
                        + entry.getKey());
            }
        }
    }

}
