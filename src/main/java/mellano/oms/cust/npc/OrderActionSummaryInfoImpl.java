package mellano.oms.cust.npc;

import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.TotalCharges;

import java.util.Arrays;

public class OrderActionSummaryInfoImpl extends OrderActionSummaryInfo
{

  /**
   * Tax comes from the order action. Proration is on for anonymous orders, or when the loaded
   * configuration's order action has the same order unit id. Otherwise it is off.
   */
  public void preLoadConfigurationHook() {
	LoadConfigurationImpl loadConfigurationImpl = ((LoadConfigurationImpl)loadConfiguration);
	loadConfigurationImpl.setQuoteWithTax(ActivityServicesImpl.getTaxInd(orderAction));
	if (orderAction.getorder().getisCreatedAnonymous()) {
		loadConfigurationImpl.setQuoteWithProration(true);
	} else if (loadConfigurationImpl.getOrderAction() != null
			&& orderAction.getOrderUnitIdVal().equals(loadConfigurationImpl.getOrderAction().getOrderUnitIdVal())) {
		loadConfigurationImpl.setQuoteWithProration(true);
	} else {
		loadConfigurationImpl.setQuoteWithProration(false);
	}
}

/**
 * Sums the overridden amounts of recurring charges with Fix Amount override type
 * and adds them to the product's total overridden RC.
 * @param node the node whose charges are summed
 */
protected void additionalToCalculateTotals(NPCNode node) 
{
   double totalOverridenRC = 0;
   for (ChargeInfo ci: node.getChargeInfos()) {
     //Calculate the actual prices of fixed price promotions
     if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {
       if (OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType())) {
         // Only recurring Fix Amount overrides count, e.g. original 50, actual 30 adds 20.
         double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
         totalOverridenRC += chargeOverride;
       }
     }
   }
   
    //deposits are not added to the overridden RC total
    if (!node.isDeposit()) {
        TotalCharges totalCharges = currentMainNode.getProductTotalCharges();
        totalCharges.settotalOverridedRCAsDouble(totalCharges.gettotalOverridedRCAsDouble() + totalOverridenRC);
    }
}



private NPCPricePlanNode[] groupLevelPPs = null;
/**
 * @return the groupLevelPPs
 */
public NPCPricePlanNode[] getGroupLevelPPs() {
	return groupLevelPPs;
}
/**
 * @param groupLevelPPs the groupLevelPPs to set
 */
public void setGroupLevelPPs(NPCPricePlanNode[] groupLevelPPs) {
	// Null is stored as an empty array. A non-null array is copied, so later caller changes do not
	// show here.
	if (groupLevelPPs == null){
		this.groupLevelPPs = new NPCPricePlanNode[0];
	}
	else{
		this.groupLevelPPs = Arrays.copyOf(groupLevelPPs, groupLevelPPs.length );
	}
}

protected void postLoadConfigurationHook(){
	LoadConfigurationImpl loadConfigurationImpl = ((LoadConfigurationImpl)loadConfiguration);
	// Assigned directly, not through the setter, so this may leave the field null.
	groupLevelPPs = loadConfigurationImpl.getGroupLevelPPs();
}
}
