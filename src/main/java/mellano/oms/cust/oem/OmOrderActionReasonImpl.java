package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.db.TBOA_REASON_CODES_IMPL;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.pc.Pcfilter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Order action reason extended with role, status and sub status lists used to filter which reasons
 * are offered. Status and sub status lists are ";"-delimited.
 */
public abstract class OmOrderActionReasonImpl extends OmorderActionReason implements ValueMapFilter {


    /** array list which contains ICS only reasons.*/
    private static String[] mOnlyICSReasons = {"POUT"};
    public static final String atch$OmOrderActionReasonImpl$PrimaryKey = "ObjName";

    /** delimiter of the status and sub status lists. */
    private static final String DELIMITER = ";";

    /**
     * find.
     * @param pk String
     * @return IlEntity
     */
    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OmOrderActionReasonImpl.class, pk);
    }

    /**
     * create .
     * @param pk String
     * @return IlEntity
     * @exception DataManagerException
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(OmOrderActionReasonImpl.class, pk);
    }
    
    protected abstract String getRoleId();
    protected abstract void setRoleId(String value);
    protected abstract String getStatus();
    protected abstract void setStatus(String value);
    protected abstract String getSubStatus();
    protected abstract void setSubStatus(String value);


    /** log instance - for logging errors. */
    private static final Log _log = LogManagerFactory.get().find(OmOrderActionReasonImpl.class);


    /**
     * getRoleIdVal.
     * @return String
     */
    public String getRoleIdVal() {
        // On failure this pushes message 3009 to the session message stack and returns null, so
        // callers must accept null.
        try {
            return getRoleId();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }


    /**
     * getStatusVal.
     * @return String
     */
    public String getStatusVal() {
        try {
            return getStatus();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }


    /**
     * getSubStatusVal.
     * @return String
     */
    public String getSubStatusVal() {
        try {
            return getSubStatus();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }


    /**
     *Method to get the reasons for the session language and filtering on the basis of roles.
     * @param actionType - actionType.
     * @return ListSet of OrderActionReason.
     */
    public static ListSet getFilteredReasons(final ActionTypeTP.ActionType actionType) {
        // Fetches reasons for the session language, filters them by role, then drops ICS-only
        // reasons outside ICS sessions. Never returns null. Any failure gives an empty set after
        // message 3009 is pushed.
        try {
            final LanguageCodeTP.LanguageCode languageCode = IlSession.getSession().getLanguageCodeVal();
            
            ListSet oReasons = getFilteredReasons(actionType, languageCode);
            
            // A null lookup result becomes the empty set so the filters below can iterate it.
            if(oReasons == null){
                oReasons = EpiCollections.EMPTY_LISTSET;
            }
            
            ListSet retVal = filterReasonsByRole(oReasons);
            
            // Role filtering runs first. A non-ICS user whose roles match only ICS-only reasons
            // therefore ends up with an empty list, not the full fallback list.
            if(!IlSession.getSession().isIcsSession()){
                retVal = filterNonICSReasons(retVal);
            }
            
            return retVal;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return EpiCollections.EMPTY_LISTSET;
    }


    /**
     * Filter reason list by role.
     * @param oReasons - list of orderAction reasons.
     * @return ListSet- filtered orderaction reasons list.
     */
    private static ListSet filterReasonsByRole(final ListSet oReasons) {
        // Builds a new set and leaves the input unchanged. In ICS sessions nothing is added in the
        // loop, so the fallback below always returns every input reason.
        ListSet retVal = new TypedListSet(OmorderActionReason.class);

        OmOrderActionReasonImpl reason = null;

        Iterator it = oReasons.iterator();
        //role based filtering applies only to non-ICS sessions; if nothing
        //matches, all reasons are returned
        IlSession session = IlSession.getSession();
        if (!session.isIcsSession()) {
            // The double cast compiles for any user type, so a session user that is not an
            // HrmUserImpl fails here with ClassCastException at runtime.
            final HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
            final List roleIdList = user.getmUserRolesVal();
            while (it.hasNext()) {
                reason = (OmOrderActionReasonImpl)it.next();
                if (isReasonAvailableForRole(reason, roleIdList)) {
                    retVal.add(reason);
                }
            }
        }
        // When no reason matches the user's roles, all reasons are returned instead of none.
        if (retVal.isEmpty()) {
            retVal.addAll(oReasons);
        }
        return retVal;
    }
    
    /**
     * Checks if is reason available for roles
     * @param r - reason
     * @param roleIdList - roleid list
     * @return -true if reason is available for role
     */
    private static boolean isReasonAvailableForRole(final OmOrderActionReasonImpl r, 
                                                    final List roleIdList) {

        // A reason with a null or empty role string is never available by role. Otherwise each
        // token is compared by exact equality with the user's role ids, and one match is enough.
        boolean isReasonAvailable = false;

        String rolesAvailable = r.getRoleIdVal();
        if (rolesAvailable != null && !"".equals(rolesAvailable)) {
            // Role lists use the configured role id delimiter, not the ";" DELIMITER used for
            // status lists.
            String delimiter = RogersInitializer.getInstance().getRoleIdDelimiter();
            StringTokenizer stk = new StringTokenizer(rolesAvailable, delimiter);

            String currRole;
            while (stk.hasMoreTokens()) {
                currRole = stk.nextToken();
                if (roleIdList.contains(currRole)) {
                    isReasonAvailable = true;
                    break;
                }
            }
            return isReasonAvailable;
        }
        return false;
    }


    /**
     * getFilteredReasons.
     * @param actionType - action type for which need to fetch reason codes
     * @param languageCode - language code 
     * @return ListSet of order action reasons
     */
    private static ListSet getFilteredReasons(final ActionTypeTP.ActionType actionType,
                                              final LanguageCodeTP.LanguageCode languageCode) {

        try {
            // Exceptions here are reported through the message stack and turned into an empty set.
            ListSet oReasons = OmorderActionReason.getReasons(actionType, languageCode);
            return oReasons;

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return EpiCollections.EMPTY_LISTSET;
    }


    /**
     * Fills the reason code table key fields from the object name.
     * @param objName - object name holding reason id, order action type and language
     * @param trgObj - target table record
     * @throws Exception
     */
    public static void objNameToTBOAReasonCodesImplFilter(String objName, TBOA_REASON_CODES_IMPL trgObj)
            throws Exception {
        // Keys come back in the same order threeKeysToKey joins them: reason id, order action
        // type, language.
        String[] threeKeys = Pcfilter.objNameToThreeKeys(objName);
        String reasonId = threeKeys[0];
        String orderActionType = threeKeys[1];
        String langId = threeKeys[2];
        trgObj.setREASON_ID(reasonId);
        trgObj.setORDER_ACTION_TYPE(orderActionType);
        trgObj.setLANGUAGE(langId);
    }


    /**
     * Builds the object key from three keys.
     * @return the joined key, or null if any key is null
     */
    public static String threeKeysToKey(String io_key1, String io_key2, String io_key3) {
        // Example: "R1", "CH" and "EN" give "R1__CH__EN".
        String o_key = null;
        if (io_key1 != null && io_key2 != null && io_key3 != null) {
            o_key = io_key1 + "__" + io_key2 + "__" + io_key3;
        }
        return o_key;
    }


    /**
     * Removes reasons whose reason id is in mOnlyICSReasons.
     * @param oReasons orderAction reasons.
     * @return ListSet - filtered orderAction reasons.
     */
    private static ListSet filterNonICSReasons(final ListSet oReasons) {

        ListSet retVal = new TypedListSet(OmorderActionReason.class);

        List icsReasons = Arrays.asList(mOnlyICSReasons);

        OmOrderActionReasonImpl reason = null;

        Iterator it = oReasons.iterator();
        while (it.hasNext()) {
            reason = (OmOrderActionReasonImpl)it.next();
            // The match is exact on the reason id.
            if (!icsReasons.contains(reason.getorderActionReasonId())) {
                retVal.add(reason);
            }
        }
        return retVal;

    }

    
    /**
     * This method checks if the sub status passed as argument is present in the reason's sub status list.
     * @param subStatus for which Available Status should be return
     * @return true if the list is empty or contains the sub status else false
     */
    public boolean isAvailableForSubStatus(final String subStatus) {
        // A null or empty sub status list means the reason is available for every sub status.
        String subStatusList = getSubStatusVal();
        if ((Utils.isNullOrEmpty(subStatusList))) {
            return true;
        }
        return UtilsImpl.isContainToken(subStatusList, subStatus, DELIMITER);
    }
    
    
    /**
     * This method checks if the reason's status list contains the status passed as argument.
     * @param status - status
     * @return true if the list is empty or contains the status else false
     */
    public boolean isAvailableForStatus(final String status) {
        String statusList = getStatusVal();
        if ((Utils.isNullOrEmpty(statusList))) {
            return true;
        }
        return UtilsImpl.isContainToken(statusList, status, DELIMITER);
    }
    
    
    /**
     * This method checks if the reason's status list contains the status passed as argument.
     * @param status - status
     * @return true if the list contains the status else false
     */
    public boolean isAvailableForPrevStatus(final String status) {
        // Unlike isAvailableForStatus, a null or empty status list here means not available.
        String statusList = getStatusVal();
        if ((Utils.isNullOrEmpty(statusList))) {
            return false;
        }
        return UtilsImpl.isContainToken(statusList, status, DELIMITER);
    }
    
    /**
     * Returns the text-required flag of the first reason for the action type whose id equals
     * reasonCode. Returns false when no reason matches.
     */
    public static boolean isReasonTextRequiredForReasonCode(String reasonCode, String actionTypeCode){
        ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(actionTypeCode);
        List oareason = OmorderActionReason.getReasons(actionType);
        Iterator itr = oareason.iterator();
        while(itr.hasNext()){
            OmorderActionReason orderActionReasonObj = (OmorderActionReason) itr.next();
            if(orderActionReasonObj.getOrderActionReasonId().equals(reasonCode)){
                return orderActionReasonObj.isReasonTextRequired();
            }
        }
        return false;
    }
    
    
    /**
     * This method checks if the reason code is defined for the action type.
     * @param reasonCode - reason code
     * @param actionTypeCode - action type code
     * @return true if the reason code is valid for the action type else false
     */
    public static boolean isValidReasonCodeAndActionTypeCombination(String reasonCode, String actionTypeCode) {
        // The early false applies only when both codes are empty or null. In every other case the
        // lookup below runs.
        if(StringUtil.isEmptyOrNull(reasonCode) && StringUtil.isEmptyOrNull(actionTypeCode)){
            return false;
        }
        ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(actionTypeCode);
        List oareason = OmorderActionReason.getReasons(actionType);
        Iterator itr = oareason.iterator();
        while(itr.hasNext()){
            OmorderActionReason orderActionReasonObj = (OmorderActionReason) itr.next();
            if(orderActionReasonObj.getOrderActionReasonId().equals(reasonCode)){
                return true;
            }
        }
        // A failed match is logged with the session sales channel before false is returned.
        _log.error("PBI000000104422 --> OmOrderActionReasonImpl::isValidReasonCodeAndActionTypeCombination --> Sales Channel from Session: "+IlSession.getSession().getSalesChannel()+
                "OmOrderActionReasonImpl::isValidReasonCodeAndActionTypeCombination ---> Reason Code"+reasonCode+ "OmOrderActionReasonImpl::isValidReasonCodeAndActionTypeCombination --->ActionType "+ actionType);
        
        return false;
    }
    
}
