package mellano.oms.cust.cih.services.assignedproduct;

import mellano.core.CoreRuntimeException;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.osmediation.Contact;
import mellano.oms.phd.cih.services.assignedproduct.GetDefaultContactsForProductsInOrderServicePHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.common.datatypes.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetDefaultContactsForProductsInOrderServiceImpl extends
		GetDefaultContactsForProductsInOrderServicePHD {
	/**
	 * Retrieve Contacts by using appropriate facility
	 * 
	 * @return Map <Item,Contact>
	 */

	
	@Override
	public Map<ApTechPHD, Contact> retrieveContacts() {

		Map<String, List<ApTechPHD>> contactToItemMap = new HashMap<String, List<ApTechPHD>>();
		// first stage, collect a map of the item to all which share the same
		// contact
		List<ApItem> contactIDsToRetrieveList = new ArrayList<ApItem>();
		for (ApTechPHD apItem : apItemsList) {
			Contact contact = apItem.getAssociatedContact();
			if (contact != null) {
				String contactId = contact.getContactIdVal();
				if (contactToItemMap.containsKey(contactId)) {
					List<ApTechPHD> apItemList = contactToItemMap
							.get(contactId);
					apItemList.add(apItem);
				} else{
					List<ApTechPHD> apItemList = new ArrayList<ApTechPHD>();
					apItemList.add(apItem);
					contactToItemMap.put(contactId, apItemList);
				}
				// One entry is added per item, not per distinct contact, so a shared contact is
				// retrieved once for each item.
				contactIDsToRetrieveList.add(apItem);
			}
		}

		List contactOutList = null;

		// With no contacts to retrieve, an empty list skips the lookup, and the null-contact items
		// are still mapped.
		if (contactIDsToRetrieveList.size() > 0)

			contactOutList = retrieveContactsUsingAList(contactIDsToRetrieveList);
		else
			contactOutList = new ArrayList<Contact>();

		Map<ApTechPHD, Contact> itemToContactMap = new HashMap<ApTechPHD, Contact>();
		if (contactOutList != null) {
			// run over the returned contacts and place them in the returned
			// map, based on the map built previously
			for (Iterator it = contactOutList.iterator(); it.hasNext();) {
				Contact contact = (Contact) it.next();
				String contactId = contact.getContactIdVal();
				// Returned contacts are matched back by ID. A contact returned twice just puts the
				// same entries again.
				List<ApTechPHD> apItemList = contactToItemMap.get(contactId);
				if (apItemList == null) {
					continue;
				}
				for (ApTechPHD apItem : apItemList) {
					itemToContactMap.put(apItem, contact);
				}
			}
			// items with no contact, or whose contact is not among those retrieved, are listed
			// without one
			for(ApTechPHD apItem : apItemsList){
				if (!itemToContactMap.containsKey(apItem))
					itemToContactMap.put(apItem, null);
			}
		} else {
		
			// contacts could not be retrieved
			Message msg = createExceptionMessage(2000030);
			throw new CoreRuntimeException(msg);
		}
		return itemToContactMap;
	}

	/**
	 * Each entry resolves to the contact of its main item's customer, not the item's own
	 * associated contact. One missing customer returns null and discards the contacts already
	 * collected.
	 */
	protected List<Contact> retrieveContactsUsingAList(
			List<ApItem> contactIDsToRetrieveList) {
		List<Contact> contactsRetrievedlist = new ArrayList<Contact>();
		ApItem mainItem = null;
		for (int i = 0; i < contactIDsToRetrieveList.size(); i++) {
			mainItem = contactIDsToRetrieveList.get(i).getMainItem();
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
					.GetCustomer(mainItem.getCustomerIdVal(),
							mainItem.getRootCustomerID());
			if (customer != null) {
				contactsRetrievedlist.add(customer.getcontactVal());
			} else {
				return null;
			}
		}
		return contactsRetrievedlist;

	}
}
