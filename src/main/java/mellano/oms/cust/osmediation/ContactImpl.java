/*
 * Persistent contact entity with abstract accessors for tenure, phones, identification, address,
 * title and flags, plus static helpers that look up or create instances by primary key through
 * DataManagerFactory. findorCreate combines both helpers: it returns the contact found under the
 * key, or creates one under that same key when the lookup yields null. getMainIDSerialNumber hands
 * the contact to MlFilterImpl to pick an identification number out of the
 * PersonIdentificationDetails list.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.phd.osmediation.ContactPHD;

import java.util.List;

public abstract class ContactImpl extends ContactPHD {
	public static final String atch$ContactImpl$PrimaryKey = "ObjName";
  /**
   * Returns whatever the key lookup yields; findorCreate below treats a null from this same lookup
   * as not found.
   */
  public static IlEntity find(String pkStr){return (IlEntity)DataManagerFactory.get().findByPrimaryKey(ContactImpl.class, pkStr);}

	/**
	 * Can throw DataManagerException.
	 */
	public static IlEntity create(String pkStr) throws DataManagerException{return (IlEntity)DataManagerFactory.get().create(ContactImpl.class, pkStr);}

	public abstract void setm_tenure(String value);

	public abstract String getm_tenure();

	public abstract void setm_specialNeeds(String value);

	public abstract String getm_specialNeeds();

	/**
	 * Declared separately from the BusinessPhone pair further down; the two are distinct abstract
	 * properties.
	 */
	public abstract void setm_businessPhone(String value);

	public abstract String getm_businessPhone();

	public abstract void setm_custValue(String value);

	public abstract String getm_custValue();

	public abstract String getMainIDType();

	public abstract void setMainIDType(String value);

	public abstract String getMainIDValue();

	public abstract void setMainIDValue(String value);

	public abstract String getHomePhone();

	public abstract void setHomePhone(String value);

	public abstract String getMobilePhone();

	public abstract void setMobilePhone(String value);

	public abstract String getBusinessPhone();

	public abstract void setBusinessPhone(String value);

	public abstract String getFax();

	public abstract void setFax(String value);

	public abstract String getVip();

	public abstract void setVip(String value);

	public abstract String getNunca();

	public abstract void setNunca(String value);

	/**
	 * Distinct from the MainIDType and MainIDValue pairs above.
	 */
	public abstract String getMainIdentType();

	public abstract void setMainIdentType(String value);

	public abstract String getMainIdentNumber();

	public abstract void setMainIdentNumber(String value);

	public abstract String getAddressId();

	public abstract void setAddressId(String value);

	public abstract String getAddress();

	public abstract void setAddress(String value);

	public abstract String getTitle();

	public abstract void setTitle(String value);

  /**
   * DataManagerException can come only from the create step; an existing contact is returned
   * without create being called.
   */
  public static IlEntity findorCreate(String pkStr) throws DataManagerException {
    IlEntity ob = (IlEntity) DataManagerFactory.get()
                  .findByPrimaryKey(ContactImpl.class, pkStr);
    if (ob == null) {
      ob = (IlEntity) DataManagerFactory.get().create(ContactImpl.class,
          pkStr);
    }
    return ob;
  }

  public abstract void setPersonIdentificationDetails(List<PersonIdentificationDetails> personIdentificationDetailsList);
  /**
   * Source list that getMainIDSerialNumber reads through MlFilterImpl.
   */
  public abstract List<PersonIdentificationDetails> getPersonIdentificationDetails();

  /**
   * This is utility method.
   * It gives IdentificationNumber of MainIDType
   * PersonIdentificationDetails obj from PersonIdentificationDetails List.
   *
   * @return String
   */
  public String getMainIDSerialNumber() {
    return MlFilterImpl.getIDSerialNumberFromContact(this);
  }
}
