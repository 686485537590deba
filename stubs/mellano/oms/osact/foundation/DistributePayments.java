// Stand-in for the host platform's DistributePayments; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.HashMap;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderHolder;

public class DistributePayments implements Activity {
    private List hostassociationTypes;
    public DistributePayments() {
    }

    public HashMap getCharges4Distribution() {
        return null;
    }

    public String getGUIFormNamesVal() {
        return null;
    }

    public Object getOrder(OmOrderHolder arg0) {
        return null;
    }

    public String getOrderActionIdVal() {
        return null;
    }

    public List<mellano.oms.oem.OmOrderAction> getOrderActions4Distribution() {
        return null;
    }

    public String getOrderIdVal() {
        return null;
    }

    public List getSynchronizedProcessObjects() {
        return null;
    }

    public java.util.List getassociationTypes() {
        return (java.util.List) (Object) hostassociationTypes;
    }

    public java.util.List getitemTypes() {
        return null;
    }

    public Object getorderActionId() {
        return null;
    }

    public java.util.List getrelationRoles() {
        return null;
    }

    public boolean isInRedoMode() {
        return false;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public void setItemTypesVal(List arg0) {
    }

    public void setOneLevelSubTreeVal(boolean arg0) {
    }

    public void setRelationRolesVal(TypedList arg0) {
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return null;
    }

    public void setassociationTypes(List arg0) {
        hostassociationTypes = arg0;
    }

    public void setcreateOptionalItems(Object arg0) {
    }

    protected boolean shouldSkipActivity() {
        return false;
    }
}
