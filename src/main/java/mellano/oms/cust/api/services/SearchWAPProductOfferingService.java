/*
 * Validates a WAP plan search request, runs a product offering search limited to one browsing
 * category and filtered by facets taken from the request, and turns each match into a plan ID and
 * description. executeImpl calls validateInput, callSearchProductOffering and
 * populateServiceResults in that order and stops at the first failure; outputMapping then builds
 * the response. The stages share state through fields: validateInput caches the looked-up customer
 * that the filter needs, any stage may record mErrorMsg, and mPlanInfos carries matches to
 * outputMapping. The request and ordering context come only from their setters, because
 * inputMapping reads nothing.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.SearchProductOfferingConsumer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;

import com.mellano.informationmodel.customerdomain.customer.Customer;
import com.mellano.ordering.services.base.BusinessServiceBase;
import com.mellano.services.common.ApplicationContext;
import com.mellano.services.common.FacetedFilterCriterion;
import com.mellano.services.common.SalesContext;
import com.mellano.services.cust.wapservices.PlanInfo;
import com.mellano.services.cust.wapservices.ResponseFailure;
import com.mellano.services.cust.wapservices.SearchWAPProductOfferingRequest;
import com.mellano.services.cust.wapservices.SearchWAPProductOfferingResponse;
import com.mellano.services.customerdomain.customerorder.OrderingContext;
import com.mellano.services.marketsalesdomain.guidedselling.EligibilityStatus;
import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingResults;
import com.mellano.services.marketsalesdomain.guidedselling.OfferingReadMask;
import com.mellano.services.marketsalesdomain.guidedselling.ProductOfferingFilterInfo;
import com.mellano.services.marketsalesdomain.guidedselling.SalesRuleContext;
import com.mellano.services.marketsalesdomain.guidedselling.SearchProductOfferingResult;

import java.util.ArrayList;
import mellano.oms.cust.infra.MsgImpl;

/**
 *this service will do a search product offering operation, filtering only products that are linked to "WAP" category
 */
public class SearchWAPProductOfferingService extends BusinessServiceBase {
	private static final Log log = LogManagerFactory.get().find(SearchWAPProductOfferingService.class);
	/**
	 * Suffix appended to the commitment value to build its facet value, so a commitment of 24
	 * becomes "24 months".
	 */
	private static final String monthsCN = " months";
	/**
	 * Read-mask value set on the search request in callSearchProductOffering.
	 */
	private static final String neededMaskCN = "SUMMARY_EXCLUDE_ELIGIBILITY";

	private ApplicationContext mApplicationContext;
	private OrderingContext mOrderingContext;
	private SearchWAPProductOfferingRequest mRequest;
	private SearchWAPProductOfferingResponse mResponse;
	/**
	 * Set by whichever stage fails. outputMapping copies its name and text into a ResponseFailure,
	 * and a null value means no failure is reported.
	 */
	private IlMessage mErrorMsg;
	/**
	 * Stays null until populateServiceResults runs, so a run that fails earlier ends with no plan
	 * array in the response.
	 */
	private ArrayList<PlanInfo> mPlanInfos;
	// extra params
	private Customer mCustomer;

	public ApplicationContext getApplicationContext(){
		return mApplicationContext;
	}

	public void setApplicationContext(ApplicationContext iApplicationContext){
		this.mApplicationContext = iApplicationContext;
	}

	@Override
	public OrderingContext getOrderingContext(){
		return mOrderingContext;
	}

	public void setOrderingContext(OrderingContext iOrderingContext){
		this.mOrderingContext = iOrderingContext;
	}

	public SearchWAPProductOfferingRequest getRequest(){
		return mRequest;
	}

	public void setRequest(SearchWAPProductOfferingRequest iRequest){
		this.mRequest = iRequest;
	}

	public SearchWAPProductOfferingResponse getResponse(){
		return mResponse;
	}

	public void setResponse(SearchWAPProductOfferingResponse iResponse){
		this.mResponse = iResponse;
	}

	@Override
	protected void inputMapping() throws Exception {
		/* bypass This service getInput from the Client */
	}

