package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Non-persistent list of time slots for one GUI-formatted date. Ordering follows the parsed date,
 * not the string.
 */
public abstract class DateTimeSlotEntity
	extends IlEntity
	implements BusinessObject, NonTransactional, Comparable<DateTimeSlotEntity>
{
	/**
	 * Returns the DateTimeSlotEntity object with the given primary key.
	 *
	 * @param pk
	 *            the primary used to search the object
	 * @return the entity found or null if not found
	 */
	public static DateTimeSlotEntity find(String pk)
	{
		try
		{
			// A null key returns null without asking the data manager. Any lookup error also
			// returns null.
			if (pk == null)
			{
				return (null);
			}
			return (
				DateTimeSlotEntity) DataManagerFactory.get().findByPrimaryKey(
				DateTimeSlotEntity.class,
				pk);
		}
		catch (Exception e)
		{
			return (null);
		}

	}

	/**
	 * Creates the temporary (transient-like) instance
	 *
	 * @return the instance of DateTimeSlotEntity
	 */
	public static DateTimeSlotEntity createTemporary()
	{
		DateTimeSlotEntity tmp = null;
		try
		{
			// Data-manager temporary first, anonymous factory instance if that throws.
			tmp =
				(DateTimeSlotEntity) DataManagerFactory.get().createTemporary(
					DateTimeSlotEntity.class);
		}
		catch (Exception e)
		{
			tmp =
				(DateTimeSlotEntity) Factory.CreateAnon(
					DateTimeSlotEntity.class);
		}
		return (tmp);
	}

	/**
	 * Creates a new object with the given primary key
	 *
	 * @param pk
	 *            the primary used for the new object
	 * @return the entity created
	 * @throws DataManagerException
	 *             in case of an error during create
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{

		// Unlike find, errors from the data manager reach the caller.
		return (
			(IlEntity) DataManagerFactory.get().create(
				DateTimeSlotEntity.class,
				pk));
	}

	/**
	 * Called when a new entity is created.
	 */
	public void onCreate()
	{
		super.onCreate();
	}

	public static final String atch$DateTimeSlotEntity$PrimaryKey = "ObjName";

	/** -----------------------------------------
	Attribute: Date
	------------------------------------------- */
	public abstract String getDate();
	/**
	 * compareTo parses this value with GUI_DATE_FORMAT.
	 */
	public abstract void setDate(String v);

	/** -----------------------------------------
	Attribute: TimeSlots
	------------------------------------------- */
	public abstract List getTimeSlots();
	public abstract void setTimeSlots(List v);

	/**
	 * Compares this object with the specified object for order.
	 *
	 * @param compare
	 *            the compared object
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	public int compareTo(DateTimeSlotEntity compare)
	{
		// Both dates are parsed in the JVM default zone, so they compare on the same basis.
		Date thisDate =
			DateTimeHelper.getDateFromGUIString(
				getDate(),
				TimeZone.getDefault().getID());
		Date incoming =
			DateTimeHelper.getDateFromGUIString(
				compare.getDate(),
				TimeZone.getDefault().getID());
		if (thisDate == null || incoming == null)
		{
			// A null or unparseable date sorts before any parsable one; two such dates are equal.
			return (Boolean.compare(thisDate != null, incoming != null));
		}
		return (thisDate.compareTo(incoming));

	}

}
