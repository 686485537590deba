/*
 * Defines a persistent multi-replace-offer activity. Static find and create go through the data
 * manager, and its load override attaches a GLO service built from the order's unit ID before
 * delegating to the superclass load. Save reports success only when the superclass save succeeded.
 * For SDOs, getSharedSdoClass supplies ReplaceOffersSDO while getSdoClass returns null.
 * findMainNodesAndSetCoupon walks every product main node of the given target offers and copies
 * the subclass-supplied coupon code onto the last version of each item; it records an error for a
 * missing product list or item but keeps going through the rest.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OfferNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.osact.foundation.MultiReplaceOffer;

import com.mellano.cih.services.orderingactivities.lib.ReplaceOffersSDO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides Multi Replace Offer support.
 */
public abstract class MultiReplaceOfferImpl extends MultiReplaceOffer {

	/**
	 * Static method to find an MultiReplaceOffer
	 *
	 * @param pk			MultiReplaceOffer name
	 * @return				found or null
	 */
	public static IlEntity find(String pk) {
		// The lookup uses MultiReplaceOfferImpl.class as the entity type, and the result is cast
		// to IlEntity.
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(
				MultiReplaceOfferImpl.class, pk);
	}

	/**
	 * Static method to create an MultiReplaceOffer
	 *
	 * @param pk			MultiReplaceOffer name
	 * @return				created MultiReplaceOffer
	 * @throws DataManagerException if the entity cannot be created
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(
				MultiReplaceOfferImpl.class, pk);
	}

	/**
	 * Runs the activity for the given step.
	 */
	public static void run(StepInst step) {
		mellano.ofc.process.ActivityManager.getInstance().runActivity(step);
	}

	public static final String atch$MultiReplaceOfferImpl$PrimaryKey = "ObjName";
	
	private static Log _log = LogManagerFactory.get().find(MultiReplaceOfferImpl.class);


	/**
	 * Get SDO class
	 *
	 * @return SDO class
	 */
	public Class getSdoClass() {
		_log.info("MultiReplaceOfferImpl: getSdoClass");
		// There is no activity-specific SDO class; the shared class below is ReplaceOffersSDO.
		return null;
	}

	/**
	 * Get shared SDO class
	 *
	 * @return SDO class
	 */
	public Class getSharedSdoClass() {
		_log.info("MultiReplaceOfferImpl: getSharedSdoClass");
		return ReplaceOffersSDO.class;
	}

	/**
	 * The coupon code is read once per main item in findMainNodesAndSetCoupon, so every item
	 * updated in one call gets the same value.
	 */
	public abstract String getm_couponCode();
	
	public abstract void setm_couponCode(String couponCode);
	
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
	        // getorderActionRef() is dereferenced before any null check, so it must not be null
	        // here; only the order itself is tested.
	        OmOrder order = this.getorderActionRef().getorder();
	        if (null != order) {
	            // The cast requires the order to be an OmOrderImpl; any other OmOrder
	            // implementation throws ClassCastException here.
	            OmOrderImpl omOrder = (OmOrderImpl) order;
	            // A new GLOService replaces whatever the order held, and it is set before
	            // super.load so it is already in place when the superclass load runs.
	            GLOService gloService = new GLOService(order.getOrderUnitIdVal());
	            omOrder.setGloService(gloService);
	        }
	        // The superclass load runs whether or not an order was found, and its status is
	        // returned unchanged.
	        return super.load(ioIsToPromptForm);
	}

	/**
	 * Override save to perform custom save processing
	 *
	 * @return status
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		_log.info("MultiReplaceOfferImpl: save");
		ErrorCode status;
		Map<String, OfferNode> targetNewOfferNodes = null;
		Map<String, OfferNode> targetExistingOfferNodes = null;
		status = super.save(oCompletionStatus);
		//if status is not success, no need to do anything
		if(status != ErrorCode.successCN)
		{
			// A non-success status from the superclass is passed back without this method touching
			// oCompletionStatus.
			return status;
		}
		
		// Success is set only after super.save returned successCN.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return status;

	}

	public ErrorCode findMainNodesAndSetCoupon(Map<String, OfferNode> targetOfferNodes)
	{
		_log.info("MultiReplaceOfferImpl: findMainNodesAndSetCoupon");
		ErrorCode status = ErrorCode.successCN;
		// A null map throws NullPointerException; an empty map returns successCN at once.
		for (OfferNode tgtOffer: targetOfferNodes.values())
		{
			// Null offers are skipped without changing the status.
			if(tgtOffer != null)
			{
				List<NPCMainNode> prodList = tgtOffer.getProducts();
				if(prodList != null)
				{
					Iterator<NPCMainNode> noIt = prodList.iterator(); 
					while(noIt.hasNext())
					{
						NPCMainNode prodMainNode = noIt.next();
						// The cast requires the item's last version to be an ApTechImpl, and
						// getItemVal() must not be null.
						ApTechImpl mainItem = (ApTechImpl)prodMainNode.getItemVal().getLastVersion();
						if(mainItem != null)
						{
							mainItem.setCouponCodeVal(getm_couponCode());
						}
						else
						{
							_log.error("ERROR: MultiReplaceOfferImpl.findMainNodesAndSetCoupon() --> main item is null, cannot update the coupon code !!! ");
							// An error does not stop the loop, so later items still get the
							// coupon. For example, with offer A holding two items and offer B
							// holding a null product list, both of A's items are updated and the
							// method returns errorCN.
							status = ErrorCode.errorCN;
						}
							
					}
				}
				else
				{
					_log.error("ERROR:MultiReplaceOfferImpl.findMainNodesAndSetCoupon() --> product list is null, cannot update the coupon code !!! ");
					status = ErrorCode.errorCN;
				
				}	
			}
			
		}
				
		return status;
	}
}
