/*
 * Rebuilds a CUG-capable node's group ID lists from the active member groups of a tech item.
 * loadCUGsFromApItem puts a group into the new list when the current configuration activity's
 * order action added it, and into the existing list otherwise. getCurrentOA reads that order
 * action ID from the session.
 */
package mellano.oms.affiliate.npc;

import mellano.epi.util.ListSet;
import mellano.ofc.process.Activity;
import mellano.oms.cust.npc.NPCCugableNodeImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.Iterator;

public class NPCCugableNodeAffiliate extends NPCCugableNodeImpl {

  @Override
  public void loadCUGsFromApItem(ApTechPHD apTech) {
    // Both lists are emptied first, so a null apTech, or one with no active groups, leaves them
    // empty instead of holding IDs from an earlier load.
    getExistingUserGroupIdsList().clear();
    getNewUserGroupIdsList().clear();

    if(apTech != null) {
      ListSet memberGroupsList = apTech.getMemberGroupByStatus(APStatusTP.AC);

      if (!Utils.isNullOrEmpty(memberGroupsList)) {
        Iterator it = memberGroupsList.iterator();

        while (it.hasNext()) {
          ApMemberGroupReferencePHD memberGroup = (ApMemberGroupReferencePHD) it.next();
          String currentOA = getCurrentOA();
          String oaId = memberGroup.getOrderActionIdVal();
          // Groups added by the current order action are new, all others already existed
          if (null != currentOA && !currentOA.isEmpty() && currentOA.equals(oaId)) {
            getNewUserGroupIdsList().add(memberGroup.getCUGIdVal());
          } else {
            getExistingUserGroupIdsList().add(memberGroup.getCUGIdVal());
          }
        }
      }
    }

  }

  /**
   * Returns null unless the session activity is a ProductConfigurationActivity. With null, every
   * group is sorted as existing.
   */
  private String getCurrentOA() {
    String oa = null;
    Activity activity = IlSession.getSession().getActivityVal();

    if (activity instanceof ProductConfigurationActivity) {
      oa = ((ProductConfigurationActivity) activity).getorderActionRef().getOrderUnitIdVal();
    }
    return oa;
  }
}
