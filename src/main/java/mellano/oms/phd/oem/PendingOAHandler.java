/*
 * Decides the automatic action to take on a pending order action when a new order action arrives.
 * The static entry getAutoActionForPendingOAVal first marks the pending OA as future or not. It
 * then asks PendingOAState for its state ID, fills a temporary instance with the current reason
 * and that state, and scans the static cache of handler rows loaded by loadObjectsIntoCache. When
 * no state or no row matches, the configured default action is returned. Static helpers also split
 * and join the four-part object name that serves as key.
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
import mellano.epi.util.RE;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.infra.domains.PendingOAAutoActionTP;
import mellano.oms.phd.oem.db.TBPENDING_OA_HANDLER;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.regexp.RESyntaxException;

public abstract class PendingOAHandler extends IlEntity 
	implements Persistent, UsesCachePermanentObjectCache, ValueMapFilter, NonTransactional 
{
	/**
	 * Names the primary-key attribute; its value has the four-part form that the pattern below
	 * parses.
	 */
	public static final String atch$PendingOAAction$PrimaryKey = "ObjName"; //$NON-NLS-1$
	/**
	 * Static cache shared by all instances and threads and filled only by loadObjectsIntoCache.
	 * Lookups scan only this list, so if it is never loaded every lookup finds nothing and the
	 * default action is used.
	 */
	private static List<PendingOAHandler> allCachedObjects = new ArrayList<PendingOAHandler>();
    protected static final Log LOG_CN = LogManagerFactory.get().find(PendingOAHandler.class);

  //objName = <NEW_OA_ACTION_TYPE>__<NEW_OA_REASON_ID>__<NEW_OA_SALES_CHANNEL>__<PENDING_OA_STATE>
    private final static String mObjectName4Keys = "^(.*)__(.*)__(.*)__(.*)$";
    /**
     * One compiled pattern is shared by all callers. It stays null if compiling fails in the
     * static block below, after the failure is pushed to the session message stack.
     */
    private static RE objectName4KeysPT = null;

    static {
        try {
            objectName4KeysPT = new RE(mObjectName4Keys);
        } catch (RESyntaxException ex) {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }


    /**
     * Splits an object name and writes its four parts into the given row. A runtime failure is
     * pushed to the session message stack rather than thrown, so setters already called keep their
     * values. A name that does not match sets all four fields to null.
     */
    public static void objNameToFourKeys(String parObjName, TBPENDING_OA_HANDLER pendingOAActionsAllowed) {
        try {
            String[] fourKeys = objNameToFourKeys(parObjName);
            pendingOAActionsAllowed.setNEW_OA_ACTION_TYPE(fourKeys[0]);
            pendingOAActionsAllowed.setNEW_OA_REASON_ID(fourKeys[1]);
            pendingOAActionsAllowed.setNEW_OA_SALES_CHANNEL(fourKeys[2]);
            pendingOAActionsAllowed.setPENDING_OA_STATE(fourKeys[3]);
        } catch (RuntimeException ex) {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        } //end try
    } //end method

    /**
     * Each group is greedy, so extra separators fall into the first key: "A__B__C__D__E" gives
     * "A__B", "C", "D", "E". Input that does not match leaves all four entries null.
     */
    private static String[] objNameToFourKeys(String parObjName) {
        String[] retVal = new String[]{null, null, null, null};

        // The lock is needed because RE keeps the groups of the last match inside the pattern
        // object, so getParen must read them before another thread matches.
        synchronized (objectName4KeysPT) {
        if (objectName4KeysPT.match(parObjName)) {
            retVal[0] = objectName4KeysPT.getParen(1);
            retVal[1] = objectName4KeysPT.getParen(2);
            retVal[2] = objectName4KeysPT.getParen(3);
            retVal[3] = objectName4KeysPT.getParen(4);
        } //end if 
        }

        return retVal;
    } //end method

    /**
     * Undoes the split above only when no key holds "__": ("ADD", "R1", "WEB", "S1") gives
     * "ADD__R1__WEB__S1". String concatenation turns a null key into the text "null".
     */
    public static String fourKeysToObjName(String currentOAActionType, String currentOAReasonID, String currentOASalesChannel, String pendingOAStateID) {
    	return currentOAActionType + "__" + currentOAReasonID + "__" + currentOASalesChannel + "__" + pendingOAStateID;
    }
    
    
    /**
     * Returns null when the query fails, after pushing the error to the session message stack, so
     * callers must check for null.
     */
    public static PendingOAHandler find(String pk) {
        PendingOAHandler obj = null;

        try {
            obj = (PendingOAHandler) DataManagerFactory.get().queryByPrimaryKey(PendingOAHandler.class, pk);
        } catch (DataManagerException ex) {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        } //end try

        return obj;
    } //end method
    
    /**
     * Unlike find, data manager errors propagate to the caller here.
     */
    public static PendingOAHandler create(String pk) throws DataManagerException {
        return (PendingOAHandler) DataManagerFactory.get().create(PendingOAHandler.class, pk);
    } //end method
    
    public abstract Set<String> getCurrentOAActionTypes();

	public abstract void setCurrentOAActionTypes(Set<String> currentOAActionTypes);

	public abstract Set<String> getCurrentOASalesChannels();

	public abstract void setCurrentOASalesChannels(Set<String> currentOASalesChannels);

	public abstract String getCurrentOAReasonID();

	public abstract void setCurrentOAReasonID(String currentOAReasonID);

	public abstract String getPendingOAStateID();

	public abstract void setPendingOAStateID(String pendingOAStateID);

	public abstract String getAutomaticAction();
	
	/**
	 * Turns the stored action code into its enum value through the code table lookup.
	 */
	public PendingOAAutoActionTP.PendingOAAutoAction getAutomaticActionVal() {
		return (PendingOAAutoActionTP.PendingOAAutoAction)PendingOAAutoActionTP.findByCode(
				PendingOAAutoActionTP.PendingOAAutoAction.class, getAutomaticAction());
	}
	
	public abstract void setAutomaticAction(String automaticAction);

	/**
	 * Must run before any lookup, since getAutoActionForPendingOA reads only this cache. A failed
	 * load is logged with the error text and does not throw.
	 */
	public static void loadObjectsIntoCache() 
	{
		StringHolder errStrH = new StringHolder();
		if (Utils.loadAllClassForExpr(PendingOAHandler.class, null, errStrH, allCachedObjects))
		{
			if (LOG_CN.canLogInfo())
			{
				LOG_CN.info("Loaded [" + allCachedObjects.size() + "] "+ PendingOAHandler.class.getSimpleName() +" objects.");//$NON-NLS-1$//$NON-NLS-2$
			}
		}
		else
		{
			if (LOG_CN.canLogError())
			{
				LOG_CN.error("Unable to load objects for " + PendingOAHandler.class.getSimpleName() + " due to error : " + errStrH.value);//$NON-NLS-1$//$NON-NLS-2$
			}
		}
	}
	
	/**
	 * A pending OA counts as future only when its due date is strictly after the current OA's due
	 * date, so equal dates give the non-future state. Lookup errors never escape: a missing state,
	 * a failed temporary creation or no matching row all end with PHDInitializer's default action.
	 */
	public static PendingOAAutoActionTP.PendingOAAutoAction getAutoActionForPendingOAVal(HandlePendingOAInput handlePendingOAInput, OmOrderAction pendingOA)
	{
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter Method - PendingOAHandler:getAutomaticActionVal");
		}
		
		PendingOAAutoActionTP.PendingOAAutoAction automaticAction = null;
		
		boolean isPendingOAFutureOA = pendingOA.getDueDateVal().after(handlePendingOAInput.getCurrentOaDueDate());
		String pendingOAStateID = PendingOAState.getPendingOAStateIDVal(pendingOA, isPendingOAFutureOA);
		
		//If no state was found for the pending OA, the lookup is skipped and the default auto action is used
		if (!Utils.isNullOrEmpty(pendingOAStateID))
		{
			DataManager dm;
			try 
			{
				dm = DataManagerFactory.get();
				// The temporary instance only carries the current reason and state as query
				// parameters for the scan and for subclass hooks.
				PendingOAHandler temp = (PendingOAHandler)dm.createTemporary(PendingOAHandler.class);
				automaticAction = temp.getAutoActionForPendingOA(handlePendingOAInput, pendingOAStateID);
			} 
			catch (DataManagerException ex) 
			{
				IlMessage msg = new IlMessage(3009, ex, true);
				IlSession.getSession().getMessageStack().push(msg);				
			}
		}
		
		if (automaticAction == null)
		{
			automaticAction = PHDInitializer.getInstance().getDefaultAutoActionOnPendingOA();
			
			if (LOG_CN.canLogDebug())
			{
				LOG_CN.debug("Cant find the auto action, using the default value "+ automaticAction);
			}
		}
		
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("<=== Exit Method - PendingOAHandler:getAutomaticActionVal");
		}
		return automaticAction;
	}
	
	/**
	 * Scans the cache for rows whose action types and sales channel behaviours contain the current
	 * OA's values and whose state equals this one. The first row whose comma-separated reason list
	 * holds the current reason wins at once. Failing that, the last "*" row seen wins; with neither, the
	 * result is null.
	 */
	protected PendingOAAutoActionTP.PendingOAAutoAction getAutoActionForPendingOA(HandlePendingOAInput handlePendingOAInput, String pendingOaStateID)
	{
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter Method - PendingOAHandler:getAutomaticAction");
		}
		PendingOAAutoActionTP.PendingOAAutoAction automaticAction = null;
		// Stored on this instance before the hook runs so that an overriding preQueryHook can read
		// them, and the scan compares against them.
		setCurrentOAReasonID(handlePendingOAInput.getCurrentOaReasonID());
		setPendingOAStateID(pendingOaStateID);
		
		preQueryHook(handlePendingOAInput);
		for (PendingOAHandler cachedhandler: allCachedObjects) {
			// The sales channel is matched by its general behaviour code, not the raw channel, and
			// that code is worked out again for each row.
			if (cachedhandler.getCurrentOAActionTypes().contains(handlePendingOAInput.getCurrentOaActionType())  && 
					cachedhandler.getCurrentOASalesChannels().contains(getSalesChannelBehaviorForNewOA(handlePendingOAInput))&& 
							cachedhandler.getPendingOAStateID().equals(getPendingOAStateID()))
			{
				// Each comma-separated entry is compared whole, so a row reason "R1,R2" matches a
				// current reason "R2" but not "R".
				if (reasonListContains(cachedhandler.getCurrentOAReasonID(), getCurrentOAReasonID())) {
					automaticAction = cachedhandler.getAutomaticActionVal();
					//Case of direct match
					break;
				} else if (PHDConstants.DEFAULT_REASON_ID_CN.equals(cachedhandler.getCurrentOAReasonID())) 
				{
					//We store the auto action, but we do not break as we can find a direct match. if such one found then it is implicitly stored
					automaticAction = cachedhandler.getAutomaticActionVal();				
				}
			}
		}
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("<=== Exit Method - PendingOAHandler:getAutomaticAction returning auto action as "+ automaticAction);
		}
		return automaticAction;
	}
	
	/**
	 * Returns false for a null or empty reason, so such an OA can reach a row only through the
	 * default reason branch. Entries are trimmed: list "R1, R2" splits into "R1" and " R2", and
	 * trimming lets reason "R2" match the second.
	 */
	private static boolean reasonListContains(String reasonList, String reasonID)
	{
		if (Utils.isNullOrEmpty(reasonID))
		{
			return false;
		}
		for (String reason : reasonList.split(","))
		{
			if (reason.trim().equals(reasonID))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Empty by default. It runs after the reason and state are set and before the cache scan, so a
	 * subclass can adjust this instance's fields.
	 */
	protected void preQueryHook(HandlePendingOAInput handlePendingOAInput)
	{
		//for overriding
	}
	
	/**
	 * Returns null when the channel has no general behaviour.
	 */
	protected String getSalesChannelBehaviorForNewOA(HandlePendingOAInput handlePendingOAInput)
	{
		String currentOaSalesChannel = handlePendingOAInput.getCurrentOaSalesChannel();
		SalesChannelBehaviorTP.SalesChannelBehavior behaviour = SalesChannelBehaviorRef.getGeneralBehavior(currentOaSalesChannel);
		if (behaviour != null)
		{
			return behaviour.getCode();
		}
		return null;
	}
}
