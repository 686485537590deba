/*
 * Adds to the CUG-able node a merged view of its user group ids.
 */
package mellano.oms.cust.npc;

import mellano.oms.phd.npc.NPCCugableNodePHD;

import java.util.ArrayList;
import java.util.List;

public class NPCCugableNodeImpl extends NPCCugableNodePHD
{

  //Return existing and new UserGroupIds, excluding the removed ones.
  public List<String> getLatestCugIds() {
    // Builds a new list on each call: for existing [A, B], new [C] and removed [B] the result is
    // [A, C]. removeAll drops every copy of a removed id, while an id present in both existing and
    // new stays twice.
    List<String> tempUserGroupIdsList = new ArrayList<String>();
    tempUserGroupIdsList.addAll(getExistingUserGroupIdsList());
    tempUserGroupIdsList.addAll(getNewUserGroupIdsList());
    if (!getRemovedUserGroupIdsList().isEmpty()) {
      tempUserGroupIdsList.removeAll(getRemovedUserGroupIdsList());
    }
    return tempUserGroupIdsList;
  }

}
