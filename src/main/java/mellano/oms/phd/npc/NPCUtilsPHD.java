package mellano.oms.phd.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.npc.NPCUtils;

import java.util.ArrayList;
import java.util.List;

public class NPCUtilsPHD extends NPCUtils
{
	public static final Log _log = LogManagerFactory.get().find(NPCUtilsPHD.class);
	

    /**
     * Returns true if the node is still a member of any CUG at the end of the activity
     * (A node can be added or removed from more than one CUG. The node is a member of CUG
     * only if it is a member of at least one CUG.)
     */
    public boolean isNPCCugableNodeCUGMember(NPCCugableNodeInterfacePHD iNode)
    {
        // First check if there are any CUG Ids the node should be added to (which is always relevant for new members)
        // If yes than definitely the node is a member of at least one CUG
        List<String> newCUGIdsList = iNode.getNewUserGroupIdsList();
        // Any pending addition is enough to count as a member, so the removal lists are not
        // checked.
        if((newCUGIdsList != null) && (newCUGIdsList.size() > 0))
            return true;
        
        // Keep calculate the remaining cug's the node is a member of
        // Start with its existing CUG Ids (relevant for existing members and may be null)
        int remainingCUGsCount = 0;
        List<String> existingCUGIdsList = iNode.getExistingUserGroupIdsList();
        // With no existing list the count stays 0, so removals alone never make the node a member.
        if(existingCUGIdsList != null)
        {
            remainingCUGsCount = existingCUGIdsList.size();
            // Subtract the CUG Ids the node should be removed from
            List<String> removedCUGIdsList = iNode.getRemovedUserGroupIdsList();
            if(removedCUGIdsList != null)
            {
                // We don't want to modify the original list
                List<String> remainingCUGIdsList = new ArrayList<String>(existingCUGIdsList);
                // removeAll drops every occurrence. Example: existing [A, B, A] minus [A] leaves
                // [B], count 1, so true; existing [A] minus [A] leaves 0, so false.
                remainingCUGIdsList.removeAll(removedCUGIdsList);
                remainingCUGsCount = remainingCUGIdsList.size();
            }
        }
        // If the remaining CUG's count is bigger than 0, then definitely the node is a member of at least one CUG
        return (remainingCUGsCount > 0);
    }
    

    
    public static NPCUtilsPHD getInstancePhd()
    {
    	// Throws ClassCastException if the shared NPCUtils instance is not an NPCUtilsPHD.
    	return (NPCUtilsPHD)NPCUtils.getInstance();
    }
    
}
