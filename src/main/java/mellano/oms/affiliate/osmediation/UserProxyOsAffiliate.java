/*
 * Keeps a per-thread scratch map and overrides the role-eligibility check. When the current
 * thread's storage names an on-behalf order entry that maps to a non-empty role list, the user's
 * comma-separated roles are checked against that list; otherwise the inherited check decides.
 * getUserRole returns the first role of the session user, or an empty string.
 */
package mellano.oms.affiliate.osmediation;

import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.UserProxyOsImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Affiliate custom implementation of UserProxyOsImpl
 */
public abstract class UserProxyOsAffiliate extends UserProxyOsImpl {
    public static final String atch$UserProxyOsAffiliate$PrimaryKey = "ObjName";
    public static final String ONBEHALF_USER_ORDER_INFO = "ONBEHALF_USER_ORDER_INFO";

    /**
     * Each thread gets its own map on its first call to getGeneralStorage; clearGeneralStorage
     * only empties it, so the same map object stays attached to a reused thread.
     */
    private static ThreadLocal<Map> tls = new ThreadLocal();

    public static Map getGeneralStorage() {
        Map generalStorage = tls.get();
        if(generalStorage != null )
        {
            return generalStorage;
        }

        generalStorage = new HashMap();
        tls.set(generalStorage);
        return generalStorage;
    }

    public static void clearGeneralStorage() {
        Map generalStorage = tls.get();
        if(generalStorage != null )
        {
            generalStorage.clear();
        }
    }

    @Override
    public boolean isUserRoleEligible(String userRole) {

        boolean returnValue = false;

        Map storage = getGeneralStorage();
        // Two-step lookup: the ONBEHALF_USER_ORDER_INFO entry is itself a key, and the value
        // stored under that key is the eligible role list; with no first entry the key is null,
        // and a HashMap returns whatever is stored under null.
        String keyInformation = (String)storage.get(ONBEHALF_USER_ORDER_INFO);
        List<String> eligibleUserRoles = (List<String>)storage.get(keyInformation);

        // A missing or empty role list falls back to the inherited eligibility check.
        if (Utils.isNotEmpty(eligibleUserRoles)){
            returnValue = onBehalfLoginValidation(eligibleUserRoles, userRole);
        }
        else {
            returnValue =  super.isUserRoleEligible(userRole);
        }

        return returnValue;
    }

    /**
     * Checks whether any of the comma separated user roles is one of the
     * eligible roles. If either argument is missing, a message is pushed
     * to the stack and false is returned.
     */

    private boolean onBehalfLoginValidation(List<String> eligibleUserRoles, String userRole) {

        boolean eligibleUser = false;

        if(null == userRole || null == eligibleUserRoles ){

            IlMessage msg = new IlMessage(
                     3047,
                        "userRoles and eligibleUserRoles",
                      "in isUserRoleEligible() method of UserProxyOsAffiliate");
              IlSession.getSession().getMessageStack().push(msg);

            return eligibleUser;
        }

        // Splits on commas without trimming; roles SALES,ADMIN with eligible [ADMIN] pass on the
        // second part, and the loop stops at the first match.
        String[] availableRoles = userRole.split(",");
        for (String role : availableRoles) {
            if (eligibleUserRoles.contains(role)) {
                eligibleUser = true;
                break;
            }
        }
        return eligibleUser;
    }
    /**
     * Returns the first user role of the session user, or an empty
     * string if the user has no roles.
     *
     * @return UserRole
     */
    public String getUserRole() {
        // The session user is cast through Object to HrmUserImpl, so it must be of that type or a
        // ClassCastException follows.
        HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
        List<String> eligibleUserRoles = user.getmUserRolesVal() ;
        if(Utils.isNotEmpty(eligibleUserRoles))
        {
            // Only the first role is returned, and any later roles are ignored.
            return eligibleUserRoles.get(0);
        }
        return "";
    }

}
