/*
 * Sets an item status on the version of this configuration object that belongs to a given order
 * action. It reuses this version when it is writable and in that action's context, otherwise it
 * looks up or creates one. When the version is a main item, it also pushes the status to its
 * offer. It returns the version it worked on, or null with a message on the session stack, and
 * reports the result through oStatus.
 */
package mellano.oms.cust.apcore;

import mellano.epi.util.TypedList;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public abstract class ApVersionImpl
	extends ApVersion
{

	public ApVersion changeItemStatusInConfiguration(APStatusTP.APStatus iStatus, OmOrderAction iOA, 
															ErrorCodeHolder oStatus)
	{
		try
		{
			ApVersion apVer = null;
			ApObj apObj = null;

			// Stays true when an existing writable version is reused and becomes false only when a
			// new version had to be created.
			boolean bCreatedEarly = true;

			// When salability says no change is needed, the caller gets this version back with
			// success and nothing is touched.
			if (!shouldChangeStatusDueSalability(iOA))
			{
				oStatus.value = ErrorCode.successCN;
				return this;
			}

			if (this.isWritable() && this.getContextOrderAction() == iOA)
			{
				apVer = this;
			}
			else
			{
				apObj = getObjVal();
				apVer = apObj.getVersionByContext(iOA, null, false, false);
				// A version that exists but is read-only is not reused; a new one is created for
				// the order action instead.
				if (apVer == null || !apVer.isWritable())
				{
					apVer = createNewVersion(iOA, oStatus);
					bCreatedEarly = false;
				}

				if (oStatus.value != ErrorCode.successCN || apVer == null)
				{
					IlSession.getSession().getIlMessageStack().push(
						381,new TypedList(String.class),null,null,null,null,0
					    );
					
					return null;
				}
			}
			
			// The status is written only if it differs. For AC it is written only when the version
			// is new, this is the main item, or the item is a suspended component under an active
			// parent. For example, an existing writable non-main version receiving AC with an
			// active status of its own is left unchanged.
			if (apVer.getItemStatusVal() != iStatus 
				&& (iStatus != APStatusTP.AC || !bCreatedEarly || this.isMain() || 
						(apVer instanceof ApItem && isResumeComponentInNPC((ApItem)apVer))))
			{
				apVer.setItemStatusVal(iStatus);
				
				if (apVer instanceof ApItem && apVer.isMain())
				{
					ApOffer apOfr = ((ApItem)apVer).getOffer();
					if (apOfr != null)
					{
						oStatus.value = apOfr.setOfferStatus(iStatus);
						if(oStatus.value != ErrorCode.successCN)
						{
							IlSession.getSession().getIlMessageStack().push(
								381, new TypedList(String.class), null,null,null,null, 0
							    );
							
							return null;
						}
					}
				}
			}
			
			// The value change is recorded even when the status was left as it was.
			oStatus.value = apVer.doCreateValueChange("itemStatus");
			return apVer;
		}
		catch (Exception e)
		{
			// Any exception becomes message 3009 with errorCN and a null result.
			IlMessage msg = new IlMessage(
				3009,e,true
			    );
			IlSession.getSession().getIlMessageStack().push(msg);
			oStatus.value = ErrorCode.errorCN;
			return null;
		}
	}

	/**
	 * True only when the item is SU and its parent is AC.
	 */
	private boolean isResumeComponentInNPC(ApItem apItem)
	{
		if (apItem.getItemStatusVal() == APStatusTP.SU 
				&& apItem.getParent().getItemStatusVal() == APStatusTP.AC)
			return true;
		
		return false;
	}
}
