/*
 * Customizes fulfillment item diffs so that comparisons always use the currently assigned item.
 * Unreturned equipment under an RD order action counts as suitable even when the base rule would
 * refuse it. Comparing items are looked up through the passed ItemDiff, with a debug trace of both
 * item ids and versions.
 */
package mellano.oms.cust.osproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.mapping.AifFulfillmentFilterImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ItemDiff_Fulfillment;

public class ItemDiff_FulfillmentImpl extends ItemDiff_Fulfillment {
  /**
   * Looked up under AifFulfillmentFilterImpl, so these messages appear under that class's logger.
   */
  protected final static Log _log = LogManagerFactory.get().find(AifFulfillmentFilterImpl.class);

  
  
  // always compares with the currently assigned item
  public ApItem getComparingItem(ApItem item, ItemDiff itemDiffObj){
	  // Overwrites any mode set earlier on this object before handing it to the lookup.
	  setCompareWithItem(IItemDiff.CompareWith.currentlyAssigned);
		  
	    ApItem comparingItem = itemDiffObj.getComparingItem(item, this);

	    if(_log.canLogDebug()){
	        StringBuffer buffer = new StringBuffer();
	        buffer.append("\nComparing Item of:");
	        buffer.append(item.getAPIdVal());
	        buffer.append(" Version:");
	        buffer.append(item.getVersionIdVal());
	        buffer.append("\t Is:");
	        buffer.append(comparingItem == null ? "null":comparingItem.getAPIdVal());
	        buffer.append(" Version:");
	        buffer.append(comparingItem == null ? "null":comparingItem.getVersionIdVal());
	        _log.debug(buffer.toString());
	    }

	    return comparingItem;
	  }

  
  /**
   * Checks if the item is suitable for comparing; unreturned equipment of an RD order action always is.
   */
  @Override
  public boolean isSuitableItem(ApItem item)
  {
    // The item's main item must be non-null, since its order action type is read first.
    if ((item.getMainItem()).getOrderActionType() == ActionTypeTPImpl.RD && 
		            ActivityServicesImpl.isUnreturnedEquipment(item))
		{
		  return true;
	}
		        
	return super.isSuitableItem(item);
  }
}
