/*
 * Loads persistent, cached role-operation rows into a static lookup map that says which value a
 * role has for a named operation. reloadTableToCache reloads the object cache, expands each row's
 * colon-separated role list into one key per role of the form role_operation, and swaps in the new
 * map. Lookups build the same key from a role and an operation; getOperationValue falls back to
 * the wildcard role "*" when a role has no value, while getOperationVal does not.
 * isOperationAllowed and isOperationRestricted scan a list of roles for ALLOW or RESTRICT, and
 * createRoles and isUserValidForSelectedReason take the roles from the current session.
 */
package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.UniqueList;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class RoleOperations extends IlEntity
implements Persistent, UsesCachePermanentObjectCache, NonTransactional
{

    /**
     * ObjName is the primary key that find and create take, and the field reloadTableToCache
     * parses into role keys.
     */
    public static final String atch$RoleOperations$PrimaryKey = "ObjName";

    /**
     * Operation values compared with equals by isOperationAllowed and isOperationRestricted, so
     * matching is case-sensitive.
     */
    public static final String allowCN = "ALLOW";
    public static final String restrictCN = "RESTRICT";
    public static final String hideCN = "HIDE";

    /**
     * Joins role and operation in cache keys, so role "R1" and operation "Op" give "R1_Op".
     */
    public static final String PORTION_OF_PK="_";

    public static final String NOT_APPLICABLE_VALUE="NA";

    /**
     * Looks up one row by its ObjName through the data manager.
     */
    public static RoleOperations find(String pk)
    {
        return (RoleOperations)DataManagerFactory.get().findByPrimaryKey(RoleOperations.class, pk);
    }

    public static RoleOperations create(String pk) throws DataManagerException
    {
        return (RoleOperations)DataManagerFactory.get().create(RoleOperations.class, pk);
    }

    /*******************
    PIG Fields
    *******************/
    public abstract String getmRoleId();
    public abstract void setmRoleId(String roleId);

    public abstract String getmOperation();
    public abstract void setmOperation(String operation);

    public abstract String getmOpertaionValue();
    public abstract void setmOpertaionValue(String value);


       /**
        * Maps role_operation keys to operation values; reloads swap in a whole new map, and
        * volatile makes readers see either the old map or the new one in full.
        */
       private static volatile HashMap<String, String> msRoleOperations = new HashMap();
    private static Log _log = LogManagerFactory.get().find(RoleOperations.class);

    /**
     * Collects every cached RoleOperations object into a UniqueList.
     */
    public static ListSet getAllObjects()
    {
    ListSet retVal = new UniqueList();
    Uti.getCachedObjects(RoleOperations.class, retVal);
    return retVal;
    }
    /**
     * Synchronized so that two reloads cannot interleave building and publishing the map. On a load
     * failure it returns false and leaves the previous entries in place.
     */
    public static synchronized boolean reloadTableToCache() throws Exception
    {
        // Returns true only after a new map has been built and published; an exception while
        // parsing a row propagates before publication, leaving the old map in use.
        StringHolder errStrH = new StringHolder();
    if(msRoleOperations == null)
    {
    if(_log.canLogError())
    {
        _log.error("Failed to create connector data hash table for RoleOperations.");
    }
    return false;
    }
    // The cache is cleared first so that getAllObjects returns only the rows loaded by this
    // reload.
    CacheUtility.clearCache(RoleOperations.class);
    // On a load failure message 1032 is pushed with the table name and the method returns false
    // without touching the map.
    if(!Utils.loadAllClassForExpr(RoleOperations.class, null, errStrH))
    {
    String errStr= errStrH.value;
    IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(1032, "TBROLE_OPERATIONS"));
    if(_log.canLogError())
    {
        _log.error("Unable to load objects for [" + "RoleOperations" + "].");
        _log.error("Error is [" + errStr + "].");
    }
    return false;
    }
    ListSet objectsList = getAllObjects();
    if(_log.canLogInfo())
    {
        _log.info("Loaded [" + String.valueOf(objectsList.size()) + "] "+"RoleOperations"+" objects.");
    }
    // Built apart from the live map so that lookups never see a half-filled map.
    HashMap<String, String> newRoleOperations = new HashMap<String, String>();
    Iterator _itr = objectsList.iterator();
    while (_itr.hasNext())
    {
            RoleOperations cacheObj = (RoleOperations)_itr.next();
        String value = cacheObj.getmOpertaionValue();

        // Rows without an ObjName are logged and skipped.
        if(cacheObj.getObjName() == null)
        {
           _log.error("Failed to get the Roles from the Cache.");
           continue;
        }

       String currentKeyElement = cacheObj.getObjName();
       // For example, "R1:R2__Op" splits into ["R1","R2__Op"]; the last part splits on "__" into
       // ["R2","Op"] and replaces it, leaving roles ["R1","R2"] with operation "Op"; a last part
       // without "__" makes index 1 throw.
       String[] delimeterSeparationKey = currentKeyElement.split(":");
       String[] lastRoleOperation = delimeterSeparationKey[delimeterSeparationKey.length - 1].split("__");

       delimeterSeparationKey[delimeterSeparationKey.length - 1]=lastRoleOperation[0];


       for(int i = 0; i < delimeterSeparationKey.length; i++) {
            String key = buildPK(delimeterSeparationKey[i],lastRoleOperation[1]);
            // The first row to produce a key wins; later rows with the same role and operation are
            // ignored.
            if(!newRoleOperations.containsKey(key)) {
                newRoleOperations.put(key, value);
            }
       }
    }
    // A single reference assignment publishes the finished map to all readers at once.
    msRoleOperations = newRoleOperations;
    return true;
    }


       /**
        * An exact value that is non-null and non-empty is returned as is; otherwise the role part
        * is swapped for the wildcard "*".
        */
       public static String getOperationValue(String iPK) {


        String value = null;
        value = msRoleOperations.get(iPK);
        _log.info("Primary Key to search " + iPK + " and the corresponding role value is "+ value);


        if(value != null && !value.isEmpty()) {
            return value;
        }

        // The operation is everything after the first "_", so "R1_Op" gives "Op" and key "*_Op",
        // while "A_B_Op" gives "B_Op" and key "*_B_Op".
        int rolePosition = iPK.indexOf(PORTION_OF_PK)+1;
        String operation =	iPK.substring(rolePosition);

        String newPk = buildPK("*",operation);

        return msRoleOperations.get(newPk);


    }

    /**
     * Exact-key lookup with no wildcard fallback and no logging, so a role without its own row
     * yields null.
     */
    public static String getOperationVal(String iPK) {

        String value = null;
        value = msRoleOperations.get(iPK);

        return value;
    }

    /**
     *  Retrive a Sub-Domain Values of the domain
     * @param roles = Passed as a list object which has the role ids
     * @param iOperation = We need to pass the operation here
     * @return = list of values of the given operation for the roles
     */

    public static List getSubDomainValues (List roles, String iOperation) {
        // Uses exact lookups per role and keeps each distinct value once, so the order of the
        // result follows the order of the roles.
        TypedList pkList = new TypedList(String.class);
        Iterator itr = roles.iterator();
        while(itr.hasNext()) {
            String role = (String)itr.next();
            String pk = role + PORTION_OF_PK + iOperation;
            pkList.add(pk);
        }

        TypedList valueList = new TypedList(String.class);
        Iterator itr1 = pkList.iterator();
        while(itr1.hasNext()) {
            String pk = (String)itr1.next();
            String value = getOperationVal(pk);
            if(!valueList.contains(value)) {
                valueList.add(value);
            }
        }
        // With an empty role list nothing is collected, so the wildcard default for the operation
        // becomes the only element.
        if(valueList == null || valueList.isEmpty()) {
            valueList.add(getDefaultOperationValue(iOperation));
        }
        return valueList;

    }

    public static String getDefaultOperationValue(String iOperation) {
        String newPk = buildPK("*",iOperation);
        return msRoleOperations.get(newPk);
    }

    /**
     * Returns true as soon as any role resolves to ALLOW, counting the wildcard fallback; a null
     * or empty list gives false.
     */
    public static boolean isOperationAllowed(List roles,String iOperation) {

        if(roles == null) {
            return false;
        }

        TypedList pkList = new TypedList(String.class);
        Iterator itr = roles.iterator();
        while(itr.hasNext()) {
            String role = (String)itr.next();
            String pk = role + PORTION_OF_PK + iOperation;
            pkList.add(pk);
        }


        Iterator itr1 = pkList.iterator();
        while(itr1.hasNext()) {
            String pk = (String)itr1.next();
            String value = getOperationValue(pk);
            if(allowCN.equals(value)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Same scan as isOperationAllowed but looks for RESTRICT, so one role may count as both
     * allowed and restricted only if their values differ per role.
     */
    public static boolean isOperationRestricted(List roles,String iOperation) {

        if(roles == null) {
            return false;
        }

        TypedList pkList = new TypedList(String.class);
        Iterator itr = roles.iterator();
        while(itr.hasNext()) {
            String role = (String)itr.next();
            String pk = role + PORTION_OF_PK + iOperation;
            pkList.add(pk);
        }


        Iterator itr1 = pkList.iterator();
        while(itr1.hasNext()) {
            String pk = (String)itr1.next();
            String value = getOperationValue(pk);
            if(restrictCN.equals(value)) {
                return true;
            }
        }
        return false;

    }


    /**
     * An ICS session gives a one-element list holding the session's role id; otherwise the list
     * comes from the session user, which must be an HrmUserImpl.
     */
    public static List createRoles() {
        List roles;
        if(IlSession.getSession().isIcsSession()) {
            roles = new ArrayList();
            String roleId = IlSession.getSession().getroleId();
            roles.add(roleId);
        }else {

            roles= ((HrmUserImpl)IlSession.getSession().getUser()).getmUserRolesVal();
        }
        return roles;
    }



    private static String buildPK(String iRole, String iOperation) {
        return iRole + PORTION_OF_PK + iOperation;
    }


    /**
     * ICS sessions and sessions without a user are never valid here; otherwise the user's roles
     * must have ALLOW for the operation, counting the wildcard fallback.
     */
    public static boolean isUserValidForSelectedReason(String operation) {

        IlSession session = IlSession.getSession();
        if(session.isIcsSession()) {
            return false;
        }
        HrmUserImpl user = (HrmUserImpl)session.getUser();
        if(user == null) {
            return false;
        }
        List roleIdList = user.getmUserRolesVal();


        if(isOperationAllowed(roleIdList,operation)) {
            return true;
        }
        else {
            return false;
        }
    }

}
