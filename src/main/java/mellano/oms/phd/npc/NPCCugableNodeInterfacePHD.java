/*
 * Contract for nodes that track closed user group ids as three lists: existing, newly added and
 * removed. It also answers membership queries.
 */
package mellano.oms.phd.npc;

import java.util.List;

public interface NPCCugableNodeInterfacePHD
{
	List<String> 	getExistingUserGroupIdsList();
	void	setExistingUserGroupIdsList(List<String> existingUserGroupIdsList);
    List<String> getNewUserGroupIdsList();
	void setNewUserGroupIdsList(List<String> newUserGroupIdsList);
	List<String> getRemovedUserGroupIdsList();
	void setRemovedUserGroupIdsList(List<String> removedUserGroupIdsList);
    boolean isNPCCugableNodeCUGMember();    
    boolean isCUGMemberVal();
}
