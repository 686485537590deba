// Stand-in for the host platform's NPCUtils; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.ApItem;

/**
 * In this stub every query method returns null or false and every other method does nothing;
 * getInstance returns the host's single shared instance.
 */
public class NPCUtils {
    public NPCUtils() {
    }

    public void copyAttributesFromApItem(ApItem arg0, NPCComponentNode arg1) {
    }

    public NPCComponentNode copyExistingApItemAsChild(NPCComponentNode arg0, ApItem arg1) {
        return null;
    }

    public List getAllChildrenInHierarchybyByCid(NPCMainNode arg0, String arg1) {
        return null;
    }

    public List getAllPossibleParentsInHierarchyByCid(NPCMainNode arg0, String arg1, boolean arg2) {
        return null;
    }

    public static <T extends NPCUtils> T getInstance() {
        return mellano.epi.host.Instances.single(NPCUtils.class);
    }

    public List getSubProductsInHierarchyByDerivedStatus(NPCMainNode arg0, List arg1) {
        return null;
    }

    public boolean isRemoveFeasible(NPCComponentNode arg0) {
        return false;
    }

    public void makeAttributeHidden(NPCComponentNode arg0, String arg1) {
    }

    public void makeAttributeHidden(NPCMainNode arg0, String arg1) {
    }

    public void makeAttributeVisible(NPCComponentNode arg0, String arg1) {
    }

    public void makeAttributeVisible(NPCMainNode arg0, String arg1) {
    }

    public void revertAttributesToCatalogDefinition(NPCComponentNode arg0) {
    }

    public boolean verifyNumberOfChangesMadeToLine(NPCComponentNode arg0) {
        return false;
    }

    public boolean verifyNumberOfChangesMadeToLine(NPCMainNode arg0) {
        return false;
    }
}
