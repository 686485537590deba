/*
 * Validates a request to replace a customer's source offer, then searches the product catalog for
 * offers that may replace it and maps the matches to an output. inputMapping checks the request
 * and loads the source offer, the customer and the optional set of candidate offers. executeImpl
 * gets a credit score when the credit filter is required. It then builds a search filter whose
 * offer IDs come from the current-offer load service and runs the catalog search. outputMapping
 * turns the search results into target offer details and attaches the credit evaluation. These
 * steps share state through fields, so inputMapping must run before executeImpl, and executeImpl
 * before outputMapping.
 */
package mellano.oms.cust.cih.services.replaceoffer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.replaceoffer.LoadCurrentOffersDuringReplaceOfferService;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.SearchProductOfferingConsumer;
import mellano.oms.cust.api.services.WAPServices;
import mellano.oms.cust.cih.services.orderingactivities.CheckCustomerCreditService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsEquipmentClassificationTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersInput;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersOutput;
import com.mellano.cih.services.replaceoffer.lib.LoadCurrentOffersDuringReplaceOfferInput;
import com.mellano.cih.services.replaceoffer.lib.TargetOfferDetails;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import com.mellano.informationmodel.productdomain.productoffering.ProdOfferPriceCharge;
import com.mellano.informationmodel.productdomain.productoffering.ProductOffering;
import com.mellano.services.common.FacetedFilterCriterion;
import com.mellano.services.common.SalesContext;
import com.mellano.services.marketsalesdomain.guidedselling.AdditionalInfo;
import com.mellano.services.marketsalesdomain.guidedselling.EligibilityStatus;
import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingResults;
import com.mellano.services.marketsalesdomain.guidedselling.OfferingReadMask;
import com.mellano.services.marketsalesdomain.guidedselling.ProductOfferingFilterInfo;
import com.mellano.services.marketsalesdomain.guidedselling.SalesRuleContext;
import com.mellano.services.marketsalesdomain.guidedselling.SearchProductOfferingResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetTargetOffersForReplaceOffersService extends CihStatelessServiceBase {

	/**
	 * Used only for debug, info and error messages, each written only after its level check
	 * passes.
	 */
	private static Log LOG_CN = LogManagerFactory.get().find(GetTargetOffersForReplaceOffersService.class);

	/**
	 * Set by the caller before execution; inputMapping treats a null value as missing mandatory
	 * input.
	 */
	private GetTargetOffersForReplaceOffersInput mServiceInput = null;
	private GetTargetOffersForReplaceOffersOutput mServiceOutput = null;

	/**
	 * Resolved in inputMapping through getCustomerForSE and passed as the customer profile in the
	 * sales rule context.
	 */
	protected Customer mCustomer                                                                = null;
	/**
	 * The source offer item found as of the current date. Its AP ID and catalog ID go into the
	 * search's additional info, and its equipment supplies the classification facet.
	 */
	protected ApOffer mSourceOffer                                                              = null;
	protected SearchProductOfferingConsumer mOfferSearcher                                      = null;
	/**
	 * Copy of the search results. It stays null when the search is skipped after a failed credit
	 * lookup, and outputMapping then sets no target offers.
	 */
	protected SearchProductOfferingResult[] mProductOfferingResult                              = null;
	/**
	 * Created only when the credit filter is required and the input has no credit score.
	 * populateCustomerCreditEvalutaionResult reads it under the same two conditions.
	 */
	protected CheckCustomerCreditService mCreditService                                         = null;
	protected LoadCurrentOffersDuringReplaceOfferService mLoadRoService                         = null;
	protected String mCreditScore                                                               = null;

	// Candidate target offers given in the input; empty means no restriction
	protected Set<String> mInputCandidateTargetOffers											= Collections.emptySet();

	protected GetTargetOffersForReplaceOffersInput getTargetOffersForReplaceOffersInput(){
		return mServiceInput;
	}

	/**
	 * Must be called before execution, because every later step reads the request through
	 * mServiceInput.
	 */
	public void setTargetOffersForReplaceOffersInput(GetTargetOffersForReplaceOffersInput input) {
		mServiceInput = input;
	}

	public GetTargetOffersForReplaceOffersOutput getTargetOffersForReplaceOffersOutput() {
		return mServiceOutput;
	}
	
	protected void setTargetOffersForReplaceOffersOutput(GetTargetOffersForReplaceOffersOutput output){
		mServiceOutput = output;
	}
	

	/**
	 * Fails fast on missing input, then resolves the source offer and customer and prepares the
	 * candidate set. Each failure pushes a message onto the session message stack and throws
	 * InvalidUsageException.
	 */
	protected void inputMapping() throws CihBaseException {

		if (isMandatoryInputMissing()){
			IlMessage msg = new IlMessage(461);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}

		ErrorCodeHolder errorH = new ErrorCodeHolder();
		// The source offer is accepted only if the lookup found an item, reported success and the
		// item is an offer; anything else goes to the else branch with message 1000193.
		ApItem offer = ApController.getItemByDate(mServiceInput.getSourceOffersIDX9(), DateTime.getDate(), errorH);
		if (offer != null && errorH.value == ErrorCode.successCN && offer.isOffer()) {
			mSourceOffer = (ApOffer) offer;
			// Throws InvalidUsageException when no customer exists for the given customer ID.
			mCustomer = getCustomerForSE();
			// This changes the caller's own credit input object. It runs whether or not the credit
			// filter is required, as long as no score and no external order ID were supplied.
			if(Utils.isNullOrEmpty(mServiceInput.getCreditScoreX9()) && mServiceInput.getCreditScoreInputX9() != null
					&& Utils.isNullOrEmpty(mServiceInput.getCreditScoreInputX9().getExternalOrderIdX9())){
				//Dummy external order ID
				mServiceInput.getCreditScoreInputX9().setExternalOrderIdX9("DUMMYORDER");
			}

			// Duplicate IDs in the array collapse into one set entry. A null or empty array keeps
			// the empty default, which getTargetProductOfferingIDs reads as no restriction.
			String[] candidateTargetOffers = mServiceInput.getCandidateTargetOffersX9();
			if(!UtilsImpl.isNullOrEmpty(candidateTargetOffers)){
				int noOfCandidateOffers = candidateTargetOffers.length;
				mInputCandidateTargetOffers = new HashSet<String>(noOfCandidateOffers);
				for(int i=0; i<noOfCandidateOffers; i++){
					mInputCandidateTargetOffers.add(candidateTargetOffers[i]);
				}
			}
		}
		else{
			IlMessage msg = new IlMessage(1000193, mServiceInput.getSourceOffersIDX9());
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
	}


	/**
	 * Customer ID and sales channel are always required. When the credit filter is on, either a
	 * credit score or a credit score input must also be given. Example: filter on, score empty,
	 * credit input null gives true.
	 */
	protected boolean isMandatoryInputMissing(){
		boolean isMandatoryInputMissing = false;

		if ((mServiceInput == null) || Utils.isNullOrEmpty(mServiceInput.getCustomerIDX9()) 
				|| Utils.isNullOrEmpty(mServiceInput.getSalesChannelX9())) {
			isMandatoryInputMissing = true;
		} 
		else if (mServiceInput.isCreditCheckFilterRequiredX9()) {
			if((mServiceInput.getCreditScoreInputX9() == null) 
					&& Utils.isNullOrEmpty(mServiceInput.getCreditScoreX9())) {
				isMandatoryInputMissing = true;
			}
		}
		return isMandatoryInputMissing;
	}



	/**
	 * Returns success even when the search is skipped. A failed credit lookup shows up only
	 * through m_errorCode and an empty output.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {

		ErrorCode retCode = ErrorCode.successCN;

		//get credit score from input or CRM
		if(mServiceInput.isCreditCheckFilterRequiredX9()){
			// getCreditScore may overwrite m_errorCode with the credit service's error code, which
			// the check below reads.
			mCreditScore = getCreditScore();			
		}

		// The search is skipped only when m_errorCode equals errorCN; any other code still runs
		// it.
		if (m_errorCode != ErrorCode.errorCN) {
			mOfferSearcher = SearchProductOfferingConsumer.createAndInit();
			ProductOfferingFilterInfo poFilter = getProductOfferingFilterInfo();

			// Uses the filter, a SUMMARY read mask and the sales context built from the ordering
			// context.
			mOfferSearcher.setInputValues(poFilter, getOfferingReadMask(), false, getSalesContext());

			// Perform the search operation
			try {
				mOfferSearcher.invoke();
				// The operation results are cast through Object to the guided-selling results
				// type.
				GuidedSellingSvcSearchProductOfferingResults offerResults = (GuidedSellingSvcSearchProductOfferingResults) (Object) mOfferSearcher.getOperationResults();

				SearchProductOfferingResult[] offerTarget = offerResults.getProductOfferingResults();
				// The results are copied element by element into a new array of the same length.
				mProductOfferingResult = new SearchProductOfferingResult[offerTarget.length];
				for (int i=0; i <offerTarget.length; i++ ) {
					mProductOfferingResult[i] = offerTarget[i];
				}
			}
			catch (ExternalSystemUnAvailableException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				throw new CihRunTimeException(e);
			}
			catch (ApplicationSecurityException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				throw new CihRunTimeException(e);
			}
			catch (OperationException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				throw new CihRunTimeException(e);
			}
		}

		return retCode;
	}

	/**
	 * Asks the search for summary-level offering data only.
	 */
	protected OfferingReadMask getOfferingReadMask() {
		OfferingReadMask mask = new OfferingReadMask();
		mask.setValue(OfferingReadMask.SUMMARY.getValue());
		return mask;
	}




	/**
	 * A score given in the input wins. Otherwise CheckCustomerCreditService runs with the input's
	 * credit-score input, and its score is used only if the call succeeds and both output levels
	 * are non-null. The result can therefore be null or empty.
	 */
	protected String getCreditScore() throws CihBaseException {
		String creditScore = mServiceInput.getCreditScoreX9();
		if (Utils.isNullOrEmpty(creditScore)) {
			// get credit score from credit call
			mCreditService = (CheckCustomerCreditService) Factory
					.CreateAnon(CheckCustomerCreditService.class);
			mCreditService.setApplicationContext(getApplicationContext());
			mCreditService.setOrderingContext(getOrderingContext());		
			mCreditService.setCheckCustomerCreditContractInput(mServiceInput.getCreditScoreInputX9());
			mCreditService.setMaskInfo(getMaskInfo());			
			mCreditService.execute();

			// Copying the credit service's error code here lets executeImpl skip the search when
			// the credit call failed.
			m_errorCode = mCreditService.getErrorCode();
			if (m_errorCode == ErrorCode.successCN) {
				CheckCustomerCreditContractOutput creditServiceOutput =  mCreditService.getCheckCustomerCreditContractOutput();
				if (creditServiceOutput != null && creditServiceOutput.getCheckCustomerCreditOutputForSDOX9() != null) {
					creditScore = creditServiceOutput.getCheckCustomerCreditOutputForSDOX9().getCreditScoreX9();
				}
			}
		}
		return creditScore;
	}

	/**
	 * Requests current-offer data for the single source offer ID only.
	 */
	protected LoadCurrentOffersDuringReplaceOfferInput getLoadRoServiceInput() {
		LoadCurrentOffersDuringReplaceOfferInput loadRoInput = new LoadCurrentOffersDuringReplaceOfferInput();
		loadRoInput.setRequestedOffersIDs(new String[] { mServiceInput.getSourceOffersIDX9() });
		return loadRoInput;
	}

	/**
	 * Runs the load service for the source offer and returns its current offers, or null when the
	 * service produced no output.
	 */
	protected ImplementedOffer[] loadCurrentOffersDuringRO() throws CihBaseException {

		ImplementedOffer[] currentOffers = null;

		mLoadRoService = (LoadCurrentOffersDuringReplaceOfferService) Factory
				.CreateAnon(LoadCurrentOffersDuringReplaceOfferService.class);
		mLoadRoService.setApplicationContext(getApplicationContext());
		mLoadRoService.setOrderingContext(getContext());
		mLoadRoService.setMaskInfo(getMaskInfo());
		mLoadRoService.setLoadCurrentOffersDuringReplaceOfferInput(getLoadRoServiceInput());

		mLoadRoService.execute();

		if (mLoadRoService.getLoadCurrentOffersDuringReplaceOfferOutput() != null) {
			currentOffers = mLoadRoService.getLoadCurrentOffersDuringReplaceOfferOutput().getCurrentOffers();
		}
		return currentOffers;
	}

	/**
	 * Combines the ordering context's security token and locale with the sales channel from the
	 * input.
	 */
	protected SalesContext getSalesContext() {
		SalesContext salesContext = new SalesContext();
		salesContext.setSecurityToken(getOrderingContext().getSecurityToken());
		salesContext.setSalesChannel(mServiceInput.getSalesChannelX9());
		salesContext.setLocaleString(getOrderingContext().getLocale().toString());
		return salesContext;
	}

	/**
	 * Gives the search's sales rules the customer profile and source-offer details used to judge
	 * eligibility.
	 */
	protected SalesRuleContext getSalesRuleContext() {
		SalesRuleContext ruleContext = new SalesRuleContext();
		ruleContext.setCustomerProfile(mCustomer);
		ruleContext.setAdditionalInfoX9(getAdditionalInfoForSalesContext());

		return ruleContext;
	}

	/**
	 * Always carries the source offer's AP ID and catalog ID. The credit flag here only adds a
	 * debug log line.
	 */
	protected AdditionalInfo getAdditionalInfoForSalesContext() {
		AdditionalInfo addInfo = new AdditionalInfo();
		addInfo.setSourceOfferApIDsX9(new String[] { mSourceOffer.getAPIdVal() });
		addInfo.setSourceOfferCIDsX9(new String[] { mSourceOffer.getCatalogItemIdVal() });
		if(!mServiceInput.isCreditCheckFilterRequiredX9()){
			if(LOG_CN.canLogDebug()){
				LOG_CN.debug("GetTargetOffersForReplaceOffersService::getAdditionalInfoForSalesContext - Offers will not be filtered based on Credit Score");
			}
		}
		// The source offer's "Plan Type" dynamic property is sent unless the request asks to skip
		// the plan type filter.
		if(!mServiceInput.isIsToSkipPlanTypeFilterX9()){
			String sourceOfferPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(
					mSourceOffer.getCatalogItemIdVal(), "Plan Type");
			addInfo.setSourceOfferPlanTypeX9(sourceOfferPlanType);
		}
		return addInfo;
	}

	/**
	 * Limits the search to offerings with eligibility status code "EA", excludes expired ones and
	 * caps results at 200 rows. Building the ID list calls the current-offer load service.
	 */
	protected ProductOfferingFilterInfo getProductOfferingFilterInfo() throws CihBaseException {

		ProductOfferingFilterInfo oInfo = new ProductOfferingFilterInfo();

		EligibilityStatus[] eligStatus = new EligibilityStatus[1];
		eligStatus[0] = new EligibilityStatus();
		eligStatus[0].setCode("EA");

		oInfo.setEligibilityStatus(eligStatus);
		oInfo.setIncludeExpiredOfferings(false);
		oInfo.setProductOfferingsIDs(getTargetProductOfferingIDs());

		oInfo.setSalesRuleContext(getSalesRuleContext());
		oInfo.setMaxRowCount(200);        
		return oInfo;
	}



	/**
	* Gets the filter facets needed to facet the search results
	*
	* @return A list of filter facets
	*/
	protected List<FacetedFilterCriterion> getFilterFacets() {
		// Holds at most one facet. It stays empty when the classification filter is skipped or no
		// classification facet can be built.
		List<FacetedFilterCriterion> filterFacets = new ArrayList<>();

		//Utilize Equipment Classification to filter offers
		FacetedFilterCriterion filterFacet = null;
		if(!mServiceInput.isIsToSkipClassificationFilterX9()){
			filterFacet = getEquipClassificationFilterFacet();
			if (filterFacet != null) {
				filterFacets.add(filterFacet);
			}
			else{
				if (LOG_CN.canLogDebug()) {
					LOG_CN.debug("GetTargetOffersForReplaceOffersService.getFilterFacets - Equipment Classification facet is null");
				}
			}
		}
		return filterFacets;
	}


	/**
	 * Builds a facet only when the source offer has a non-empty classification code that maps to a
	 * known AbsEquipmentClassification. The facet ID comes from the
	 * "EquipmentClassificationFacetID" config item, and its value is the code's decode in the
	 * session locale.
	 */
	protected FacetedFilterCriterion getEquipClassificationFilterFacet() {
		FacetedFilterCriterion facet = null;

		String equipClassificationCode = getEquipClassification();
		if (Utils.isNotEmpty(equipClassificationCode)) {
			AbsEquipmentClassificationTP.AbsEquipmentClassification equipClass = (AbsEquipmentClassificationTP.AbsEquipmentClassification)AbsEquipmentClassificationTP.findByCode(AbsEquipmentClassificationTP.AbsEquipmentClassification.class, equipClassificationCode);

			if (equipClass != null) {
				facet = new FacetedFilterCriterion();
				facet.setFacetID(ConfigItemServices.getConfigValueByName("EquipmentClassificationFacetID"));
				facet.setFacetValues(new String[] {equipClass.getDecode(IlSession.getSession().getLocale())});
			}
			else{
				if (LOG_CN.canLogError()) {
					LOG_CN.error("GetTargetOffersForReplaceOffersService - Decode not found for "
							+ "AbsEquipmentClassification"
							+ "_" + equipClassificationCode);

				}
			}
		}
		else{
			if (LOG_CN.canLogInfo()) {
				LOG_CN.info("GetTargetOffersForReplaceOffersService - Target Offers will not be filtered by "
						+ "Equipment Classification for source offer "
						+ mSourceOffer.getAPIdVal());
			}
		}
		return facet;
	}

	/**
	 * Gets the equip classification.
	 *
	 * @return the equip classification
	 */
	protected String getEquipClassification() {
		// Returns null unless equipment is found and its acquisition type is present and not
		// PRIVATE_OWN. Both null cases log the same info message.
		String equipClassification = null;

		EPCDependentServices epcService = EPCDependentServices.getInstance();
		ApTechImpl equipment = epcService.getEquipmentFromOffer(mSourceOffer);

		if (equipment != null) {
			String acquisitionType = epcService.getAtr_AcquisitionType(equipment);
			if  (acquisitionType != null  && !AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {
				equipClassification = epcService.getAtr_EquipmentClassification(equipment);
			}
			else{
				if (LOG_CN.canLogInfo()) {
					LOG_CN.info("GetTargetOffersForReplaceOffersService - No Equipment found for Offer " + mSourceOffer.getAPIdVal());
				}
			}
		}
		else{
			if (LOG_CN.canLogInfo()) {
				LOG_CN.info("GetTargetOffersForReplaceOffersService - No Equipment found for Offer " + mSourceOffer.getAPIdVal());
			}

		}
		return equipClassification;
	}


	/**
	 * Looks the customer up by the input customer ID. A null result pushes message 1000033 and
	 * throws InvalidUsageException.
	 */
	protected Customer getCustomerForSE() throws InvalidUsageException {       
		Customer customer = WAPServices.getInstance().getSECustomerById(mServiceInput.getCustomerIDX9());
		if (customer == null) {
			IlMessage msg = new IlMessage(1000033, mServiceInput.getCustomerIDX9());
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}			
		return customer;
	}



	/**
	 * Gathers candidate replacing offer IDs from every product of every current offer, keeping
	 * only those in the input set when that set is non-empty. Example: products with [X,Y] and
	 * [Y,Z] and input {Y,Z,W} give {Y,Z}.
	 */
	protected String[] getTargetProductOfferingIDs() throws CihBaseException {
		Set<String> targetOfferIdset = new HashSet<String>();
		ImplementedOffer[] sourceOffers = loadCurrentOffersDuringRO();
		ImplementedProduct[] sourceProducts = null;
		String[] candidateTargetOfferIDs = null;
		// A null result from the load service is treated as no current offers, which leads to an
		// empty ID array.
		for(ImplementedOffer sourceOffer : (sourceOffers != null ? sourceOffers : new ImplementedOffer[0])){
			sourceProducts = sourceOffer.getChildImplementedProducts();
			for(ImplementedProduct product : sourceProducts){
				candidateTargetOfferIDs = product.getImplementedTopLevelProductDetails().getCandidateReplacingOfferIDs();
				//Candidate Target Offers are all added if InputCandidateTargetOffers is empty.
				//if not the intersection of InputCandidateTargetOffers and these Candidate Target Offers is passed for filtering
				for(String productOffering : candidateTargetOfferIDs){
					if(mInputCandidateTargetOffers.isEmpty() || mInputCandidateTargetOffers.contains(productOffering)){
						targetOfferIdset.add(productOffering);
					}
				}
			}
		}
		// The array is sized to the set and filled by toArray. Its order follows HashSet
		// iteration, so it is not defined.
		String[] targetOfferIDs = new String[targetOfferIdset.size()];
		targetOfferIDs = (String[])targetOfferIdset.toArray(targetOfferIDs);
		
		return targetOfferIDs;
	}

	/********************************OUTPUT MAPPING ************************/
	@Override
	protected Object outputMapping() throws CihBaseException {

		// A new output is built on every call, so earlier results never carry over.
		mServiceOutput = new GetTargetOffersForReplaceOffersOutput();

		if (null != mProductOfferingResult) {
			int noOfTargetOffers = mProductOfferingResult.length;
			TargetOfferDetails[] targetOffers = new TargetOfferDetails[noOfTargetOffers];
			String offerCidVal = null;
			for (int i=0; i < noOfTargetOffers; i++) {
				targetOffers[i] = getTargetOfferDetail(mProductOfferingResult[i]);
				/*
				 * Collect all target offer IDs as a comma-separated list,
				 * set on the first target offer
				 */
				if(offerCidVal == null){
					offerCidVal = targetOffers[i].getOfferIDX9();
				}
				else{
					offerCidVal = offerCidVal + ","+targetOffers[i].getOfferIDX9();
				}
				
			}
			if(offerCidVal != null){	
				// Example: results with IDs X, Y and Z set "X,Y,Z" on the first offer only. The
				// null check also keeps index 0 from being read when there are no results.
				targetOffers[0].setMainBOPlanX9(offerCidVal);
			}
			mServiceOutput.setTargetOffersX9(targetOffers);
		}
		// Credit evaluation and validation feedback are attached even when no target offers were
		// found.
		populateCustomerCreditEvalutaionResult();
		mServiceOutput.setValidationFeedbackX9(getValidationFeedback());
		return mServiceOutput;
	}



	/**
	 * Populates credit evaluation result on output mapping
	 */
	protected void populateCustomerCreditEvalutaionResult() {

		// These are the same conditions under which getCreditScore created mCreditService, so the
		// service exists whenever it is read here.
		if(mServiceInput.isCreditCheckFilterRequiredX9()){
			if(Utils.isNullOrEmpty(mServiceInput.getCreditScoreX9())
					&& mCreditService.getCheckCustomerCreditContractOutput()!=null){
				
				CreditEvaluationInfo creditInfo = new CreditEvaluationInfo();
				// The credit output's fields are mapped into CreditEvaluationInfo through the
				// session's DataMapper, and then the CRM request is copied over.
				DataMapper.map(IlSession.getSession(), mCreditService.getCheckCustomerCreditContractOutput().getCheckCustomerCreditOutputForSDOX9(), creditInfo);
				creditInfo.setCreditEvaluationCRMX9(mCreditService.getCheckCustomerCreditContractOutput().getCreditEvaluationCRMRequestX9());
				mServiceOutput.setCheckCustomerCreditOutputX9(creditInfo);
			}
		}

	}

	//Populate the target offer detail object
	protected TargetOfferDetails getTargetOfferDetail(SearchProductOfferingResult targetOffer) {
		// Takes the ID and description from the matched offering. The price is the sum of the
		// final prices of all its total calculated price charges.
		TargetOfferDetails offerDetail = new TargetOfferDetails();

		ProductOffering matchedOffer = targetOffer.getMatcingProductOffering();
		offerDetail.setOfferIDX9(matchedOffer.getID());
		offerDetail.setDescriptionX9(matchedOffer.getDescription());

		ProdOfferPriceCharge[] totalPrices = matchedOffer.getTotalCalculatedPrice();
		// Example: final prices 10.00 and 5.50 sum to "15.50". An empty array gives "0", and a
		// null array leaves the price null.
		BigDecimal sum = BigDecimal.ZERO;
		if (totalPrices != null) {
			for (int i=0; i <totalPrices.length; i++) {
				sum = sum.add(totalPrices[i].getFinalPrice());
			}
			offerDetail.setOfferPriceX9(sum.toString());
		}
		else{
			offerDetail.setOfferPriceX9(null);
		}
		return offerDetail;
	}

}
