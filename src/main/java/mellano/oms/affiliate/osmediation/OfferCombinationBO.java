/*
 * Persistent entity pairing an assigned offer id with an uncompatible offer id over an effective
 * and expiration date window. The abstract accessors are left to the persistence layer, and the
 * static find and create reach stored instances through the data manager under the primary key
 * passed in.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;

import java.util.Date;

public abstract class OfferCombinationBO extends IlEntity implements
		Persistent, BusinessObject, ValueMapFilter {

	private static Log _log = LogManagerFactory.get().find(
			OfferCombinationBO.class);

	/**
	 * Looks up a stored instance by primary key; the result is only cast to IlEntity, so callers
	 * must cast again to reach the offer accessors.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				OfferCombinationBO.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				OfferCombinationBO.class, pk);
	}

	public abstract Date getEffectiveDate();

	public abstract void setEffectiveDate(Date effectiveDate);

	public abstract Date getExpirationDate();

	public abstract void setExpirationDate(Date expirationDate);

	public abstract void setAssignedOfferId(String assignedOfferId);

	public abstract void setUncompatibleOfferId(String uncompatibleOfferId);

	public abstract String getAssignedOfferId();

	public abstract String getUncompatibleOfferId();

}
