/*
 * Lets a node expose a single contact that can be read and replaced.
 */
package mellano.oms.phd.npc;

import mellano.oms.phd.osmediation.ContactPHD;

public interface NPCContactNodeInterfacePHD
{
	ContactPHD getContact();
	void setContact(ContactPHD contact);
	
}
