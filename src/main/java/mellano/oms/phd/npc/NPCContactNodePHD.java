/*
 * Keeps one contact on behalf of a node. isContactRequired checks the catalog item's dynamic
 * billing properties for a flag. The contact is filled from the item first or from an order,
 * refreshed after loading, and its id is written back to the item on save.
 */
package mellano.oms.phd.npc;

import mellano.oms.infra.Factory;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.oem.OmOrder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.Iterator;
import java.util.List;

public class NPCContactNodePHD {
	
	private ContactPHD contact;
	
	public ContactPHD getContact() {
		return contact;
	}

	public void setContact(ContactPHD contact) {
		this.contact = contact;		
	}
	
	/**
	 * Returns true at the first property whose name and value both equal the PHDConstants pair. A
	 * null property list gives false, and the property name must be non-null because equals is
	 * called on it.
	 */
	public boolean isContactRequired( PcCatalogItem pcItem )
    {
		List dynBillPropList = pcItem.getdynBillProps();
		if (dynBillPropList != null)
        {
            Iterator it = dynBillPropList.iterator();
            while (it.hasNext())
            {
                PcDynBillProp dynProp = (PcDynBillProp)it.next();
                if (dynProp.getPropertyNameVal().equals(PHDConstants.isContactRequiredDynPropNameCN) &&
                		dynProp.getValueVal().equals(PHDConstants.isContactRequiredDynPropValueCN))
                	return true;
            }
        }
		
		return false;
    }
	
	/**
	 * With a null item the current contact is kept, and still refreshed if present. A null return
	 * therefore means neither the item nor an earlier load supplied one.
	 */
	protected ContactPHD loadApItemContact(ApTechPHD apTech) {
		
		if (apTech != null) {
			contact = apTech.getAssociatedContact();
		}
		if (contact != null) {
			contact.refreshContact();
		}
		
		return contact;
	}
	
	public ContactPHD loadOrderContact(OmOrder order) {
		String contactId = null;
		if (order != null) {
			// Embedded mode takes the contact id from the order. Otherwise the id comes from the
			// contact of the order's customer.
			if(Ilinitializer.getorderingWorkingMode().equals("Embedded"))
			{
				contactId = order.getContactIdVal();
			}
			else
			{
				String custIdStr = order.getCustomerIdVal();
				MlCustomer cust = MlCustomer.GetCustomerByCustomerId(custIdStr);
				if (cust != null)
				{
					// This local variable is only used to read the id; the field is assigned
					// further down.
					ContactPHD contact = (ContactPHD)cust.getcontactVal();
					if (contact != null)
						contactId  = contact.getContactIdVal();
				}
			}
		}
		
		// A missing or empty id leaves the existing contact in place and returns it.
		if(contactId!= null && contactId.length() > 0)
		{
			contact = (ContactPHD) Factory.GetOrCreateAnonObj("mellano.oms.osmediation.Contact", contactId);
			contact.setContactIdVal(contactId);
			contact.refreshContact();
		}
		
		return contact;
	}
	
	/**
	 * Writes to the item only when the contact has a non-empty id. In that case apTech must be
	 * non-null.
	 */
	protected void saveContact(ApTechPHD apTech) {
		if(contact != null)
		{
			String contactIdStr = contact.getContactIdVal();
			if(contactIdStr != null && contactIdStr.length() > 0)
			{
				apTech.handleContact(contactIdStr);
			}
		}
		
	}
	
	
	
}
