/*
 * Static conversion helpers used as value-map filters. A string ID becomes a CRM ContactID, and a
 * Contact array becomes a typed OrderContact list.
 */
package mellano.oms.phd.crmconnector.clfyconnector;

import mellano.epi.mapping.DataMapper;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.crmconnector.clfyconnector.ClfyFilters;
import mellano.oms.omsinterface.OrderContact;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.contact.lib.Contact;
import com.mellano.cih.services.contact.lib.ContactID;

public class ClfyFiltersPHD extends ClfyFilters
implements ValueMapFilter
{

	/**
	 * Sets the string as the ContactID's CRM master ID; no other field is filled.
	 */
	public static ContactID id2ContactCrmID(String id) {
		ContactID conID = new ContactID();
		EntityIDBaseAssist.setCrmMasterId(conID, id);
		return conID;
	}



	/**
	 * Each Contact is mapped through the OrderContact_Contact mapping of the core session, in
	 * array order. An empty array gives an empty list.
	 */
	public static TypedCollection contactArrayToContactList(Contact[] parContact) {
		TypedCollection list;
		list = new TypedList(OrderContact.class);

		for (int i = 0; i < parContact.length; i++) {
			OrderContact contact = (OrderContact)	DataMapper.map(DataMapper.getCoreSession(), "OrderContact_Contact",  parContact[i]);
			list.add(contact);
		}
		return list;
	}


}
