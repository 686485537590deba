// Stand-in for the host platform's ApObjItem; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;

public class ApObjItem extends ApObj {
    public static Object _DOM_ASSOCIATIONs = new mellano.epi.host.Constant("ApObjItem._DOM_ASSOCIATIONs");
    public static Object _SUB_ASSOCIATIONs = new mellano.epi.host.Constant("ApObjItem._SUB_ASSOCIATIONs");

    public ApObjItem() {
    }

    public void addPayer(ApObjCustomerRef arg0) {
    }

    public void addUser(ApObjCustomerRef arg0) {
    }

    /** The assigned product of that AP id (its stored versions), or null when none is stored. */
    public static ApObjItemBO getApObjItemByPrimaryKey(String arg0) {
        ApObj obj = arg0 == null ? null : ApObj.getObjById(arg0);
        return obj == null ? null : new ApObjItemBO(obj);
    }

    public ApItem getVersionByContext(ApContext arg0) {
        return null;
    }

    public void init() {
    }

    public boolean isDetermined(Attribute arg0) {
        return false;
    }

    public static ApItem queryByPrimaryKey(String arg0, String arg1) {
        return null;
    }

    private ApObjCustomerRef ownerVal;

    public void setOwnerVal(ApObjCustomerRef arg0) {
        ownerVal = arg0;
    }

    private ListSet pAYERs;

    public void setPAYERs(ListSet arg0) {
        pAYERs = arg0;
    }

    private ListSet uSERs;

    public void setUSERs(ListSet arg0) {
        uSERs = arg0;
    }
}
