/*
 * Validates the offers in a provide request for one customer, then runs compatibility rules on the
 * products of the resulting offers. inputMapping requires a customer ID unless the request is
 * anonymous, then calls validateImplOffers. That method rejects offer combinations the database
 * reports as incompatible, runs the offer validate and update steps, and stores the resulting
 * offer nodes in mOffersList. executeImpl registers those nodes' products as cross products with
 * RulesImplementation and keeps the rule messages. outputMapping turns the rule messages into
 * validation feedback, and onFinally ends the cross-product registration only if this instance
 * started it.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cih.mapping.MessageServicesUtil;
import mellano.oms.cih.mapping.npc.UpdateImplementedOffers;
import mellano.oms.cih.mapping.npc.ValidateImplementedOffers;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.rule_services.rules.RuleServicesImpl;
import mellano.oms.cust.cih.mapping.CihOrderingActivitiesFilterImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.OfferNode;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.osact.services.AnonymousCustomerServices;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.common.datatypes.MultiLineMessage;
import com.mellano.cih.exception.DataNotFoundException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckCompatibilityDuringProvideInput;
import com.mellano.cih.services.assignedproduct.lib.CheckCompatibilityDuringProvideOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class CheckCompatibilityDuringProvideService extends
		CihStatelessServiceBase {

	/**
	 * Activity name passed both to UpdateImplementedOffers and to rule activation.
	 */
	private static final String ACTIVITY_NAMECN = "SelectOffersAndProducts";

	private static final Log _log = LogManagerFactory.get().find(
			CheckCompatibilityDuringProvideService.class);

	private static final String CLASS_NAMECN = "CheckCompatibilityDuringProvideService";

	private CheckCompatibilityDuringProvideInput mRequest;

	private CheckCompatibilityDuringProvideOutput mResponse;

	private String mCustomerID;

	private boolean mIsAnonymous;

	/**
	 * Filled by validateImplOffers; when null or empty, executeImpl returns success without
	 * running any rules.
	 */
	private List<OfferNode> mOffersList;

	/**
	 * Becomes true only after startCrossProductsTls returns, so onFinally never ends a
	 * registration that another caller made.
	 */
	private boolean mCleanCrossProducts = false;

	/**
	 * Stays null when executeImpl returns early, and is passed to createValidationFeedback as it
	 * is.
	 */
	private List<RuleMessage> mRuleMsgs;

	public void setCheckCompatibilityDuringProvideInput(
			CheckCompatibilityDuringProvideInput input) {
		mRequest = input;
	}

	public CheckCompatibilityDuringProvideOutput getCheckCompatibilityDuringProvideOutput() {
		return mResponse;
	}

	protected void inputMapping() throws InvalidUsageException,
			DataNotFoundException {
		mCustomerID = mRequest.getCustomerIDX9();
		mIsAnonymous = mRequest.isAnonymousIndX9();
		// Anonymous requests need no customer ID here because validateImplOffers looks up the
		// anonymous customer ID instead.
		if (!mIsAnonymous) {
			if (Utils.isNullOrEmpty(mCustomerID))
				throw new InvalidUsageException(new IlMessage(1000088,
						"customerId").getMsgText());
		}
		try {
			// An SQLException from the offer check is logged and then reported to the caller as
			// an InvalidUsageException, so the request does not end in success.
			validateImplOffers(this.mRequest.getImplementedOffersX9());
		} catch (SQLException e) {
			this._log.error(e.getMessage(), e);
			throw new InvalidUsageException(e.getMessage());
		}
	}

	protected ErrorCode executeImpl() throws InvalidUsageException {
		if (Utils.isNullOrEmpty(this.mOffersList)) {
			return ErrorCode.successCN;
		}
		// A non-empty set means cross products are already registered in this context; they are
		// left untouched and no rules run here.
		HashSet<RuleAuxMethodsInterface> crossProducts = RulesImplementation
				.getCrossProducts();
		if (!Utils.isNullOrEmpty(crossProducts)) {
			if (this._log.canLogInfo()) {
				this._log
						.info("CheckCompatibilityDuringProvideServiceactivated during activity negotiation! Cross Producs are initialized!");
			}
			return ErrorCode.successCN;
		}
		crossProducts = calculateCrossProducts();
		// The flag is set after the start call, so a failing start does not make onFinally end
		// anything.
		RulesImplementation.startCrossProductsTls(crossProducts);
		this.mCleanCrossProducts = true;
		this.mRuleMsgs = RuleServicesImpl
				.activateCompatibilityRulesOnProducts(
						crossProducts,
						ACTIVITY_NAMECN,
						ValidationStageTP.COMPLETION);

		return ErrorCode.successCN;
	}

	/**
	 * Runs three checks in order: the incompatibility lookup, ValidateImplementedOffers, then
	 * UpdateImplementedOffers; any failure throws, so the returned code is only reached as
	 * success.
	 */
	protected ErrorCode validateImplOffers(ImplementedOffer[] iImplOffers)
			throws DataNotFoundException, InvalidUsageException, SQLException {
		ErrorCode errorCode = ErrorCode.successCN;
		MlCustomer customer = null;
		List<String> selectedOfferCIDsList = new ArrayList<String>();
		// The incompatibility check runs only for two or more offers; a single offer or a null
		// array skips it. Each offer's catalog ID is read from the "id" entry of its master
		// identifier.
		if (null != iImplOffers && iImplOffers.length > 1) {
			for (int i = 0; i < iImplOffers.length; i++) {
				String selectedOfferCID = (String) iImplOffers[i]
						.getAvailableOffer().getCatalogOffer()
						.getCatalogOfferID().getSourceId().getMasterId()
						.getMasterIdentifier().get("id");
				selectedOfferCIDsList.add(selectedOfferCID);
			}
			if (null != selectedOfferCIDsList
					&& !selectedOfferCIDsList.isEmpty()
					&& selectedOfferCIDsList.size() > 1) {
				List<String> unCompatibleOfferIDs = JdbcBridgePHD
						.getUnCompatibleOfferID(selectedOfferCIDsList);
				for (String offerCID : selectedOfferCIDsList) {
					// Example: selected IDs [A, B] with the lookup returning [B]; A passes, B
					// pushes the message onto the session stack and throws.
					if (unCompatibleOfferIDs.contains(offerCID)) {
						errorCode = ErrorCode.errorCN;
						IlMessage msg = new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed);
						IlSession.getSession().getMessageStack().push(msg);
						throw new InvalidUsageException(new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed)
								.getMsgText());
					}
				}
			}
		}
		String customerId = this.mCustomerID;
		if (this.mIsAnonymous) {
			customerId = AnonymousCustomerServices.getInstance()
					.getAnonymousCustomerId();
		}

		// The customer is looked up by the request's ID, or by the anonymous customer ID when the
		// anonymous flag is set.
		customer = MlCustomer.GetCustomerByCustomerId(customerId);
		ValidateImplementedOffers validateOffer = (ValidateImplementedOffers) Factory
				.CreateAnon(ValidateImplementedOffers.class);
		validateOffer.setImplOfferArr(iImplOffers);
		validateOffer.setMlCustomer(customer);

		// Validation runs as action type PR with the eligibility check switched off.
		validateOffer.setOaType(ActionTypeTP.PR);
		validateOffer.setEligibilityCheckRequired(false);

		ErrorCode status = validateOffer.execute();
		// Session messages become one multi-line message; missing input is reported as
		// DataNotFoundException, any other failure as InvalidUsageException.
		if (status != ErrorCode.successCN) {
			List messages = IlSession.getSession().getMESSAGE_STACKVal()
					.getMessages();
			MultiLineMessage multiMsg = MessageServicesUtil.getInstance()
					.ilmessagesToMultiLineMessage(messages);
			if (validateOffer.isMissingInput()) {
				throw new DataNotFoundException(multiMsg);
			}
			throw new InvalidUsageException(multiMsg);
		}
		// The update step works on the offer nodes from validation, and its output list is what
		// executeImpl later reads.
		List<OfferNode> offerNodes = validateOffer.getOfferNodes();
		UpdateImplementedOffers updateOffer = (UpdateImplementedOffers) Factory
				.CreateAnon(UpdateImplementedOffers.class);
		updateOffer.setImplOfferArr(iImplOffers);
		updateOffer.setOfferNodeList(offerNodes);
		updateOffer.setActivityName(ACTIVITY_NAMECN);
		updateOffer.setCustomer(customer);
		updateOffer.setOaType(ActionTypeTP.PR);

		status = updateOffer.execute();
		if (status != ErrorCode.successCN) {
			List messages = IlSession.getSession().getMESSAGE_STACKVal()
					.getMessages();
			MultiLineMessage multiMsg = MessageServicesUtil.getInstance()
					.ilmessagesToMultiLineMessage(messages);
			throw new InvalidUsageException(multiMsg);
		}
		this.mOffersList = updateOffer.getOfferNodeList();
		return errorCode;
	}

	/**
	 * Unions the products of every offer node, and the HashSet collapses duplicates; mOffersList
	 * must be non-null, which executeImpl checks first.
	 */
	protected HashSet<RuleAuxMethodsInterface> calculateCrossProducts() {
		HashSet<RuleAuxMethodsInterface> result = new HashSet<>();
		for (OfferNode offer : mOffersList) {
			result.addAll(offer.getProducts());
		}
		return result;
	}

	protected Object outputMapping() {
		this.mResponse = new CheckCompatibilityDuringProvideOutput();
		this.mResponse
				.setValidationFeedbackX9(CihOrderingActivitiesFilterImpl
						.createValidationFeedback(this.mRuleMsgs));
		return this.mResponse;
	}

	/**
	 * Cleans up after the cross-product registration made in executeImpl, guarded by the flag.
	 */
	protected void onFinally() {
		if (mCleanCrossProducts)
			RulesImplementation.endCrossProductsTls();
	}
}
