package mellano.oms.cust.billingconnectorImpl;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omsinterface.GeneralActivityInfo;
import mellano.oms.omsinterface.OAList;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.oshooks.BillingHooks;

/**
 * This class contains Helper methods for the CM API calls
 *
 */

public class CMAPIInvokerServiceHelper {
    
    /*Constants for Move Subcriber Order Action Type*/
    private final static String  MoveOAType_O = "O";
    /**
     * Move type codes: S means the same date, G a gap in time, O an overlap.
     */
    private final static String  MoveOAType_G = "G";
    private final static String  MoveOAType_S = "S";
    /*Constants for OA Types*/
    
    public final static String NA = "N";
    private static Log _log = LogManagerFactory.get().find(CMAPIInvokerServiceHelper.class);
    
    private static CMAPIInvokerServiceHelper cmapiHelper = null;
    
    /**
     * Singleton entry point returning single instance of CMAPIInvokerServiceHelper
     * 
     * @return instance of CMAPIInvokerServiceHelper
     */
    public static CMAPIInvokerServiceHelper getInstance() {
        if (cmapiHelper == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (CMAPIInvokerServiceHelper.class) { // To avoid duplicate instance creation
                if (cmapiHelper == null)
                    cmapiHelper = new CMAPIInvokerServiceHelper();
            }
        }
        return cmapiHelper;
    }

    
    /**
     * Returns the code of the order type of the order action as activity type.
     * @param oa
     * @return activityType
     */
    public String getActivityType(OmOrderActionImpl oa)
    {
        String activityType = null;
        // The order action and its order type must be non-null, or this throws
        // NullPointerException.
        activityType = oa.getOrderTypeNameVal().getCode();
        return activityType;      
    }
    
    
    /**Get the MoveOAType for a CM or PV order action
     * @param mainItem
     * @param oa
     * @return moveoaType
     */
    public String getMoveOAType(ApTechImpl mainItem, OmOrderActionImpl oa){
    	
    	// Stays N unless the action is CM or PV and the move type is one of the three handled
    	// below.
    	String moveoaType = NA;
    	MoveDateType moveDateType = null;
    	
    	if(ActionTypeTP.CM.getCode().equals(oa.getOrderTypeNameVal().getCode())){
    		// CM judges the move from the side being left.
    		moveDateType = BillingHooks.getMoveType(mainItem, MoveDirection.MovedFrom);
    		if(moveDateType == MoveDateType.MoveOnTheSameDate){
    			moveoaType = MoveOAType_S;
    		}else if(moveDateType == MoveDateType.MoveWithAGapInTime){
    			moveoaType = MoveOAType_G;
    		}else if(moveDateType == MoveDateType.OverlappingMove){
    			moveoaType = MoveOAType_O;
    		}
    	}else if(ActionTypeTP.PV.getCode().equals(oa.getOrderTypeNameVal().getCode())){
    		// PV judges the same move from the side being entered.
    		moveDateType = BillingHooks.getMoveType(mainItem, MoveDirection.MovedTo);
    		if(moveDateType == MoveDateType.MoveOnTheSameDate){
    			moveoaType = MoveOAType_S;
    		}else if(moveDateType == MoveDateType.MoveWithAGapInTime){
    			moveoaType = MoveOAType_G;
    		}else if(moveDateType == MoveDateType.OverlappingMove){
    			moveoaType = MoveOAType_O;
    		}
    	}
        
  
        return moveoaType;
    }
       
    
    /**
     * This method populates the GeneralActivityInfo
     * @param mainItem
     * @param omOrderAction
     * @param listItem
     */
    public void populateGeneralActivityInfo(ApTechImpl mainItem, OmOrderActionImpl omOrderAction, OAList listItem){                
        GeneralActivityInfo genActInfo = new GeneralActivityInfo();
        genActInfo.setActivityType(getActivityType(omOrderAction));
        // For actions other than CM and PV this sets N.
        genActInfo.setMoveOAType(getMoveOAType(mainItem,omOrderAction));
        listItem.setGeneralActivityInfo(genActInfo);
        
    }
    
    /**
     * 
     * If the subscriberId is null on the main item
     * then it will set the chNodeId as SubscriberId.
     * @param subscriber
     * @param mainItem
     * @param orderAction
     */
    public void setChNodeidOnNonSubscribers(Subscriber subscriber, ApTechImpl mainItem, OmOrderActionImpl orderAction){
        
        
        boolean isNonSubscriber = false;

        // Non Subscriber - main item without subscriberId and the oa is not PR or PV
        if (mainItem != null && mainItem.getsubscriberIDVal() == null && !ActionTypeTP.PR.getCode().equals(orderAction.getOrderTypeNameVal().getCode()) && !ActionTypeTP.PV.getCode().equals(orderAction.getOrderTypeNameVal().getCode()))
            isNonSubscriber = true;

        // Populate chNodeId as subscriberId.
        if(isNonSubscriber){

            String chnodeId = mainItem.getagreementId();
            if(chnodeId == null) {
                _log.info("Agreement ID on Main Item with apId:"+mainItem.getAPIdVal()+" is null");
            	// With no agreement ID either, the subscriber ID falls back to the fixed value 1
            	// and the gap is logged.
            	subscriber.setsubscriberID("1");
            }else {
                subscriber.setsubscriberID(chnodeId);
            }
        }
    }
    
    
    /**
     * 
     * This helper method returns true if the main Item is moved on the same day.
     * @param mainItem
     * @param oa
     * @return
     */
    public boolean isCMonSameDay(ApTechImpl mainItem, OmOrderActionImpl oa){
        MoveDateType moveDateType = null;
        boolean isMoveOnSameDay = false;
        // Only needs to be called for 'CM' Order Action
        if(ActionTypeTP.CM.getCode().equals(oa.getOrderTypeNameVal().getCode()))
             moveDateType = BillingHooks.getMoveType(mainItem, MoveDirection.MovedFrom);
        // For any action other than CM, moveDateType stays null, so the result is false.
        if(moveDateType == MoveDateType.MoveOnTheSameDate)
            isMoveOnSameDay = true;
        return isMoveOnSameDay;
    }
}
