/*
 * Writes a node's CUG IDs into numbered CUG_List_ attributes, using for each entry the text before
 * its first underscore. getInstance casts the shared NPCUtilsImpl instance, so it throws
 * ClassCastException unless that instance is an NPCUtilsAffiliate.
 */
package mellano.oms.affiliate.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCUtils;

import java.util.Iterator;
import java.util.List;

public class NPCUtilsAffiliate extends NPCUtilsImpl {

  public static NPCUtilsAffiliate getInstance() {
    return (NPCUtilsAffiliate) NPCUtilsImpl.getInstance();
  }
  protected static final Log _log = LogManagerFactory.get().find(NPCUtils.class);

  public void setCUGIDsListForExtranet(List<String> iUserGroupIdsList, NPCNode oNode) {
    Iterator itr;
    String cugID = null;
    // Slots start at 1. For example, three entries fill CUG_List_1 to CUG_List_3 and leave i at 4,
    // so slots 4 to 10 are set to null. A null or empty list clears all ten slots.
    int i = 1;
    if (iUserGroupIdsList != null && iUserGroupIdsList.size() > 0) {
      itr = iUserGroupIdsList.iterator();
      while (itr.hasNext()) {
        cugID = getCugID((String) itr.next());
        oNode.setAttribute("CUG_List_" + i, cugID);
        i++;
      }
    }
    // Clear the remaining CUG_List_ attributes up to CUG_List_10
    while (i < 11) {
      oNode.setAttribute("CUG_List_" + i, null);
      i++;
    }
  }

  public String getCugID(String iToSplit) {
    // Only the first token is kept, so "501_GROUP" gives "501"; an entry with no underscore is
    // returned whole.
    String[] words = iToSplit.split("_");
    String cugID = words[0];
    if (_log.canLogDebug()) {
      _log.debug("CUG ID ==> " + cugID);
    }
    return cugID;
  }


}
