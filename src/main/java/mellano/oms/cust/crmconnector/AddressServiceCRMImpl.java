/*
 * Loads one address by id inside its own transaction: it reuses the stored entity or creates a new
 * one, then has the CRM interface fill in its details. getInstance lazily creates one shared
 * instance. Success marks the address initialized; any failure pushes a session message and
 * returns null.
 */
package mellano.oms.cust.crmconnector;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.crmconnector.AddressServiceCRM;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.infra.EntityState;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Address;

/**
 * Custom CRM address service that loads address details from the CRM without using the cache.
 */
public abstract class AddressServiceCRMImpl extends AddressServiceCRM {

	private static volatile AddressServiceCRMImpl addressSrvCrmImplObj = null;

	/**
	 * The null check is repeated under the lock so concurrent first callers create only one
	 * instance.
	 */
	private static synchronized void createInstance() {
		if (addressSrvCrmImplObj == null) {
			addressSrvCrmImplObj = (AddressServiceCRMImpl) Factory.CreateAnon(AddressServiceCRMImpl.class);
		}
	}

	public static AddressServiceCRMImpl getInstance() {
		if (addressSrvCrmImplObj == null)
			createInstance();
		
		return addressSrvCrmImplObj;
	}

	public  Address getAddressByIdWithoutCache(String iAddressId) {

		Address lAddress = null;
		ErrorCode rc = null;
		// Only an exception clears this, so a non-success CRM result is still committed.
		boolean commit = true;

		if (iAddressId == null)
			return null;

		try {
			IlSession.startTransaction();

			AnyObjectHolder holder = new AnyObjectHolder();
			IlQuery.getEntityByKey(Address.class, iAddressId, holder);

			lAddress = ((Address) holder.value);

			if (lAddress == null) {
				// No stored address exists for this id, so a new entity is built under the same
				// key.
				lAddress = (Address) Factory.New(Address.class, iAddressId);
				lAddress.setAddressIdVal(iAddressId);
			}

			rc = CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetails(lAddress);

		} catch (Exception e) {
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		} finally {
			// Also runs after the catch block's early return, which rolls back.
			IlSession.endTransaction(commit);
		}

		// Any other result pushes message 3021 with the address id.
		if (rc == ErrorCode.successCN) {
			lAddress.setState(EntityState.initializedCN);

			return lAddress;
		} else {
			IlMessage msg = new IlMessage(3021, iAddressId);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

	}

}
