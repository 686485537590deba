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

    private HashMap charges4Distribution;

    public HashMap getCharges4Distribution() {
        return charges4Distribution;
    }

    private String gUIFormNamesVal;

    public String getGUIFormNamesVal() {
        return gUIFormNamesVal;
    }

    public Object getOrder(OmOrderHolder arg0) {
        return null;
    }

    private String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private List<mellano.oms.oem.OmOrderAction> orderActions4Distribution;

    public List<mellano.oms.oem.OmOrderAction> getOrderActions4Distribution() {
        return orderActions4Distribution;
    }

    private String orderIdVal;

    public String getOrderIdVal() {
        return orderIdVal;
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public java.util.List getassociationTypes() {
        return (java.util.List) (Object) hostassociationTypes;
    }

    private java.util.List itemTypes;

    public java.util.List getitemTypes() {
        return itemTypes;
    }

    private Object orderActionId;

    public Object getorderActionId() {
        return orderActionId;
    }

    private java.util.List relationRoles;

    public java.util.List getrelationRoles() {
        return relationRoles;
    }

    private boolean inRedoMode;

    public boolean isInRedoMode() {
        return inRedoMode;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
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

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    protected boolean shouldSkipActivity() {
        return false;
    }
}
