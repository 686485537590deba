// Stand-in for the host platform's HandleAsyncResponseBase; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.oem.OmOrderAction;

public class HandleAsyncResponseBase {
    public HandleAsyncResponseBase() {
    }

    public void addassociationTypes(Object arg0) {
    }

    public void additemTypes(CatalogItemTypeTP.CatalogItemType arg0) {
    }

    public void addrelationRoles(Object arg0) {
    }

    public void createActivityFailedException(Exception arg0) {
    }

    public Object getBaseItemForRulesVal() {
        return null;
    }

    public HandleAsyncResponseBase_getOrderAction getOrderAction() {
        return null;
    }

    public OmOrderAction getProcessObject() {
        return null;
    }

    public Object getStepInstanceIdVal() {
        return null;
    }

    public List getSynchronizedProcessObjects() {
        return null;
    }

    public Object getbaseItemForRules() {
        return null;
    }

    public String getitemTypes() {
        return null;
    }

    public Object getorderActionId() {
        return null;
    }

    public HandleAsyncResponseBase_getorderActionRef getorderActionRef() {
        return null;
    }

    public String getorderId() {
        return null;
    }

    public String getrelationRoles() {
        return null;
    }

    public ErrorCode handleExternalMessages(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode processAllOtherSyncActivities() {
        return null;
    }

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public void setExternalMessages(List arg0) {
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
    }

    public void setcreateOptionalItems(Object arg0) {
    }

    public void setrulesAllowed(boolean arg0) {
    }

    protected ErrorCode unsubscribeAndComplete(ActivityCompletionStatusTP.ActivityCompletionStatus arg0, SubscribeInput arg1, BooleanHolder arg2, ActivityCompletionStatusHolder arg3) {
        return null;
    }
}
