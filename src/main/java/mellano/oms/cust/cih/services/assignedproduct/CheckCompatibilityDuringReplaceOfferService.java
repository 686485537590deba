/*
 * Checks compatibility of the target offers in a replace-offer flow held by a ReplaceOfferManager.
 * inputMapping gets the manager and rejects target offer IDs that the database reports as
 * incompatible, rethrowing every failure as InvalidUsageException. executeImpl uses the manager's
 * target main nodes as cross products and activates the compatibility rules. It ends the
 * cross-product registration in its own finally block, so the registration lasts only for the rule
 * run. outputMapping maps the collected rule messages into validation feedback.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cih.services.base.CihServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.apcore.rule_services.rules.RuleServicesImpl;
import mellano.oms.cust.cih.mapping.CihOrderingActivitiesFilterImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OfferNode;
import mellano.oms.npc.ReplaceOfferManager;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.DataNotFoundException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckCompatibilityDuringReplaceOfferInput;
import com.mellano.cih.services.assignedproduct.lib.CheckCompatibilityDuringReplaceOfferOutput;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class CheckCompatibilityDuringReplaceOfferService extends CihServiceBase {

    /**
     * Activity name passed to rule activation.
     */
    private static final String ACTIVITY_NAMECN = "ReplaceOffer";

    private static final Log _log = LogManagerFactory.get().find(
	    CheckCompatibilityDuringReplaceOfferService.class);

    private static final String CLASS_NAMECN = "CheckCompatibilityDuringReplaceOfferService";

    private CheckCompatibilityDuringReplaceOfferInput mRequest;

    private CheckCompatibilityDuringReplaceOfferOutput mResponse;

    /**
     * Set in inputMapping and read by calculateCrossProducts, so inputMapping must run before
     * executeImpl.
     */
    private ReplaceOfferManager mROManager;

    /**
     * Becomes true only once this instance has started a registration, so the finally block ends
     * only its own.
     */
    private boolean mCleanCrossProducts = false;

    private List<RuleMessage> mRuleMsgs;

    public void setCheckCompatibilityDuringReplaceOfferInput(
	    CheckCompatibilityDuringReplaceOfferInput input) {
	mRequest = input;
    }

    public CheckCompatibilityDuringReplaceOfferOutput getCheckCompatibilityDuringReplaceOfferOutput() {
	return mResponse;
    }

    /**
     * All three checked failures become InvalidUsageException with the same message text; SQL and
     * data-not-found failures are also logged.
     */
    @Override
    protected void inputMapping() throws InvalidUsageException {
	try {
	    mROManager = ReplaceOfferManager.getOrCreateReplaceOfferManager();
	    validateImplOffers(mROManager.getAllTargetOffersByCIDAndTmpID());
	} catch (OmsInvalidUsageException e) {
	    throw new InvalidUsageException(e.getMessage());
	} catch (SQLException e) {
	    _log.error(e.getMessage(), e);
	    throw new InvalidUsageException(e.getMessage());
	} catch (DataNotFoundException e) {
	    _log.error(e.getMessage(), e);
	    throw new InvalidUsageException(e.getMessage());
	}
    }

    /**
     * Compares the outer map's keys only when there are two or more; keys are unique, so the list
     * has no duplicates. Example: keys [X, Y, Z] with the lookup returning [Z]; Z pushes the
     * message onto the session stack and throws.
     */
    protected ErrorCode validateImplOffers(Map<String, Map<String, OfferNode>> allTargetOffersByCIDAndTempOfferNodemap) throws DataNotFoundException,
            InvalidUsageException, SQLException {
	ErrorCode errorCode = ErrorCode.successCN;
	List<String> selectedOfferCIDsList = new ArrayList<String>();
	if (null != allTargetOffersByCIDAndTempOfferNodemap && !allTargetOffersByCIDAndTempOfferNodemap.isEmpty() && allTargetOffersByCIDAndTempOfferNodemap.size() > 1) {
		Iterator<Map.Entry<String, Map<String, OfferNode>>> iterator = allTargetOffersByCIDAndTempOfferNodemap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Map<String, OfferNode>> entry = iterator.next();
			selectedOfferCIDsList.add(entry.getKey());
		}
		if (null != selectedOfferCIDsList && !selectedOfferCIDsList.isEmpty() && selectedOfferCIDsList.size() > 1) {
			List<String> unCompatibleOfferIDs = JdbcBridgePHD.getUnCompatibleOfferID(selectedOfferCIDsList);
			for (String offerCID : selectedOfferCIDsList) {
				if (unCompatibleOfferIDs.contains(offerCID)) {
					errorCode = ErrorCode.errorCN;
					IlMessage msg = new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed);
					IlSession.getSession().getMessageStack().push(msg);
					throw new InvalidUsageException(
							new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed)
							.getMsgText());
				}
			}
		}
	}
	return errorCode;
    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
	try {
	    HashSet<RuleAuxMethodsInterface> crossProducts = null;
	    {
		// With no target main nodes the set is empty and the method returns success without
		// activating rules.
		crossProducts = calculateCrossProducts();
		if (Utils.isNullOrEmpty(crossProducts)) {
		    return ErrorCode.successCN;
		}

		// Cross products already registered in this context are left untouched, and no rules run
		// here.
		if (!Utils.isNullOrEmpty(RulesImplementation.getCrossProducts())) {
		    if (_log.canLogInfo()) {
			_log.info("CheckCompatibilityDuringReplaceOfferServiceactivated during activity negotiation! Cross Producs are initialized!");
		    }
		    return ErrorCode.successCN;
		}

	    }

	    // The flag is set only after the start call, so a failing start is not followed by an end
	    // call.
	    RulesImplementation.startCrossProductsTls(crossProducts);
	    mCleanCrossProducts = true;
	    mRuleMsgs = RuleServicesImpl
		    .activateCompatibilityRulesOnProducts(
			    crossProducts,
			    CheckCompatibilityDuringReplaceOfferService.ACTIVITY_NAMECN,
			    ValidationStageTP.COMPLETION);

	    return ErrorCode.successCN;
	} catch (Exception e) {
	    CihErrorHandler handler = new CihErrorHandler();
	    CihBaseException cihE = handler.convertAnyException2CihBaseException(e);
	    throw cihE;
	}  finally {
	    if (mCleanCrossProducts)
		RulesImplementation.endCrossProductsTls();
	}
    }

    /**
     * Adds each target main node itself to the set, not its products; a null or empty node map
     * gives an empty set and an info log.
     */
    protected HashSet<RuleAuxMethodsInterface> calculateCrossProducts() {
	HashSet<RuleAuxMethodsInterface> result = new HashSet<RuleAuxMethodsInterface>();
	Map<String, NPCMainNode> targetMainNodes = mROManager
		.getAllTargetMainNodes();
	if (null != targetMainNodes && !targetMainNodes.isEmpty()) {
	    for (Map.Entry<String, NPCMainNode> innerMapEntry : targetMainNodes
		    .entrySet()) {
		NPCMainNode mainNode = innerMapEntry.getValue();
		result.add(mainNode);
	    }
	} else {
	    if (_log.canLogInfo()) {
		_log.info("CheckCompatibilityDuringReplaceOfferService::calculateCrossProducts:No target main nodes found!");
	    }
	}
	return result;
    }

    @Override
    protected Object outputMapping() {
	mResponse = new CheckCompatibilityDuringReplaceOfferOutput();
	mResponse
		.setValidationFeedbackX9(CihOrderingActivitiesFilterImpl
			.createValidationFeedback(mRuleMsgs));
	return mResponse;
    }

}
