/*
 * Persistent, cached grace-period entries, read all at once into a static map the first time a
 * lookup asks for one. Map keys join service type, return method (cut to ten characters) and
 * period type with "__". The period type comes from the order action: the remorse reason code
 * selects the remorse type, anything else the regular type. A regular expression splits an object
 * name back into its three keys, both when the map is built and when an X_GRACE_PERIOD row is
 * filled. Errors go to the session message stack, so lookups return null and splits return null
 * keys.
 */
package mellano.oms.cust.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.equipment.db.X_GRACE_PERIOD;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class GracePeriod extends mellano.oms.infra.IlEntity 
						implements mellano.epi.reflect.Persistent, 
								   mellano.epi.reflect.UsesCachePermanentObjectCache,
								   mellano.core.mapping.ValueMapFilter,
								   mellano.epi.reflect.NonTransactional
{
    public static final String atch$GracePeriod$PrimaryKey = "ObjName";
   
    /*******************************************************
     PRIVATE MEMBERS
     ******************************************************/
    
    private static final String KEY_DELIMITERCN           = "__";
    /**
     * The first group is greedy, so extra delimiters stay in the service type: "A__B__C__D" splits
     * into "A__B", "C" and "D".
     */
    private static final String THREE_KEYS_TO_OBJNAMECN   = "^(.*)__(.*)__(.*)$";
    
    /**
     * One shared matcher keeps its match state between match and getParen, which is why
     * objNameTo3Keys locks on it. If compiling fails it stays null, and objNameTo3Keys then fails
     * inside its try and returns three nulls.
     */
    private transient static mellano.epi.util.RE 
    		threeKeysToObjName = null;
    static 
    {
        try
        {
            threeKeysToObjName = new mellano.epi.util.RE(THREE_KEYS_TO_OBJNAMECN);
        }
        catch(Exception e) 
        {                   
            // Compile errors are reported, not thrown, so loading the class still succeeds.
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
        }
    }
    public static final int DEFAULT_GRACE_PERIOD = 0;
    private final static Log log = LogManagerFactory.get().find(GracePeriod.class);

    /**
     * Null until the first load that succeeds; a load whose query failed is never stored, so later
     * lookups try again.
     */
    private static Map<String, GracePeriod> mGracePeriodMap = null;

    /**************************************************************
    "Generated methods"
    **************************************************************/
    public static mellano.oms.infra.IlEntity find(String mObjName)
    {
        return (mellano.oms.infra.IlEntity)mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(GracePeriod.class, mObjName);
    }

    
    public static mellano.oms.infra.IlEntity create(String mObjName) throws mellano.epi.datamanager.DataManagerException
    {
        return (mellano.oms.infra.IlEntity)mellano.epi.datamanager.DataManagerFactory.get().create(GracePeriod.class, mObjName);
    }
    
    /**************************************************************
    "Attributes - maps"
    **************************************************************/
        
    public abstract String getmServiceType();
    public abstract void setmServiceType(String value);

    public abstract String getmReturnMethod();
    public abstract void setmReturnMethod(String value);

    public abstract String getmGracePeriod();
    public abstract void setmGracePeriod(String value);
    
    public abstract String getmPeriodType();
    public abstract void setmPeriodType(String value);

    /**
     * Synchronized so only one thread builds the map; it returns null for as long as loading keeps
     * failing.
     */
    private synchronized static Map<String, GracePeriod> getGracePeriodMap()
    {
        if (mGracePeriodMap == null)
        {
            initGracePeriod();
        }
        return mGracePeriodMap;
    }

    
    private static void initGracePeriod()
    {
        try
        {
            boolean returnStatus = false;
            java.util.List<GracePeriod> gracePeriodEntriesList = new ArrayList<GracePeriod>();
            mellano.epi.util.params.StringHolder errorMsgHolder = new mellano.epi.util.params.StringHolder();

            // Filled locally and kept only after a successful load, so a failed load is
            // retried on the next access.
            Map<String, GracePeriod> gracePeriodMap = new HashMap<String, GracePeriod>();
            // preload all grace period entries
            returnStatus = mellano.oms.infra.Utils.loadAllClassForExpr(GracePeriod.class, null, errorMsgHolder, gracePeriodEntriesList);
            // A failed load is logged; indexing continues, but the map is not kept.
            if (!returnStatus)
            {
                log.error( errorMsgHolder.value );
            }

            // Each object name is split and re-joined with filter3KeysToObjName so map keys are
            // built the same way as lookup keys, e.g. "SVC__ABCDEFGHIJKL__R" is stored under
            // "SVC__ABCDEFGHIJ__R".
            for (GracePeriod gracePeriod : gracePeriodEntriesList)
            {
                String[] objNameKeys = objNameTo3Keys(gracePeriod.getObjName());                
                String threeKeys = filter3KeysToObjName(objNameKeys[0],objNameKeys[1],objNameKeys[2]);                            
                // The first entry wins when keys collide, e.g. two return methods that share their
                // first ten characters. A name that does not match the pattern is stored under
                // "null__null__null".
                if (!gracePeriodMap.containsKey(threeKeys))
                {
                    gracePeriodMap.put(threeKeys, gracePeriod);
                }                
            } 
            if (returnStatus)
            {
                mGracePeriodMap = gracePeriodMap;
            }
        }
        catch(Exception e)
        {
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
        }    
    }

    public static GracePeriod getGracePeriodByServiceTypeReturnMethodAndPeriodType(String serviceType, String returnMethod,
    		OmOrderAction orderAction)
    {
        GracePeriod gracePeriod = null;
        try
        {
            // The cast holds because initGracePeriod always builds a HashMap.
            HashMap<String, GracePeriod> gracePeriodHashMap = (HashMap<String, GracePeriod>) getGracePeriodMap();
            String code = null;
            // With no map (loading failed) the result stays null; a key that is not in the map
            // also gives null.
            if (gracePeriodHashMap != null)
            {
            	String periodType = getPeriodType(orderAction);
                // Uses the same truncating key builder as the map, so a long return method still
                // finds its entry.
                code = filter3KeysToObjName( serviceType, returnMethod, periodType);
                gracePeriod = gracePeriodHashMap.get(code);
            }
        }
        catch(Exception e)
        {
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
        }
        
        return gracePeriod;
    }
    
    public static String getPeriodType(OmOrderAction action)
    {
    	// A null action counts as a regular period.
    	if (action != null && ApConstants.remorseReasonCodeCN.equals(action.getreasonId()))
    	{
    		return ApConstants.remorsePeriodType;
    	}
    	
    	return ApConstants.regularPeriodType;
    }


	/*******************************************************************************
	    CORRELATION FUNCTIONS
	*******************************************************************************/
     public static String filter3KeysToObjName (String serviceType, String returnMethod, String periodType)
     {
         String key = null;
         
         // Only the return method is shortened, to its first ten characters: ("S",
         // "LONGMETHOD123", "R") gives "S__LONGMETHOD__R". A null return method is joined as the
         // text "null".
         if ((null != returnMethod) && (10 < returnMethod.length()))
         {
             key = serviceType + KEY_DELIMITERCN + returnMethod.substring(0, 10); 
         }
         else
         {
             key = serviceType + KEY_DELIMITERCN + returnMethod;
         }
         
         return key + KEY_DELIMITERCN + periodType;
    }

    /**
     * Errors are reported, not thrown; a name that does not match the pattern sets all three
     * columns to null.
     */
    public static void filterObjNameTo3Keys (String objName, X_GRACE_PERIOD xGracePeriod)
    {
         try
        {
            String[] threeKeys = objNameTo3Keys(objName);
            xGracePeriod.setSERVICE_TYPE(threeKeys[0]);
            xGracePeriod.setRETURN_METHOD(threeKeys[1]);
            xGracePeriod.setPERIOD_TYPE(threeKeys[2]);
        }
        catch(Exception e)
        {
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
        }
    }

    public static String[] objNameTo3Keys (String objName)
    {
        // Starts as nulls, so a name that does not match and a failed match both return three
        // nulls instead of throwing.
        String[] threeKeys = new String[]{null, null, null};
        try
        {
            // The lock keeps the match and its three getParen reads together, so another thread
            // cannot replace the groups in between.
            synchronized (threeKeysToObjName)
            {
                if (threeKeysToObjName.match(objName))
                {
                    threeKeys[0] = threeKeysToObjName.getParen(1);
                    threeKeys[1] = threeKeysToObjName.getParen(2);
                    threeKeys[2] = threeKeysToObjName.getParen(3);
                    
                }
            }
        }
        catch(Exception e)
        {
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
        }
        return threeKeys;
    }

}
