/*
 * Declares an abstract business-object entity holding an organization serial number, with storage
 * supplied by the data manager. find and create pass the string primary key to DataManagerFactory
 * and return the result typed only as IlEntity, so callers must cast it to reach the serial number
 * accessors. create passes DataManagerException to the caller.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.oms.infra.IlEntity;

public abstract class OrganizationDetails extends IlEntity implements BusinessObject {
    public static final String atch$OrganizationDetails$PrimaryKey = "ObjName";
    public OrganizationDetails() {
        super();
    }

    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OrganizationDetails.class,
                                                                   pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(OrganizationDetails.class,
                                                         pk);
    }

    public abstract void setOrganizationSerialNumber(String value);

    public abstract String getOrganizationSerialNumber();

}
