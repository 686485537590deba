/*
 * Assigns a pending order action a state ID by matching it against a static cache of state rows.
 * getPendingOAStateIDVal builds a temporary instance, which copies the OA's reason and external
 * transaction indicator into its own fields. It then scans the cache on action type, sales channel
 * behaviour, cancel-allowed code, status, indicator and the future flag. loadObjectsIntoCache must
 * fill the cache first, and PendingOAHandler uses the resulting ID to choose an automatic action.
 */
package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class PendingOAState extends IlEntity 
	implements Persistent, UsesCachePermanentObjectCache, ValueMapFilter, NonTransactional 
{
	public static final String atch$PendingOAState$PrimaryKey = "ObjName"; //$NON-NLS-1$
	/**
	 * Shared static cache filled by loadObjectsIntoCache; while it is empty every lookup yields
	 * null.
	 */
	private static List<PendingOAState> allCachedObjects = new ArrayList<PendingOAState>();
    protected static final Log LOG_CN = LogManagerFactory.get().find(PendingOAState.class);

	/**
	 * Returns null after pushing the error to the session message stack if the query fails.
	 */
	public static PendingOAState find(String stateID) {
		PendingOAState obj = null;
		try {
			obj = (PendingOAState) DataManagerFactory.get().queryByPrimaryKey(PendingOAState.class, stateID);
		} catch (DataManagerException ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		} // end try
		return obj;
	} // end method

	public static PendingOAState create(String stateID) throws DataManagerException {
		return (PendingOAState) DataManagerFactory.get().create(PendingOAState.class, stateID);
	} // end method

	public abstract String getStateID();

	public abstract void setStateID(String stateID);
	
	public abstract Set<String> getActionTypes();

	public abstract void setActionTypes(Set<String> actionTypes);

	public abstract Set<String> getOrderActionStatuses();

	public abstract void setOrderActionStatuses(Set<String> orderActionStatuses);

	public abstract Set<String> getSalesChannels();

	public abstract void setSalesChannels(Set<String> salesChannels);

	public abstract Set<String> getCancelAllowedInds();

	public abstract void setCancelAllowedInds(Set<String> cancelAllowedInds);

	public abstract boolean getIsFutureOrderAction();

	public abstract void setIsFutureOrderAction(boolean isFutureOrderAction);

	public abstract String getReasonID();

	public abstract void setReasonID(String reasonID);

	public abstract String getExternalTransactionInd();

	public abstract void setExternalTransactionInd(String externalTransactionInd);

	/**
	 * Logs the row count on success and the error text on failure; nothing is thrown.
	 */
	public static void loadObjectsIntoCache() 
	{
		StringHolder errStrH = new StringHolder();
		if (Utils.loadAllClassForExpr(PendingOAState.class, null, errStrH, allCachedObjects))
		{
			if (LOG_CN.canLogInfo())
			{
				LOG_CN.info("Loaded [" + allCachedObjects.size() + "] "+ PendingOAState.class.getSimpleName() +" objects.");//$NON-NLS-1$//$NON-NLS-2$
			}
		}
		else
		{
			if (LOG_CN.canLogError())
			{
				LOG_CN.error("Unable to load objects for " + PendingOAState.class.getSimpleName() + " due to error : " + errStrH.value);//$NON-NLS-1$//$NON-NLS-2$
			}
		}
	}
	
	/**
	 * An error while creating the temporary instance is pushed to the session message stack and
	 * gives null, which PendingOAHandler treats as no state.
	 */
	public static String getPendingOAStateIDVal(OmOrderAction pendingOa, boolean isFuture)
	{
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter Method - PendingOAHandler:find");
		}
		String stateID = null;
		DataManager dm;
		try {
			dm = DataManagerFactory.get();
			// Temporary instance used only to hold the reason, future flag and indicator that the
			// scan compares against.
			PendingOAState temp = (PendingOAState)dm.createTemporary(PendingOAState.class);
			stateID = temp.getPendingOAStateID(pendingOa, isFuture);
		} catch (DataManagerException ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("<=== Exit Method - PendingOAHandler:find");
		}
		return stateID;
	}
	
	protected String getPendingOAStateID(OmOrderAction pendingOa, boolean isFuture) 
	{
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter Method - PendingOAHandler:getOAStateObj");
		}
		String stateID = null;
		
		// A pending OA without a reason is looked up as "*". It then takes the first matching row
		// whose reason list holds "*".
		setReasonID(PHDConstants.DEFAULT_REASON_ID_CN);
		if (pendingOa.getReasonIdVal() != null)
		{
			setReasonID(pendingOa.getReasonIdVal());
		}
		
		setIsFutureOrderAction(isFuture);
		
		// The default indicator stands unless the OA has the dynamic attribute with a non-null
		// string value. The cast requires the pending OA to be an OmOrderActionPHD.
		setExternalTransactionInd(PHDConstants.DEFAULT_EXT_TRANSACTION_IND_CN);
		DynOrderingAtr extTxInd = ((OmOrderActionPHD)pendingOa).getDynAtrByName(OmDYNAtrNameTP.EXT_TRANSACTION_IND);
		
		if (extTxInd != null && extTxInd.getDynAtrValAsString() != null)
		{
			setExternalTransactionInd(extTxInd.getDynAtrValAsString());
		}
		
		// Runs after the reason, future flag and indicator are set, so an override sees them and
		// may change them.
		preQueryHook(pendingOa);
		for (PendingOAState cachedStateObj: allCachedObjects) {
			// All six conditions must hold, and the future flag must equal isFuture exactly, so
			// future and non-future OAs never share a row. The split pattern drops spaces around
			// commas, so "R1 , R2" becomes "R1" and "R2". The default branch compares the whole
			// untrimmed reason, so only a row whose reason is exactly the default constant acts as
			// fallback.
			if (cachedStateObj.getActionTypes().contains(pendingOa.getOrderTypeNameVal().getCode())  && 
					cachedStateObj.getSalesChannels().contains(getSalesChannelBehaviorForPendingOA(pendingOa))&& 
							cachedStateObj.getCancelAllowedInds().contains(pendingOa.getCancelAllowedVal().getCode()) &&
								cachedStateObj.getOrderActionStatuses().contains(pendingOa.getStatus().getCode()) &&
									cachedStateObj.getExternalTransactionInd().equals(getExternalTransactionInd()) &&
										cachedStateObj.getIsFutureOrderAction() == isFuture)
			{
				// Each comma-separated entry of the row's reason is compared whole. The first match
				// wins; otherwise the last "*" row seen is kept.
				if (Arrays.asList(cachedStateObj.getReasonID().trim().split("\\s*,\\s*")).contains(getReasonID())) {
					stateID = cachedStateObj.getStateID();
					//Case of direct match
					break;
				} else if (PHDConstants.DEFAULT_REASON_ID_CN.equals(cachedStateObj.getReasonID()))
				{
					//We store the state ID, but we do not break as we can find a direct match. if such one found then it is implicitly stored
					stateID = cachedStateObj.getStateID();				
				}
			}
		}
		if (LOG_CN.canLogDebug())
		{
			StringBuffer debugMsg = new StringBuffer("<=== Exit Method - PendingOAHandler:getOAStateObj, returning state Id ");//$NON-NLS-1$
			debugMsg.append(stateID); 
			debugMsg.append(" for OA Id :");//$NON-NLS-1$
			debugMsg.append(pendingOa.getOrderUnitIdVal()); 
			debugMsg.append(" and is future = ");//$NON-NLS-1$
			debugMsg.append(isFuture);
			LOG_CN.debug(debugMsg.toString());
		}
		return stateID;
	}
	
	/**
	 * Returns null when the OA's channel has no general behaviour.
	 */
	protected String getSalesChannelBehaviorForPendingOA(OmOrderAction pendingOa)
	{
		String pendingOaSalesChannel = pendingOa.getSalesChannelVal();
		SalesChannelBehaviorTP.SalesChannelBehavior behaviour = SalesChannelBehaviorRef.getGeneralBehavior(pendingOaSalesChannel);
		if (behaviour != null)
		{
			return behaviour.getCode();
		}
		return null;
	}

	/**
	 * Empty by default, for subclasses to override.
	 */
	protected void preQueryHook(OmOrderAction pendingOa)
	{
		//for overriding
	}
}
