// Stand-in for the host platform's ApFilter; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;

public class ApFilter {
    public ApFilter() {
    }

    public static ApObjCustomerRef aPIdToAPOBJCUSTOMERREF(String arg0) {
        return null;
    }

    public static void associateObjWithVersion_for_idToCustRef(ApObjCustomerRef arg0, String arg1, Class arg2) {
    }

    public static String boolToString(boolean arg0) {
        return null;
    }

    public static List brakeBySep(String arg0, String arg1) {
        return null;
    }

    public static boolean fillHasPendingOrdersHeader(ApItem arg0) {
        return false;
    }

    public static String[] objNameToThreeKeys(String arg0) {
        return null;
    }

    public static String[] objNameToTwoKeys(String arg0) {
        return null;
    }

    public static Class strToCustRefCls(String arg0) {
        return null;
    }

    /** The object name of two keys (an AP id and its version): joined by two underscores ("AP-1__2"). */
    public static String twoKeysToObjName(String arg0, String arg1) {
        return arg0 + "__" + arg1;
    }
}
