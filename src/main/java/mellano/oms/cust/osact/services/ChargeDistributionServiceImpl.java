/*
 * Customizes charge distribution for order actions. Before delegating to the parent, it gives the
 * order a GLO service and fills in missing main item owners from their first versions. It also
 * lets each order action's distribution populate its own default payers. For non-provide order
 * actions, it decides whether the set billing arrangement button is disabled. It also validates
 * that the BAN chosen in the payers section matches the BAN already on the main item.
 * getNewBanFromOACD and getBanFromApItemForDTHnTFI supply the two BANs that
 * shouldBlockFlowByPayerMismatch compares; a blocking mismatch pushes a message and stops
 * validation with errorCN.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.util.ListSet;
import mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjCustomerRef;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.ChargeDistributionService;
import mellano.oms.osact.services.OrderActionChargesDistribution;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Customized implementation of charge distribution service.
 */
public class ChargeDistributionServiceImpl extends ChargeDistributionService
{

    /**
     * Casts the shared instance to this subclass. Any failure, including a failed cast, pushes
     * message 3009 carrying the exception and returns null, so callers must handle a null result.
     */
    public static ChargeDistributionServiceImpl getInstImpl()
    {
        try
        {
            return (ChargeDistributionServiceImpl) getInstance();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
	
    @Override
    public HashMap<String, OrderActionChargesDistribution> getCharges4Distribution(List orderActions)
    {
        // Only the first order action's order gets the GLO service, built from that order's unit
        // id. A null or empty list skips both this and the owner repair and goes straight to the
        // parent.
        if((null !=orderActions)&&!orderActions.isEmpty()) {
            OmOrderAction orderAction = (OmOrderAction)orderActions.get(0);
            OmOrderImpl omOrder = (OmOrderImpl) orderAction.getorder();
            
            GLOService gloService = new GLOService(omOrder.getOrderUnitIdVal());
            omOrder.setGloService(gloService);

            Iterator oaIt = orderActions.iterator();
          
            OmOrderAction oa;
            ApItem mainItem;
            ApItem firstVersionMainItem;
            ApObjCustomerRef ownerObj;

            while(oaIt.hasNext())
            {
                oa = (OmOrderAction) oaIt.next();
                mainItem = (ApItem) oa.getAPITEM_RELVal();
                // A main item with no owner borrows the customer reference of its first version's
                // owner, so the parent call sees an owner. If the first version has no owner
                // either, the item is left as it is.
                if ((mainItem.getOwner() == null))
                {
                    firstVersionMainItem = (ApItem) mainItem.getFirstVersion();
                    if (firstVersionMainItem.getOwner() != null)
                    {
                        ownerObj = (ApObjCustomerRef) firstVersionMainItem.getOwner().getObjVal();
                        if (ownerObj != null)
                        {
                            ((ApObjItem) mainItem.getObjVal()).setOwnerVal(ownerObj);
                        }
                    }
                }
            }
        }
        return super.getCharges4Distribution(orderActions);
    }
    
    /**
     * Populates the default payers of every OACD object.
     * @param charges4Distribution
     */
	@Override
	public void populateDefaultPayers(HashMap charges4Distribution) {
		// Every map value must be an OrderActionChargesDistributionImpl, or the cast throws.
		Iterator it = charges4Distribution.values().iterator();
		while(it.hasNext()) {
			OrderActionChargesDistributionImpl oacd = (OrderActionChargesDistributionImpl)it.next();
			oacd.populateDefaultPayers();
		}
	}//populateDefaultPayers
	
    /* 
     * Method to decide Disable setBillingArrangements button
	 */    
	
	public boolean shouldDisableSetBillingArrangementButton(Map charges4Distribution) {
    	
		// The loop does not stop at the first match. One non-provide order action anywhere in the
		// map is enough to return true, and an empty map returns false.
		boolean disableSetBillingArrangementButton = false;
    	// decide: while BA screen enable or not
		OrderActionChargesDistributionAffiliate oacd;
    	Iterator it = charges4Distribution.values().iterator();
    	while(it.hasNext()) {
    		oacd = (OrderActionChargesDistributionAffiliate)it.next();
    		OmOrderAction oAction = (OmOrderAction) oacd.getOrderAction();
    		if(!UtilsImpl.getInstance().isNullObject(oAction) && ((OmOrderActionImpl)oAction).isNonProvideOrderAction()) {
    			// relevant for non provideorderAction
    			disableSetBillingArrangementButton = true;
    		}
		}
    	
    	return disableSetBillingArrangementButton;
    	
    } //shouldDisableSetBillingArrangementButton
	
    /**
     * Returns successCN when, for each non-provide order action, the new BAN is empty or equal to
     * the previous BAN. Null order actions and provide order actions are skipped.
     */
    public ErrorCode validatePayerOnDTHnTFIForNonProvideOA(
            final Map<String, OrderActionChargesDistributionAffiliate> charges4Distribution) {
        ErrorCode errorCode = ErrorCode.successCN;
        
        OrderActionChargesDistributionAffiliate oacd;
        
        Iterator it = charges4Distribution.values().iterator();
        while(it.hasNext()) {
            oacd = (OrderActionChargesDistributionAffiliate)it.next();
            OmOrderAction oAction = (OmOrderAction) oacd.getOrderAction();
            if(UtilsImpl.getInstance().isNullObject(oAction) || !((OmOrderActionImpl)oAction).isNonProvideOrderAction()) {
                continue;
            }
            
            final ApItem apItem = oAction.getAPITEM_RELVal();
            String previousBan = getBanFromApItemForDTHnTFI(apItem);
            String newBan = getNewBanFromOACD(oacd);
            // The first blocking mismatch pushes BarIdMismatchForDTHnTFICN with the previous BAN
            // and the subscriber id, enriched with the order action's product, and ends the loop
            // with errorCN.
            if(shouldBlockFlowByPayerMismatch(newBan, previousBan,
                    oAction.getOrderTypeNameVal())) {        
                IlMessage msg = UtilsImpl.getInstance().getMessageWithProduct(
                        new IlMessage(
                                MsgImpl.BarIdMismatchForDTHnTFICN,
                                previousBan, apItem.getsubscriberIDVal()),
                        oAction);
                IlSession.getSession().getMessageStack().push(msg);
                errorCode = ErrorCode.errorCN;
                break;
            }
            
        }
        return errorCode;
    }//validatePayerOnDTHnTFIForNonProvideOA

    /**
     * Checks whether the flow should be blocked because of a payer mismatch.
     * Action types CW and ES are excluded from this check.
     * @param newBan
     * @param previousBan
     * @param actionType
     * @return
     */
    public boolean shouldBlockFlowByPayerMismatch(String newBan,
            String previousBan, ActionTypeTP.ActionType actionType) {
        // An empty new BAN never counts as a mismatch. For example, new 123 with previous empty
        // string is a mismatch, but new empty string with previous 123 is not.
        boolean isBanMismatch = !UtilsImpl.getInstance().isEmpty(newBan)
                && !newBan.equals(previousBan);
        boolean shouldBlockFlowForAction = ((ActionTypeTPImpl.CW != actionType)&&(ActionTypeTPImpl.ES != actionType));
        return isBanMismatch && shouldBlockFlowForAction;
    }//shouldBlockFlowByPayerMismatch
    
    /**
     * Returns the previously entered BAN (if any) for the DTH/TFI for the given main item.
     * If more than one BAN is found, only the first one is returned
     * @param apItem
     * @return
     */
    public String getBanFromApItemForDTHnTFI(final ApItem apItem) {
        // Starts as the empty string, which is returned whenever the item, its payer list or its
        // first payer is missing.
        String ban = "";
        if(!UtilsImpl.getInstance().isNullObject(apItem)) {
            ListSet payers = apItem.getPayers();
            if(!UtilsImpl.getInstance().isNullObject(payers) && !payers.isEmpty()) {
                ApPayerReference apPayer = (ApPayerReference)payers.get(0);
                if(!UtilsImpl.getInstance().isNullObject(apPayer)) {
                    ban = apPayer.getBanVal();
                }
            }
        }
        return ban;
    }//getBanFromApItemForDTHnTFI

    /**
     * Returns the BAN (if any) selected in the payers section for DH/TFI for the given order action.
     * If more than one BAN is found, only one is returned
     * @param oacd
     * @return
     */
    public String getNewBanFromOACD(
            final OrderActionChargesDistributionAffiliate oacd) {
        // Sources are tried in a fixed order: usage, then recurring, then deposit, then the
        // all-OCs distribution. The first non-empty charge-to id wins; if none yields one, the
        // last lookup's empty value is returned.
        Map<String, BillingChargeDistribution> usageCharges = oacd.getUssageCharges();
        String ban = getBanFromUsageOrReccurinCharges(usageCharges);
        
        if(UtilsImpl.getInstance().isEmpty(ban)) {
            ban = getBanFromUsageOrReccurinCharges(oacd.getRecurringCharges());
        }
        if(UtilsImpl.getInstance().isEmpty(ban)) {
            ban = getBanFromDepositCharges(oacd.getDepositCharges());
        }
        
        final BillingChargeDistribution allOCs = oacd.getAllOCs();
        if(UtilsImpl.getInstance().isEmpty(ban) && !UtilsImpl.getInstance().isNullObject(allOCs)) {
            ban = allOCs.getChargeToID();
        }
        
        return ban;
    }//getNewBanFromOACD
    
    /**
     * Takes the charge-to id of the first non-null distribution in the map's iteration order, even
     * if that id is empty; later entries are not consulted.
     */
    protected String getBanFromUsageOrReccurinCharges(Map<String, BillingChargeDistribution> charges) {
        String ban = "";
        if(!UtilsImpl.getInstance().isNullObject(charges)) {
            Iterator it = charges.values().iterator();
            while(it.hasNext()) {
                BillingChargeDistribution bcd = (BillingChargeDistribution) it.next();
                if(UtilsImpl.getInstance().isNullObject(bcd)) {
                    continue;
                }
                ban = bcd.getChargeToID();
                break;
            }
        }
        return ban;
    }//getBanFromUsageOrReccurinCharges
    
    /**
     * Follows the same rule as the usage and recurring lookup, but over a list: the first non-null
     * entry by index decides the result.
     */
    protected String getBanFromDepositCharges(List<BillingChargeDistributionImpl> depositCharges) {
        String ban = "";
        if(!UtilsImpl.getInstance().isNullObject(depositCharges)) {
            for(int index = 0; index < depositCharges.size(); index++) {
                BillingChargeDistributionImpl bcd = depositCharges.get(index);
                if(UtilsImpl.getInstance().isNullObject(bcd)) {
                    continue;
                }
                ban = bcd.getChargeToID();
                break;
            }
        }
        return ban;
    }

}//class ChargeDistributionServiceImpl
