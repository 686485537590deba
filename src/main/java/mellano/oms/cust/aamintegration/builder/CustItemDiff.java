package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.osproduct.ItemDiff_Activation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Diff of one component node against its default counterpart. mDiffAction is a sum of flags: 1
 * means there is no default node, 16 means attributes differ, 2 means the item status is SU, and 8
 * means it is CE.
 */
public class CustItemDiff implements CustItemDiffIntf{

	protected NPCComponentNode mCurrentNode;
	protected NPCComponentNode mDefaultNode;
	
	/**
	 * Keyed by property name. Filled only by init, so calls made before init find this map null.
	 */
	protected Map<String,CustAttrDiffIntf> mChangedAttrs;
	protected ChangeType mChangeType;
	protected int mDiffAction;
	
	public CustAttrDiffIntf getAttrDiffByName(String attrName)
	{
		return mChangedAttrs.get(attrName);
	}

	public ChangeType getConvertedChangeType() {
		
		return  mChangeType;
	}

	public NPCComponentNode getCurrenNode() {
		return mCurrentNode;
	}

	public int getDiffAction() {
		return mDiffAction;
	}

	/**
	 * A null default node yields ADDED with action 1, and no attributes are compared. Otherwise
	 * the action sums the flags, for example attribute changes plus SU give 16 + 2 = 18.
	 */
	public void init(NPCComponentNode currentNod, NPCComponentNode defaultNode) {
		mCurrentNode = currentNod;
		mDefaultNode = defaultNode;
		mChangedAttrs = new HashMap<String,CustAttrDiffIntf>();
		if (defaultNode == null)
		{
			//No Node for this, entire node is added.
			mChangeType = ChangeType.ADDED;
			mDiffAction = 1;
			return;
			
		}
		
		mDiffAction = 0;
		ItemDiff tempItemDiff = (ItemDiff)Factory.CreateAnon(ItemDiff.class);
		// Status is taken from the current node's item in its own order action. The default node's
		// status is never consulted.
		APStatusTP.APStatus sourceStatus = tempItemDiff.calculateStatus(mCurrentNode.getItem(), mCurrentNode.getItem().getContextOrderAction());
		//Look for attributes diff - if has any.
		if (getAttrsDiffs())
			mDiffAction += 16;
		
		if (sourceStatus == APStatusTP.SU)
			mDiffAction += 2;
		else if (sourceStatus == APStatusTP.CE)
			mDiffAction += 8;
		//Translate the diff action into a change type
		mChangeType = (ChangeType)new ItemDiff_Activation().getTranlatedActionTypes().get(mDiffAction);

	}
	
	/**
	 * Returns true when any attribute differs. Attributes are matched by property id, but changes
	 * are stored by property name.
	 */
	private boolean getAttrsDiffs()
	{
		List<? extends AttributeInstance> currentAttrList = mCurrentNode.getAttributes();
		List<? extends AttributeInstance> defaultAttrList = mDefaultNode.getAttributes();
		HashMap<String, AttributeInstance> defAttrMap = new HashMap<String,AttributeInstance>(defaultAttrList.size());
		for (AttributeInstance defaultAttribute : defaultAttrList) {
			defAttrMap.put(defaultAttribute.getPcItemProperty().getpropertyId(), defaultAttribute);
		}
		//Now traverse current map and remove matched entries.
		for (AttributeInstance currentAttr : currentAttrList) {
			PcItemProperty itemProp = currentAttr.getPcItemProperty();
			String currentVal = currentAttr.getSelectedValue();
			// A current attribute whose property id is absent on the default node compares against null.
			AttributeInstance defAttr = defAttrMap.get(currentAttr.getPcItemProperty().getpropertyId());
			String defVal = (defAttr == null) ? null : defAttr.getSelectedValue();
			//compare the String
			if(!UtilsImpl.strCast(currentVal).equals(UtilsImpl.strCast(defVal)))
			{
				//Difference in attributes found - pupulate changes...
				CustAttrDiffIntf custAttrDiff = (CustAttrDiffIntf)Factory.CreateAnon(CustAttrDiff.class);
				custAttrDiff.init(currentVal, defVal, ChangeType.UPDATED);
				mChangedAttrs.put(itemProp.getPropertyName(), custAttrDiff);
			}
			// Removing each matched id leaves only the attributes that exist on the default node
			// alone.
			defAttrMap.remove(currentAttr.getPcItemProperty().getpropertyId());
		}
		//Any remaining values in defAttrMap are only in the default node...
		Iterator<String> propertyIds = defAttrMap.keySet().iterator();
		while (propertyIds.hasNext()) {
			String propertyId = propertyIds.next();
			String defVal = defAttrMap.get(propertyId).getSelectedValue();
			CustAttrDiffIntf custAttrDiff = (CustAttrDiffIntf)Factory.CreateAnon(CustAttrDiff.class);
			// An attribute found only on the default node is still reported as UPDATED, never
			// REMOVED. The current value (null) goes in the first slot, the default in the second.
			custAttrDiff.init(null, defVal, ChangeType.UPDATED);
			mChangedAttrs.put(defAttrMap.get(propertyId).getPcItemProperty().getPropertyName(), custAttrDiff);
			propertyIds.remove();
		}
		
		return (!mChangedAttrs.isEmpty());
	}



}
