// Stand-in for the host platform's ApTech; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.Date;
import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.ProductIfc;

public class ApTech extends mellano.oms.customerview.ProductAndComponentsView implements ProductIfc, RuleAuxMethodsInterface {
    /** The platform's log of assigned product items. */
    public static mellano.epi.log.Log log = mellano.epi.log.LogManagerFactory.get().find(ApTech.class);

    public ApTech() {
    }

    public ErrorCode copyAddress(ApItem arg0) {
        return null;
    }

    /** Adds to the holder's list the version of that AP id in force at the date (now when none): errorCN when there is none. */
    public static ErrorCode getAPITEMbyApId(String arg0, Date arg1, ListHolder arg2) {
        rows("AP_ID", arg0);
        ApItem item = arg0 == null ? null : ApObj.of(arg0).inForce(arg1 != null ? arg1 : new Date(), false);
        if (item == null) return ErrorCode.errorCN;
        if (arg2.value == null) arg2.value = new java.util.ArrayList();
        arg2.value.add(item);
        return ErrorCode.successCN;
    }

    /** Reads the assigned products' rows (TBAP_ITEM) whose column holds the value into the store. */
    private static void rows(String column, Object value) {
        if (value == null) return;
        java.util.Map<String, Object> where = new java.util.HashMap<>();
        where.put(column, value);
        mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(ApTech.class), where, new java.util.ArrayList());
    }

    public ListSet getAssociatedProductBySrvTpGrp(List arg0, String arg1, APStatusTP.APStatus arg2) {
        return null;
    }

    private ListSet customerRefs;

    public ListSet getCustomerRefs() {
        return customerRefs;
    }

    private java.util.Date lastSchedulingDateVal;

    public java.util.Date getLastSchedulingDateVal() {
        return lastSchedulingDateVal;
    }

    private ApObj mIGRATED_ITEM;

    public ApObj getMIGRATED_ITEM() {
        return mIGRATED_ITEM;
    }

    /** The stored items of that service id (with the rows of the assigned products' table), as a protectable list. */
    public static ErrorCode getMainAPITEMbyServiceId(Object arg0, Date arg1, ListHolder arg2) {
        rows("SERVICE_ID", arg0);
        mellano.epi.util.ProtectableList found = new mellano.epi.util.ProtectableList(null);
        found.addAll(mellano.epi.host.Store.where(ApTech.class, arg0, "getServiceIdVal"));
        arg2.value = found;
        return ErrorCode.successCN;
    }

    public static void getMainAPITEMbyServiceIdWithoutStatusCondition(String arg0, Date arg1, ListHolder arg2) {
        getMainAPITEMbyServiceId(arg0, arg1, arg2);
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOfferByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getProductInOrderByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByName(String arg0) {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getReferencedParentByType(String arg0) {
        return null;
    }

    public List getRelevantBusinessItemRelations(List arg0, Object arg1, List arg2, Object arg3, List arg4, Object arg5, Object arg6, ErrorCodeHolder arg7) {
        return null;
    }

    public APStatusTP.APStatus getitemStatus() {
        return getItemStatusVal();
    }

    public void onCreate() {
    }

    /** Reads the entity's row again. */
    public void refresh(boolean arg0) throws DataManagerException {
        mellano.epi.host.Tables.refresh(this);
    }

    public void setsubscriberIDVal(Object arg0) {
        subscriberIDVal = (String) arg0;
    }
}
