package mellano.oms.phd.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.EntityState;
import mellano.oms.infra.IlEntity;
import mellano.oms.osmediation.Contact;

import java.util.Date;

/**
 * Abstract persistent, non-transactional contact. The data manager supplies the implementations of
 * the abstract accessors.
 */
public abstract class ContactPHD extends Contact
		implements
			Persistent,
			NonTransactional
{
	/**
	 * For BusinessObject interface.
	 */
	public static final String atch$ContactPHD$PrimaryKey = "ObjName";
	/**
	 * Returns the instance with the given PrimaryKey
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				mellano.oms.phd.osmediation.ContactPHD.class, pk);
	}
	/**
	 * Creates and returns a new instance with the given Primary Key
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity) DataManagerFactory.get()
				.create(mellano.oms.phd.osmediation.ContactPHD.class, pk);
	}
/**
	 * For Persistent interface.
	 */
	public abstract void setbirthDate(Date value);
	public abstract Date getbirthDate();
	public abstract void setbirthPlace(String value);
	public abstract String getbirthPlace();
	public abstract void setdeathDate(Date value);
	public abstract Date getdeathDate();
	public abstract void setmiddleName(String value);
	public abstract String getmiddleName();
	public abstract void setroleName(String value);
	public abstract String getroleName();
	/**
	 * For Persistent interface.
	 */

	public abstract void setgender( String gender );
	public abstract String getgender();

	/**
	 * For Persistent interface.
	 */
	public abstract void setmaritalStatus(String maritalStatus);
	public abstract String getmaritalStatus();

	/**
	 * For Persistent interface.
	 */
	public abstract void setformattedName(String value);
	public abstract String getformattedName();

	/**
	 * Marks the contact as new, then reloads it by its contact id. A null or empty id skips the
	 * reload and leaves only the state change.
	 */
	public void refreshContact()
	{
		setentityState(EntityState.newCN);
		String id = getContactIdVal();
		if (id != null && id.length() > 0)
			getContactByContactId(id);
	}
}
