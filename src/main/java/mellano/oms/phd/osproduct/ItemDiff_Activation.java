/*
 * Supplies the settings one item-diff pass uses: which items qualify, how item action type codes
 * map to change kinds, and what to compare against. isSuitableItem accepts an item only when its
 * catalog item needs "AAM" provisioning. getComparingItem hands this object back to the ItemDiff
 * so that object picks the comparison item from these settings. The comparison target starts as
 * previous and changes only through setCompareWithItem. orderAction is never assigned after
 * construction, so getOrderAction returns null.
 */
package mellano.oms.phd.osproduct;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.AlHook;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiff;

import java.util.HashMap;
import java.util.Map;

public class ItemDiff_Activation implements IItemDiff {

	// item action type codes mapped to the change type they represent
	protected static Map<Integer, ChangeType> translatedActionTypes = new HashMap<>();
	static {
		// Codes 1, 3, 49 and 33 count as additions; a code with no entry, such as 5, makes a get
		// on this map return null rather than a change type.
		translatedActionTypes.put(1, ChangeType.ADDED);
		translatedActionTypes.put(3, ChangeType.ADDED);
		translatedActionTypes.put(49, ChangeType.ADDED);
		translatedActionTypes.put(33, ChangeType.ADDED);

		translatedActionTypes.put(16, ChangeType.UPDATED);
		translatedActionTypes.put(32, ChangeType.UPDATED);
		translatedActionTypes.put(48, ChangeType.UPDATED);

		translatedActionTypes.put(8, ChangeType.REMOVED);
		translatedActionTypes.put(24, ChangeType.REMOVED);
		translatedActionTypes.put(54, ChangeType.REMOVED);
		translatedActionTypes.put(40, ChangeType.REMOVED);

		translatedActionTypes.put(0, ChangeType.NONE);
		translatedActionTypes.put(2, ChangeType.NONE);
		translatedActionTypes.put(18, ChangeType.NONE);
		translatedActionTypes.put(50, ChangeType.NONE);
		translatedActionTypes.put(34, ChangeType.NONE);
		translatedActionTypes.put(4, ChangeType.NONE);

		// Codes 20, 52 and 36 map to UPDATED like 16, 32 and 48; they are listed apart but have
		// the same effect.
		translatedActionTypes.put(20, ChangeType.UPDATED);
		translatedActionTypes.put(52, ChangeType.UPDATED);
		translatedActionTypes.put(36, ChangeType.UPDATED);
	}

	private CompareWith cw = CompareWith.previous;

	private OmOrderAction orderAction = null;


	public ItemDiff_Activation ()
	{
	}//ItemDiff_Activation

	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#isSuitableItem(mellano.oms.apcore.ApItem)
	 */
	public boolean isSuitableItem(ApItem item) {
		return AlHook.isProvisioningRequired(item.getCatalogItem(), "AAM");
	}

	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#getComparingItem(mellano.oms.apcore.ApItem, mellano.oms.osproduct.ItemDiff)
	 */
	public ApItem getComparingItem(ApItem apItem, final ItemDiff itemDiffObj) {
		// The ItemDiff reads this object's compare-with setting and action type map to choose the
		// item.
		return itemDiffObj.getComparingItem(apItem, this);
	}
	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#setCompareWithItem(mellano.oms.osproduct.IItemDiff.CompareWith)
	 */
	public void setCompareWithItem(CompareWith p_cw) {
		cw = p_cw;
	}

	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#checkReferencedRelationsDiff()
	 */
	public boolean checkReferencedRelationsDiff() {
		return false;
	}

	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#getTranlatedActionTypes()
	 */
	public Map getTranlatedActionTypes() {
		// Returns the shared static map itself, so a change made through it affects every
		// instance.
		return translatedActionTypes;
	}
	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#getCompareWithItem()
	 */
	public CompareWith getCompareWithItem() {
		return cw;
	}
	/* (non-Javadoc)
	 * @see mellano.oms.osproduct.IItemDiff#getOrderAction()
	 */
	public OmOrderAction getOrderAction() {
		return orderAction;
	}

}
