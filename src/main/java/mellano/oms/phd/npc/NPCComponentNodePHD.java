/*
 * A component node that adds closed-user-group tracking and rule helper queries. All group-id list
 * accessors forward to a per-node NPCCugableNodePHD delegate, which owns the list state. After the
 * superclass loads from or saves to the underlying item, the node makes the delegate read active
 * groups from the item or push pending group changes to it. The query methods pass this node to
 * the RulesImplementationPHD or NPCUtilsPHD singleton.
 */
package mellano.oms.phd.npc;

import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.infra.Factory;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.List;

public class NPCComponentNodePHD extends NPCComponentNode implements RuleAuxMethodsInterfacePHD, NPCCugableNodeInterfacePHD
{
	/**
	 * Created once per node instance, so group-id lists are never shared between nodes.
	 */
	protected NPCCugableNodePHD cugNodeDelegate = (NPCCugableNodePHD)Factory.CreateAnon(NPCCugableNodePHD.class);

	@Override
	public List<String> getExistingUserGroupIdsList() {
		return cugNodeDelegate.getExistingUserGroupIdsList();
	}

	@Override
	public void setExistingUserGroupIdsList(List<String> existingUserGroupIdsList)
	{
		cugNodeDelegate.setExistingUserGroupIdsList(existingUserGroupIdsList);
	}

	@Override
	public List<String> getNewUserGroupIdsList() {
		return cugNodeDelegate.getNewUserGroupIdsList();
	}

	@Override
	public void setNewUserGroupIdsList(List<String> newUserGroupIdsList)
	{
		cugNodeDelegate.setNewUserGroupIdsList(newUserGroupIdsList);
	}
	

	@Override
	public List<String> getRemovedUserGroupIdsList() {
		return cugNodeDelegate.getRemovedUserGroupIdsList();
	}

	@Override
	public void setRemovedUserGroupIdsList(List<String> removedUserGroupIdsList)
	{
		cugNodeDelegate.setRemovedUserGroupIdsList(removedUserGroupIdsList);
	}

	@Override
	protected void initByApItem()
	{
		// The superclass runs first, then the item value is cast. It must be an ApTechPHD or the
		// cast throws.
		super.initByApItem();
		ApTechPHD apTech = (ApTechPHD )getItemVal();
		cugNodeDelegate.loadCUGsFromApItem(apTech);
	}
	@Override
	protected void save() throws ApItemCreationException {
		// Group additions and removals are written only after the superclass save has completed.
		super.save();
		ApTechPHD apTech = (ApTechPHD )getItemVal();
		
		cugNodeDelegate.saveCugsToApItem(apTech);
	}

	@Override
	public boolean isCUGMember()
    {
		// Goes to the rules singleton, whereas isNPCCugableNodeCUGMember and isCUGMemberVal go to
		// NPCUtilsPHD.
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCUGMember(this);
    }
    
	public boolean isNPCCugableNodeCUGMember()
	{		
	    return ((NPCUtilsPHD)NPCUtilsPHD.getInstance()).isNPCCugableNodeCUGMember(this);
 
	}

    public boolean isCUGMemberVal() {
        return isNPCCugableNodeCUGMember();
    }	
    public ContactPHD getProductContactDetails()
    {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getProductContactDetails(this);
    }
    
    public	int getContactAge() {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getContactAge (this);
	}
    
    public boolean isCompDerivedStatus(String iDerivedStatusVal)
    {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCompDerivedStatus(this, iDerivedStatusVal);
    }    
    
    public boolean isMainItemServiceType(String iServiceTypeCode)
    { 
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isMainItemServiceType(this, iServiceTypeCode);
    }
 
}
