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

    public boolean getIsConfirmedVal() {
        return false;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return null;
    }

    public String getOrderActionIdVal() {
        return null;
    }

    public String getOrderIdVal() {
        return null;
    }

    public <T extends NegotiateProductConfigurationSync> T getParentSyncActivity() {
        return null;
    }

    public List<DispResource> getResourceListForRelease() {
        return (List<DispResource>) (Object) hostResourceListForRelease;
    }

    public SyncGroup getSyncGroup() {
        return null;
    }

    public String getorderActionId() {
        return null;
    }

    public GetproductRefResult getproductRef() {
        return null;
    }

    public boolean getstayOpen() {
        return false;
    }

    public boolean isApplyPressed() {
        return false;
    }

    public boolean isConfirmed() {
        return false;
    }

    public boolean isRulesAllowed() {
        return false;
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

    public void setItemTypesVal(List arg0) {
    }

    public void setOneLevelSubTreeVal(boolean arg0) {
    }

    public void setRelationRolesVal(TypedList arg0) {
    }

    public void setResourceListForRelease(Object arg0) {
        hostResourceListForRelease = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public void setassociationTypes(List arg0) {
    }

    public void setcreateOptionalItems(Object arg0) {
    }

    public void setperformCihExceptionHandling(boolean arg0) {
    }

    public ErrorCode startRules() {
        return null;
    }

    public ErrorCode updateOrderTmpDiscounts() {
        return null;
    }
}
