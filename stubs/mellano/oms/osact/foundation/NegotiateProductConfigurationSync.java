// Stand-in for the host platform's NegotiateProductConfigurationSync; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.ahsynch.SyncGroup;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.ReleaseAndReserveProposedResources;
import mellano.oms.osact.resource.DispResource;

public class NegotiateProductConfigurationSync extends ProductConfigurationActivity implements Activity {
    private Object hostResourceListForRelease;
    public LoadConfiguration loadConfiguration;
    public NPCMainNode mainNode;
    public ReleaseAndReserveProposedResources releaseAndReserveProposedResources;

    public NegotiateProductConfigurationSync() {
    }

    public ErrorCode check() {
        return null;
    }

    private boolean isConfirmedVal;

    public boolean getIsConfirmedVal() {
        return isConfirmedVal;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return (T) mainNode;
    }

    private String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private String orderIdVal;

    public String getOrderIdVal() {
        return orderIdVal;
    }

    private NegotiateProductConfigurationSync parentSyncActivity;

    public <T extends NegotiateProductConfigurationSync> T getParentSyncActivity() {
        return (T) parentSyncActivity;
    }

    public List<DispResource> getResourceListForRelease() {
        return (List<DispResource>) (Object) hostResourceListForRelease;
    }

    private SyncGroup syncGroup;

    public SyncGroup getSyncGroup() {
        return syncGroup;
    }

    private String orderActionId;

    public String getorderActionId() {
        return orderActionId;
    }

    private GetproductRefResult productRef;

    public GetproductRefResult getproductRef() {
        return productRef;
    }

    private boolean stayOpen;

    public boolean getstayOpen() {
        return stayOpen;
    }

    private boolean applyPressed;

    public boolean isApplyPressed() {
        return applyPressed;
    }

    private boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    private boolean rulesAllowed;

    public boolean isRulesAllowed() {
        return rulesAllowed;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode newLoadInner() {
        return null;
    }

    public ErrorCode postActivityCheckDataInSync() {
        return null;
    }

    protected void postLoadConfigurationHook() {
    }

    public void postReleaseAndReserveProposedResourcesHook() {
    }

    public void preReleaseAndReserveProposedResourcesHook() {
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public ErrorCode saveActivityData(NegotiateProductConfigurationSync arg0, boolean arg1) {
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

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public void setResourceListForRelease(Object arg0) {
        hostResourceListForRelease = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    private boolean performCihExceptionHandling;

    public void setperformCihExceptionHandling(boolean arg0) {
        performCihExceptionHandling = arg0;
    }

    public ErrorCode startRules() {
        return null;
    }

    public ErrorCode updateOrderTmpDiscounts() {
        return null;
    }
}
