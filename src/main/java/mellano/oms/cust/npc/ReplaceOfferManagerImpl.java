/*
 * Saving runs the base save first. It then copies the credit-check order id onto the order as its
 * external reference number. When the upgrade-equipment flag is set, it marks each change order
 * action that belongs to the replace offer.
 */
package mellano.oms.cust.npc;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.osmediation.CreditCheckInfoSimple;
import mellano.oms.npc.ReplaceOfferManager;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.OmOrderActionPHD;

/**
 * Extension of the base ReplaceOfferManager class, implementation of parameters
 * to pass to OfferOrderAction:
 * 
 * 1. Setting the OrderNumber (external number of the order).
 * 2. Setting the UpgradeEquipInd.
 * 
 */

public class ReplaceOfferManagerImpl extends ReplaceOfferManager {

	/**
	 * This must be set before save, because save reads the order id from it without a null check.
	 */
	CreditCheckInfoSimple creditCheckInfoSimple; 
	
	private boolean isUpgradeEquip = false;

	public CreditCheckInfoSimple getCreditCheckInfoSimple() {
		return creditCheckInfoSimple;
	}

	public void setCreditCheckInfoSimple(CreditCheckInfoSimple creditCheckInfoSimple) {
		this.creditCheckInfoSimple = creditCheckInfoSimple;
	}

	public boolean isUpgradeEquip()
	{
		return isUpgradeEquip;
	}

	public void setUpgradeEquip(boolean isUpgradeEquip)
	{
		this.isUpgradeEquip = isUpgradeEquip;
	}
	
	@Override
	public void save() throws Exception {
		super.save();
		String externalOrderId = creditCheckInfoSimple.getOrderId();
		getOrder().setExtReferenceNumVal(externalOrderId);
		if(isUpgradeEquip)
		{
			setUpgradeEquipmentInd();
		}
	}
	
	protected void setUpgradeEquipmentInd()
    {
        // nonProvideOAs comes from the base class. When reached from save, the attribute value
        // written is always true, since save calls this only when the flag is set.
        for (OmOrderAction nonProvideOA : nonProvideOAs)
        {
            if ((OaNameGroup.getInstance().isChangeOA(nonProvideOA.getOrderTypeNameVal())) && nonProvideOA.isPartOfReplaceOffer())
            {
                ((OmOrderActionPHD) nonProvideOA).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_UPGRADE_EQUIPMENT,
                    Boolean.valueOf(isUpgradeEquip));
            }
        }
    }
}
