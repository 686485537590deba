/*
 * Holds one service's result within a serviceability check: a key, service code, status, action,
 * id, date and a serviceable flag. These are abstract accessors whose implementation comes with
 * the object the data manager returns, and the class adds a short text form.
 */
package mellano.oms.cust.serviceability;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

import java.util.Date;

public abstract class ServiceabilityInfo extends IlEntity implements Persistent {

    public static final String atch$ServiceabilityInfo$PrimaryKey = "ObjName";

    /**
     * Returns IlEntity, so callers cast the result to ServiceabilityInfo.
     */
    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(ServiceabilityInfo.class,
            pk);
    }

    public static IlEntity create(String pk)
        throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(ServiceabilityInfo.class,
            pk);
    }

    public abstract String getSAMKey();

    public abstract void setSAMKey(String samKey);

    public abstract Date getServiceabilityDate();

    public abstract void setServiceabilityDate(Date serviceabilityDate);

    public abstract String getServiceabilityStatus();

    public abstract void setServiceabilityStatus(String serviceabilityStatus);

    public abstract String getServiceCode();

    public abstract void setServiceCode(String serviceCode);

    public abstract String getServiceability();

    public abstract void setServiceability(String serviceability);

    public abstract String getServiceAction();

    public abstract void setServiceAction(String serviceAction);

    public abstract String getServiceId();

    public abstract void setServiceId(String serviceId);

    public abstract boolean getServiceableIndicator();

    public abstract void setServiceableIndicator(boolean serviceableIndicator);

    @Override
    public String toString() {
        String result = "";
        // Joins the service code and the serviceable flag. For example, code "TV1" with true gives
        // "TV1 - true", and a null code prints as "null". This always replaces the empty string
        // set above.
        result = getServiceCode() + " - " + getServiceableIndicator();
        return result;
    }

}
