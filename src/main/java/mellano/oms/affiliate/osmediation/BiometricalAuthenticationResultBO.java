/*
 * Stores the result of a biometric authentication for a customer: the activity, the external
 * order, the error code and description, the audit number, and success and validity flags. Unlike
 * the accreditation classes, it is only Persistent and is not cached. The static find and create
 * helpers work by primary key through the data manager.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class BiometricalAuthenticationResultBO extends IlEntity implements Persistent{

    public static final String atch$BiometricalAuthenticationResultBO$PrimaryKey = "ObjName";

    public abstract String getm_customerID();
    public abstract void setm_customerID(String pVal);

    public abstract String getm_activityLogicalName();
    public abstract void setm_activityLogicalName(String pVal);

    public abstract String getm_externalOrderId();
    public abstract void setm_externalOrderId(String pVal);

    public abstract String getm_errorCode();
    public abstract void setm_errorCode(String pVal);

    public abstract String getm_errorDesc();
    public abstract void setm_errorDesc(String pVal);

    public abstract String getm_auditNumber();
    public abstract void setm_auditNumber(String pVal);

    /**
     * Success and validity are stored as two separate flags, and nothing here links one to the
     * other.
     */
    public abstract boolean getm_isSuccessful();
    public abstract void setm_isSuccessful(boolean pVal);

    public abstract boolean getm_isValid();
    public abstract void setm_isValid(boolean pVal);

    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(BiometricalAuthenticationResultBO.class, pk);
    }

    /**
     * Throws DataManagerException when the data manager cannot create the record.
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(BiometricalAuthenticationResultBO.class, pk);
    }
}
