// Stand-in for the host platform's ReleaseProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApValueChange;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.osmediation.OssInterface;

/**
 * Releases the resources an order action gives up: a cancel those its cancelled order action took, any other the values
 * its items changed or ceased; converts them and hands them to the resource system.
 */
public class ReleaseProductResources {
    public ManageProductResources manageProductResourcesService;

    public ReleaseProductResources() {
    }

    public ErrorCode execute() {
        convertToDispResource(collectResourcesToRelease());
        return OssInterface.getOssInstance().handleResources(manageProductResourcesService.getResourcesToHandle(), false);
    }

    protected List<ApResourceAttrInfo> collectResourcesToRelease() {
        List<ApResourceAttrInfo> found = isReleaseDueToCancel() ? findResourcesForCancel() : findResourcesFromChanges();
        filterResourcesForReestablish(found);
        return found;
    }

    /** Each resource becomes the host's request for it among the resources to handle. */
    protected void convertToDispResource(List<ApResourceAttrInfo> arg0) {
        for (ApResourceAttrInfo info : arg0) manageProductResourcesService.resourcesToHandle.add(ManageProductResources.dispResource(info));
    }

    public void filterResourcesForReestablish(List arg0) {
    }

    /** The resources the cancelled order action's items hold. */
    protected List findResourcesForCancel() {
        return manageProductResourcesService.collectResources(true);
    }

    /** The resources of the items the order action ceases, and the former values of those it changes. */
    protected List findResourcesFromChanges() {
        List found = new ArrayList();
        for (Object version : manageProductResourcesService.getOa().getAP_VERSIONsVal()) {
            if (!(version instanceof ApItem)) continue;
            ApItem item = (ApItem) version, before = item.getPreviousVersion();
            if (item.getItemStatusVal() == APStatusTP.CE) found.addAll(manageProductResourcesService.findResourcesFromItemAttrs(item, true));
            else if (before != null && item.getValueChanges() != null) {
                List changed = new ArrayList();
                for (Object change : item.getValueChanges()) changed.add(before.getItemAttribute(String.valueOf(((ApValueChange) change).getAttributeNameVal())));
                found.addAll(manageProductResourcesService.resources(before, changed, true));
            }
        }
        return found;
    }

    public boolean isReleaseDueToCancel() {
        return manageProductResourcesService.getOa().isCancel() == BooleanValTP.TRUE;
    }

    public void setManageProductResourcesService(ManageProductResources arg0) {
        this.manageProductResourcesService = arg0;
    }
}
