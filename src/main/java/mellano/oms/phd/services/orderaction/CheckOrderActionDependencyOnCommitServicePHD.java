/*
 * Extends the base commit dependency check by pruning its target list. This happens only after the
 * base collectTargetList succeeds, and only when the source order action's type belongs to the
 * collection group. In that case, each target order action is removed if it neither requires
 * automatic amend nor passes its own amend checks. The base error code is returned unchanged,
 * along with the filtered targetOrderActions.
 */
package mellano.oms.phd.services.orderaction;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.services.orderaction.CheckOrderActionDependencyOnCommitService;

import java.util.Iterator;

public class CheckOrderActionDependencyOnCommitServicePHD extends CheckOrderActionDependencyOnCommitService {
	
	private static final Log LOG_CN = LogManagerFactory.get().find(CheckOrderActionDependencyOnCommitServicePHD.class);

	/*
	 * Removes from the target list the order actions that need no automatic amend
	 * and fail the amend checks, when the source order action is a collection order action.
	 */
	protected ErrorCode collectTargetList ()
    {
        if (LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Enter Method  - CheckOrderActionDependencyOnCommitServicePHD:collectTargetList");
        }

        // The base class fills targetOrderActions; filtering runs only when it returns successCN,
        // and any other code is returned untouched.
        ErrorCode retCode = super.collectTargetList();
        if (retCode == ErrorCode.successCN) {
        	OmOrderAction futureOA = null;
        	// isToIgnoreIfAmendNotAllowed is evaluated first, so it runs even when the target list
        	// is null or empty; those lists skip the loop.
        	if (isToIgnoreIfAmendNotAllowed() && (!Utils.isNullOrEmpty(targetOrderActions))) {
        		Iterator<OmOrderAction> itr = targetOrderActions.iterator ();
        		while (itr.hasNext()){
        			futureOA = itr.next();
            		// executeChecksForAmend runs only for order actions that do not require
            		// automatic amend, because && stops at the first false.
            		if (
            				(!OmHooks.isAutomaticAmendRequired(futureOA)) &&
            				(!futureOA.executeChecksForAmend())
            			){
            			// Removing through the iterator lets the list shrink during the walk
            			// without ConcurrentModificationException. Example: targets A (automatic
            			// amend required) and B (no automatic amend, amend checks fail) leave only
            			// A.
            			itr.remove ();
            		}
            	}
        	}
        	if (LOG_CN.canLogDebug()) {
                LOG_CN.debug("<=== Enter Method  - CheckOrderActionDependencyOnCommitServicePHD:collectTargetList");
            }
        }

	    
        return retCode;
    }

	/** Returns whether the source order action is a collection order action. */
	protected boolean isToIgnoreIfAmendNotAllowed () {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Exit Method  - CheckOrderActionDependencyOnCommitServicePHD:collectTargetList");
		}
		
		// sourceOrderAction is dereferenced directly, so it must be set before this runs.
		ActionTypeTP.ActionType sourceOAType = sourceOrderAction.getOrderTypeNameVal();
		return OaNameGroupPHD.getInst().isCollectionOA(sourceOAType);
	}
	
}