	/**
	 * Checks run in a fixed order and return at the first failure, so exactly one message is
	 * recorded. The CBP check also looks the customer up and caches it in mCustomer, and the
	 * search filter is built only after that succeeds.
	 */
	protected ErrorCode validateInput() {
		if (mRequest == null) {
			mErrorMsg = new IlMessage(MsgImpl.InputObjectIsMandatory, SearchWAPProductOfferingRequest.class.getName());
			return ErrorCode.errorCN;
		}

		if (Utils.isNullOrEmpty(mOrderingContext.getLocaleString())) {
			mErrorMsg = new IlMessage(576, "context language");
			return ErrorCode.errorCN;
		}
		if (Utils.isNullOrEmpty(mRequest.getSale_ChannelX9())) {
			mErrorMsg = new IlMessage(576, "Sales channel");
			return ErrorCode.errorCN;
		}

		if (Utils.isNullOrEmpty(mRequest.getCBP_IDX9())) {
			mErrorMsg = new IlMessage(576, "CBP ID");
			return ErrorCode.errorCN;
		} else {
			// validate CBP exists
			Customer seCustomer = WAPServices.getInstance().getSECustomerById(mRequest.getCBP_IDX9());
			if (seCustomer == null) {
				mErrorMsg = new IlMessage(1000033, mRequest.getCBP_IDX9());
				return ErrorCode.errorCN;
			} else {
				mCustomer = seCustomer;
			}
		}

		if (Utils.isNullOrEmpty(mRequest.getCredit_ScoreX9())) {
			mErrorMsg = new IlMessage(576, "Customer credit score");
			return ErrorCode.errorCN;
		}

		// exclusive or on make and model - if one is defined the other one must be defined as well
		if (Utils.isNotEmpty(mRequest.getMakeX9()) != Utils.isNotEmpty(mRequest.getModelX9())) {
			mErrorMsg = new IlMessage(MsgImpl.MakeOrModelMissing);
			return ErrorCode.errorCN;
		}
		
		return ErrorCode.successCN;
	}

	/**
	 * Returns null when the search call throws, after logging the exception message and recording
	 * error 3095; executeImpl treats that null as failure. Checking customer product offerings is
	 * switched off for this search.
	 */
	protected GuidedSellingSvcSearchProductOfferingResults callSearchProductOffering(){
		OfferingReadMask mask = new OfferingReadMask();
		ProductOfferingFilterInfo info = createProductOfferingFilterInfo();
		Boolean checkCustomerProductOffering = false;
		SalesContext salesContext = createSalesContext();

		mask.setValue(neededMaskCN);
		SearchProductOfferingConsumer offerSearcher = SearchProductOfferingConsumer.createAndInit();

		offerSearcher.setInputValues(info, mask,checkCustomerProductOffering,
				salesContext);

		try {
			offerSearcher.invoke();
		} catch (Exception e) {
			if (log.canLogError()) {
				log.error("callSearchProductOffering::exception caught: " + e.getMessage());
			}
			mErrorMsg = new IlMessage(3095);
			return null;
		}

		return offerSearcher.getOperationResults();
	}

	/**
	 * Takes the security token and locale from the ordering context and the sales channel from the
	 * request.
	 */
	protected SalesContext createSalesContext() {
		SalesContext oResult = new SalesContext();

		oResult.setSecurityToken(mOrderingContext.getSecurityToken());
		oResult.setSalesChannel(mRequest.getSale_ChannelX9());
		oResult.setLocaleString(mOrderingContext.getLocaleString());
		
		return oResult;
	}

	protected ProductOfferingFilterInfo createProductOfferingFilterInfo() {
		ProductOfferingFilterInfo oInfo = new ProductOfferingFilterInfo();
		SalesRuleContext ruleContext = new SalesRuleContext();
		// add to eligibility status the following: Eligible Available
		EligibilityStatus[] eligStatus = new EligibilityStatus[1];
				
		eligStatus[0] = new EligibilityStatus();
				
		eligStatus[0].setCode("EA");
		oInfo.setEligibilityStatus(eligStatus);
		// Together with the single eligibility status, this keeps expired offerings out of the
		// results.
		oInfo.setIncludeExpiredOfferings(false);
		// add sales rule context
		ruleContext.setCustomerProfile(mCustomer);
		oInfo.setSalesRuleContext(ruleContext);
		// add browsing category: "WAP" category
		oInfo.setBrowsingCategoryIDs(new String[]{WAPServices.getInstance().WAP_Category_ID});
		// add filter facets
		oInfo.setFacets(createFilterFacets());
		
		return oInfo;
	}

