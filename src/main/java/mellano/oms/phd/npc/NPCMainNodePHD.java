/*
 * A main product node that adds a contact and closed-user-group tracking through two per-node
 * delegates. init loads the contact only when the catalog item flags it as required, taking it
 * from the item and falling back to the current order. initByApItem loads active groups from the
 * item. save runs the superclass save, then writes the contact id, then writes the group changes.
 * The query methods pass this node to the RulesImplementationPHD or NPCUtilsPHD singleton.
 */
package mellano.oms.phd.npc;

import mellano.ofc.process.Activity;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.List;

public class NPCMainNodePHD extends NPCMainNode implements RuleAuxMethodsInterfacePHD, NPCCugableNodeInterfacePHD, NPCContactNodeInterfacePHD
{
	/**
	 * Each node gets its own delegates, which hold the contact and group-list state behind the
	 * interface methods.
	 */
	protected NPCContactNodePHD contactNodeDelegate = (NPCContactNodePHD)Factory.CreateAnon(NPCContactNodePHD.class);
	protected NPCCugableNodePHD cugNodeDelegate = (NPCCugableNodePHD)Factory.CreateAnon(NPCCugableNodePHD.class);

	@Override
	public ContactPHD getContact() { return contactNodeDelegate.getContact();} 
	@Override
	public void setContact(ContactPHD contact) {contactNodeDelegate.setContact(contact);}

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
	
	public void init()
	{
		super.init();
		// The lookup is skipped entirely unless the catalog item carries the contact-required
		// flag.
		if (contactNodeDelegate.isContactRequired(getCatalogItem())) {
			ApTechPHD apItem = (ApTechPHD )getItemVal();
			
			//try to load contactId from the apItem
			if (contactNodeDelegate.loadApItemContact(apItem) == null) {
				//try to load contactId from the order				
				Activity activity = IlSession.getSession().getActivityVal();
				// The order fallback applies only inside a product configuration activity that has
				// an order action and an order. Otherwise the contact stays null.
				if (activity !=null && activity instanceof ProductConfigurationActivity)
				{
					OmOrderAction oa = ((ProductConfigurationActivity)activity).getorderActionRef();
					if (oa != null)
					{
						OmOrder order = oa.getorder();
						if (order != null)
						{
							// The returned contact is not needed here, because loadOrderContact
							// stores it in the delegate itself.
							contactNodeDelegate.loadOrderContact(order);
						}
					}
				}
			}
		}
	}
	@Override
	protected void initByApItem()
	{
		super.initByApItem();
		ApTechPHD apTech = (ApTechPHD )getItemVal();
		cugNodeDelegate.loadCUGsFromApItem(apTech);
	}
	@Override
	protected void save() throws ApItemCreationException {
		// The contact is written before the group changes. It is saved whenever it has an id,
		// whether or not it was required.
		super.save();
		
		// The item value must be an ApTechPHD, or the cast throws before anything is written.
		contactNodeDelegate.saveContact((ApTechPHD )getItemVal());
		
		ApTechPHD apTech = (ApTechPHD )getItemVal();
		cugNodeDelegate.saveCugsToApItem(apTech);
	}
	
	public ContactPHD getProductContactDetails()
    {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getProductContactDetails(this);
    }
    
    public	int getContactAge() {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getContactAge (this);
	}

	/**
	 * Uses the rules singleton, whereas isCUGMemberVal goes through NPCUtilsPHD.
	 */
	public boolean isCUGMember()
    {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCUGMember(this);
    }
    
	public boolean isCompDerivedStatus(String iDerivedStatusVal){return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCompDerivedStatus(this, iDerivedStatusVal);}
    public boolean isMainItemServiceType(String iServiceTypeCode){return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isMainItemServiceType(this, iServiceTypeCode);}
    
	public boolean isNPCCugableNodeCUGMember()
	{		
	    return ((NPCUtilsPHD)NPCUtilsPHD.getInstance()).isNPCCugableNodeCUGMember(this);
 
	}
	
    /**
     * Same answer as isNPCCugableNodeCUGMember, exposed under a second name required by the
     * interface.
     */
    public boolean isCUGMemberVal()
    {		
        return isNPCCugableNodeCUGMember();    
    }
}
