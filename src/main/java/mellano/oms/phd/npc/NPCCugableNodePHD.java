/*
 * Tracks a node's closed user group ids. existing holds the groups currently active on the item,
 * while new and removed hold pending changes. loadCUGsFromApItem rebuilds existing from the item's
 * active member groups. saveCugsToApItem pushes the pending changes to the item, folds them into
 * existing and clears them.
 */
package mellano.oms.phd.npc;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NPCCugableNodePHD {
	/**
	 * Each list starts empty. The setters replace the list reference, so a null passed in makes
	 * the later clear or isEmpty calls throw.
	 */
	private List<String> newUserGroupIdsList=new ArrayList<String>();
	private List<String> existingUserGroupIdsList=new ArrayList<String>();
	private List<String> removedUserGroupIdsList=new ArrayList<String>();

	public NPCCugableNodePHD() {
	}

	public List<String> getExistingUserGroupIdsList() {
		return existingUserGroupIdsList;
	}

	public void setExistingUserGroupIdsList(List<String> existingUserGroupIdsList) {
		this.existingUserGroupIdsList = existingUserGroupIdsList;
	}

	public List<String> getNewUserGroupIdsList() {
		return newUserGroupIdsList;
	}	

	public void setNewUserGroupIdsList(List<String> newUserGroupIdsList) {
		this.newUserGroupIdsList = newUserGroupIdsList;
	}

	public List<String> getRemovedUserGroupIdsList() {
		return removedUserGroupIdsList;
	}

	public void setRemovedUserGroupIdsList(List<String> removedUserGroupIdsList) {
		this.removedUserGroupIdsList = removedUserGroupIdsList;
	}	

	public void loadCUGsFromApItem(ApTechPHD apTech)
	{
		// Cleared first, so a reload replaces rather than appends, and a null item leaves the list
		// empty.
		existingUserGroupIdsList.clear();
		
		if (apTech != null)
		{		
			ListSet memberGroupsList = apTech.getMemberGroupByStatus(APStatusTP.AC);
			if (memberGroupsList != null && memberGroupsList.size() > 0)
			{
				for (Iterator iter = memberGroupsList.iterator(); iter.hasNext();) {
					ApMemberGroupReferencePHD memberGroup = (ApMemberGroupReferencePHD) iter.next();
					existingUserGroupIdsList.add(memberGroup.getCUGIdVal());
				}
			}
		}
	}
	
	protected void saveCugsToApItem(ApTechPHD apTech) {
		// Nothing is sent to the item when both pending lists are empty.
		if(!newUserGroupIdsList.isEmpty() || !removedUserGroupIdsList.isEmpty() )
		{
			 apTech.handleMemberGroups(newUserGroupIdsList , removedUserGroupIdsList);
			 // Removals are applied before additions. For example, existing [A, B] with removed
			 // [B] and new [C] becomes [A, C], and an id present in both pending lists ends up in
			 // existing.
			 existingUserGroupIdsList.removeAll(removedUserGroupIdsList);
			 existingUserGroupIdsList.addAll(newUserGroupIdsList);
			 removedUserGroupIdsList.clear();
			 newUserGroupIdsList.clear();
			
		}
		
	}
}
