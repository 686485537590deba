/*
 * Adds a status check to the inherited population of ordering actions for an assigned product. The
 * parent fills the actions first, then the CW action is disabled unless the item's status matches
 * one of the enum's constant names. Equipment upgrade is reported as required unconditionally.
 */
package mellano.oms.affiliate.services.assignedproduct;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.services.assignedproduct.RetrieveAvailableActionsForAssignedProductOrderingServiceImpl;
import mellano.oms.services.datatypes.assignedproduct.OrderingActionsForAssignedProduct;

public class RetrieveAvailableActionsForAssignedProductOrderingServiceAffiliate extends
		RetrieveAvailableActionsForAssignedProductOrderingServiceImpl {

    public enum EligibleStatusForChangeOwnership
    {
         AC;
         /**
          * Loops over every constant and compares its name to the status ignoring case, so "ac"
          * and "AC" both match. A null status throws NullPointerException because equalsIgnoreCase
          * is called on it.
          */
         static boolean contains(String givenStatus){
              for(EligibleStatusForChangeOwnership eligibleStatusForChangeOwner : EligibleStatusForChangeOwnership.values())
              {
                     if(givenStatus.equalsIgnoreCase(eligibleStatusForChangeOwner.toString())){
                           return true;
                     }
              }
              return false;
         }
    }

    @Override
	protected boolean isUpgradeEquipRequired() {
		
		/* EquipReplace is supported */
		return true;
	}

	/* (non-Javadoc)
	 * @see mellano.oms.cust.services.assignedproduct.RetrieveAvailableActionsForAssignedProductOrderingServiceImpl#
	 * populateAvailableActionsForAPs(mellano.oms.services.datatypes.assignedproduct.OrderingActionsForAssignedProduct, 
	 * mellano.oms.apcore.ApItem)
	 */
	@Override
	public void populateAvailableActionsForAPs(OrderingActionsForAssignedProduct actionsForAP,
			ApItem item) {
		
		// The parent must run first so the disable step below acts on an already populated action
		// set.
		super.populateAvailableActionsForAPs(actionsForAP, item);
                disableChangeOwnershipForNonEligibleProductStatuses(actionsForAP, item);
	}
        
        private void disableChangeOwnershipForNonEligibleProductStatuses(OrderingActionsForAssignedProduct actionsForAP, ApItem item){
            String productStatus = item.getStatus();
            // Only items whose status matches a constant keep the CW action; any other status,
            // including an empty string, loses it.
            if(!EligibleStatusForChangeOwnership.contains(productStatus)){
                disableActionForSpecificGivenFlow(actionsForAP, ActionTypeTPImpl.CW, false);
            }
        }
}
