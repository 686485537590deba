/*
 * Customizes the order-management hooks of the parent hooks class for the affiliate: it decides
 * when a subscription notification is sent, removes the Reestablish action for items in the GLP
 * group, and narrows the reason codes offered for an order action. The reason-code filter reads
 * the current user, activity and order action from the session, so its result depends on what is
 * on the session when it is called. The remaining overrides are fixed switches that turn features
 * on or off.
 */
package mellano.oms.affiliate.oshooks;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmReasonCodeFilter;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;

import java.util.ArrayList;
import java.util.List;

//CHECKSTYLE:OFF ClassFanOutComplexity
public abstract class OmHooksAffiliate extends OmHooksImpl {

    /**
     * Used only to log that reason-code filtering was skipped because the session had no activity.
     */
    private static final Log _log = LogManagerFactory.get().find(OmHooksAffiliate.class);

    /**
     * Java's && binds tighter than ||, so the test is (subscriber ID non-empty and order type not
     * CM) or (prepaid offer and order type not PA). The ApTechImpl cast runs only when the first
     * part is false, so the item must be an ApTechImpl in that case. Example: subscriber "123"
     * with type CM fails the first part, and then a prepaid offer with type CM passes the second
     * part, giving true.
     */
    @Override
    protected boolean isToCallNotifySubscription(OmOrderAction orderAction) {
        ApItem apItem = orderAction.getAPITEM_RELVal();
        String subscriberID = apItem.getsubscriberIDVal();

        boolean isToCallNotifySubscription = false;

        //If one of the conditions is fulfilled then the subscription is notified
        if((subscriberID != null && !"".equals(subscriberID)) && !ActionTypeTPImpl.CM.equals(orderAction.getOrderTypeNameVal()) 
            || ((ApTechImpl)apItem).isOfferPrepaid() && !ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal()) ){
            isToCallNotifySubscription = true;
        }

        return isToCallNotifySubscription;
    }

    /**
     * Returns true, so friends-and-family numbers are persisted.
     */
    @Override
    protected boolean _shouldFnFNumbersBePersisted() {
        return true;
    }

    /**
     * The superclass handling runs first, so its own changes to the code and decode lists are made
     * before Reestablish is taken out for GLP items. Both lists are changed in place.
     */
    @Override
    public void handleGLPBlockedActions(ApItem iItem, List ioCodesList, List ioDecodesList){
        super.handleGLPBlockedActions(iItem, ioCodesList, ioDecodesList);

        if (iItem.isBelongToGroup("GLP")){ 
            deleteOAsFromActionLink(ioCodesList, ioDecodesList, "Reestablish");
        }
        
    }

    /**
     * Returns the input set unchanged whenever any step is skipped, so callers get either the full
     * list or the filtered list and never null from this method. Nothing is filtered when there is
     * no session user.
     */
    protected ListSet _filterReasonCodes(ListSet iReasons){
        //filtering is done only when additional filtering is required for the reason type,
        //the action is not a cancel, and an activity and order action are available on the session

        HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
        if (user != null){

            ListSet reasonList = new TypedListSet(OmorderActionReason.class);
            if(!iReasons.isEmpty()) {
                // Only the first reason's type is read, and it decides the filtering for the whole
                // set.
                OmorderActionReason reasonObj = (OmorderActionReason)iReasons.get(0);
                ActionTypeTP.ActionType actionType = reasonObj.getOaReasonType();
                boolean isfilteringRequired = OmReasonCodeFilter.isAdditionalFilteringRequired(actionType);

                // The order action is fetched before the checks below, but it is used only when
                // filtering goes ahead.
                OmOrderAction omOrderActionobj = OmReasonCodeFilter.getOmOrderActionObjFromSession();


                if (isfilteringRequired && !OmOrderActionImpl.isCancel(actionType)) {
                    List<String> reasonCodesList = new ArrayList<String>();

                    if (IlSession.getSession().getActivityVal() != null && omOrderActionobj != null) {
                        String customerType = OmReasonCodeFilter.getCustomerTypeFromOA(omOrderActionobj);
                        // The allowed codes are looked up by the reason type's code together with
                        // the customer type of the order action, and iReasons is then reduced to
                        // those codes.
                        reasonCodesList = OmReasonCodeFilter.getReasons(reasonObj.getOaReasonType().getCode(), customerType);
                        reasonList = OmReasonCodeFilter.populateFilteredReasonList(iReasons, reasonCodesList);
                        return reasonList;
                    } else {
                        _log.info("No Activity object was found on the IlSession, therefore not performing filtering of Reason Codes...");
                        return iReasons;
                    }
                } else {
                    return iReasons;
                }    
            } else {
                return iReasons;
            }

        } else {
            return iReasons;
        }
    }

    /**
     * Returns false, so the industry-number lookup service is not called.
     */
    protected boolean _shouldCallConsultaNumeroIndustriaService() {
      return false;
    }
    
    /**
     * Returns true, so the OMS validates rural friends-and-family numbers.
     */
    @Override
	protected boolean _isValidationOfRuralFnFNumberRequiredFromOMS(){
		return true;
	}
	/**
	 * Returns true, so suspended items are taken into account in the discount rule.
	 */
	protected boolean _isConsiderSuspendInDiscountRule(){
        return true;
  }
    
}
//CHECKSTYLE:ON
