/*
 * Maps each loaded ActivityCaseTypes entry to a key built from its activity name, OMS condition
 * and order action type, and lets a CRM case take its three case-type levels from that map. The
 * static block fills the shared table once, when the class initialises. Instances come from a
 * lazily created singleton. Both lookups build keys through getKey, so keys at load and at lookup
 * must be formed the same way.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.osmediation.ActivityCaseTypes;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.CrmCaseType;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCaseTypesHelper 
{
    /**
     * Only the static block fills this table. A later entry with the same key replaces the earlier
     * one, and if loading fails the table stays empty, so every lookup returns null.
     */
    private static HashMap<String,ActivityCaseTypes> mActivityCaseTypesTable = new HashMap<String,ActivityCaseTypes>(); 
    private static final Log log = LogManagerFactory.get().find(ActivityCaseTypesHelper.class);
    public static final String OAType_ALL = "ALL";
    private static ActivityCaseTypesHelper interfaceObj = null;

    static
    {
        List<ActivityCaseTypes> activityCaseTypesList = new ArrayList<ActivityCaseTypes>();
        StringHolder errorMsgHolder = new StringHolder();
        boolean returnStatus = Utils.loadAllClassForExpr(ActivityCaseTypes.class,null,errorMsgHolder,activityCaseTypesList);
        if(returnStatus == false)
        {
            log.error(errorMsgHolder.value);
        }
        else
        {
            for(ActivityCaseTypes activityCaseTypes : activityCaseTypesList )
            {
                String key = getKey(activityCaseTypes.getActivityName(),activityCaseTypes.getOMSCondition(),activityCaseTypes.getOrderActionType());
                mActivityCaseTypesTable.put(key, activityCaseTypes);
            }
        }
        
    }
    public static ActivityCaseTypesHelper getActivityCaseTypesHelperInstance()
    {
        try{
            // First check runs without a lock; the synchronized creator repeats it so only one
            // instance is built. Any exception pushes message 3009 on the session stack and
            // returns null.
            if (interfaceObj == null) {
                createActivityCaseTypesHelperInstance();
            }
            return interfaceObj;
        }catch (Exception e) {
            IlMessage msg = new IlMessage(3009, (Throwable) e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    private static synchronized void
    createActivityCaseTypesHelperInstance()
    {
        if(interfaceObj == null)
              interfaceObj = (ActivityCaseTypesHelper)Factory.CreateAnon(ActivityCaseTypesHelper.class);
    }
    public ActivityCaseTypes getActivityCaseTypes(String activityName,String OMSCondition,String orderActionType)
    {
        String key = getKey(activityName,OMSCondition,orderActionType);
        // One remap: activity ACTIVITY_DISP_NAME_CheckCustomerCredit with condition CREDIT_EXC and
        // type ALL is looked up under condition ALL instead.
        if("ACTIVITY_DISP_NAME_CheckCustomerCredit__CREDIT_EXC__ALL".equals(key))
            key = "ACTIVITY_DISP_NAME_CheckCustomerCredit__ALL__ALL";
        return mActivityCaseTypesTable.get(key);
    }
    private static String getKey(String activityName,String OMSCondition,String orderActionType)
    {
        // Parts are joined by two underscores, so (A, B, ALL) gives A__B__ALL, and a null part
        // becomes the text null.
        String key = activityName + "__" + OMSCondition + "__"+ orderActionType;
        return key;
    }
    
    public void setCRMActivityCaseTypes(CrmCaseImpl oCaseImpl)
    {
        // Assumes the case's three fields match a table entry, since the result's getters are
        // called directly.
        ActivityCaseTypes activityCaseTypes = getActivityCaseTypes(oCaseImpl.getActivityName(), oCaseImpl.getOmsCondition(),oCaseImpl.getOrderActionType());
        CrmCaseType crmCaseType = (CrmCaseType)Factory.CreateAnon(CrmCaseType.class);
        crmCaseType.setcaseTypeLevel1(activityCaseTypes.getCaseType1());
        crmCaseType.setcaseTypeLevel2(activityCaseTypes.getCaseType2());
        crmCaseType.setcaseTypeLevel3(activityCaseTypes.getCaseType3());
        oCaseImpl.setcrmCaseType(crmCaseType);
    }
    
}