	/**
	 * The credit score facet is always added first; make, model and commitment are added only when
	 * present, and each facet carries a single value. For example, score "A" with a commitment of
	 * 12 gives two facets, ["A"] and ["12 months"].
	 */
	protected FacetedFilterCriterion[] createFilterFacets() {
		ArrayList<FacetedFilterCriterion> filterFacets = new ArrayList<FacetedFilterCriterion>();
		FacetedFilterCriterion facet;

		// credit score is mandatory
		facet = new FacetedFilterCriterion();
		facet.setFacetID(WAPServices.getInstance().creditScore_facet_ID);
		facet.setFacetValues(new String[]{mRequest.getCredit_ScoreX9()});
		filterFacets.add(facet);

		if (Utils.isNotEmpty(mRequest.getMakeX9())) {
			facet = new FacetedFilterCriterion();
			facet.setFacetID(WAPServices.getInstance().make_facet_ID);
			facet.setFacetValues(new String[]{mRequest.getMakeX9()});
			filterFacets.add(facet);
		}
		
		if (Utils.isNotEmpty(mRequest.getModelX9())) {
			facet = new FacetedFilterCriterion();
			facet.setFacetID(WAPServices.getInstance().model_facet_ID);
			facet.setFacetValues(new String[]{mRequest.getModelX9()});
			filterFacets.add(facet);
		}
		// Only null skips this facet, so any non-null value, including zero, becomes "<value>
		// months".
		if (mRequest.getCommitment_IndicationX9() != null) {
			facet = new FacetedFilterCriterion();
			facet.setFacetID(WAPServices.getInstance().commitment_facet_ID);
			String commitment = String.valueOf(mRequest.getCommitment_IndicationX9()) + monthsCN;
			
			facet.setFacetValues(new String[]{commitment});
			filterFacets.add(facet);
		}

		// An array of the exact size is filled in place by toArray and returned.
		FacetedFilterCriterion[] output = new FacetedFilterCriterion[filterFacets.size()];
		
		return filterFacets.toArray(output);
	}
	/**
	 * Starts a new list on every call. Null results, a null result array or an empty one all leave
	 * the list empty, which counts as success with no plans. Otherwise each result adds the ID and
	 * description of its matching offering, in result order.
	 */
	protected ErrorCode populateServiceResults(GuidedSellingSvcSearchProductOfferingResults iSeResults) {
		mPlanInfos = new ArrayList<PlanInfo>();
		if (iSeResults == null
				|| iSeResults.getProductOfferingResults() == null
				|| iSeResults.getProductOfferingResults().length == 0) {
			return ErrorCode.successCN;
		} else {
			SearchProductOfferingResult[] results = iSeResults.getProductOfferingResults();
			for (SearchProductOfferingResult res : results) {
				PlanInfo plan = new PlanInfo();
				plan.setOfferIDX9(res.getMatcingProductOffering().getID());
				plan.setDescriptionX9(res.getMatcingProductOffering().getDescription());
				mPlanInfos.add(plan);
			}
		}
		return ErrorCode.successCN;
	}

	@Override
	protected ErrorCode executeImpl() throws Exception {
		GuidedSellingSvcSearchProductOfferingResults seResults = null;

		// The failing stage has already set mErrorMsg, and outputMapping reports it.
		if (validateInput() != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}

		seResults = callSearchProductOffering();
		if (seResults == null) {
			return ErrorCode.errorCN;
		}

		if (populateServiceResults(seResults) != ErrorCode.successCN){
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws Exception {
		// A new response is built on each call. Plans and failure are filled independently: the
		// plan array is set only when the list has entries, and the failure only when an error was
		// recorded.
		mResponse = new SearchWAPProductOfferingResponse();

		if (!Utils.isNullOrEmpty(mPlanInfos)) {
			PlanInfo[] planInfoArray = new PlanInfo[mPlanInfos.size()];
			
			mPlanInfos.toArray(planInfoArray);
			mResponse.setPlan_InfoX9(planInfoArray);
		}

		if (mErrorMsg != null){
			ResponseFailure failure = new ResponseFailure();
			failure.setErrorCodeX9(mErrorMsg.getMsgName());
			failure.setErrorDescriptionX9(mErrorMsg.getMsgText());
			mResponse.setResponse_FailureX9(failure);
		}
		
		return mResponse;
	}

}
