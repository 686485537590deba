/*
 * Defines a non-transactional entity whose primary key is the ObjName string. The static find and
 * create methods pass that key to the DataManagerFactory data manager, and create may throw
 * DataManagerException.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.IlEntity;

public abstract class CrmCaseLock extends IlEntity implements BusinessObject, NonTransactional {

    public static final String atch$CrmCaseLock$PrimaryKey = "ObjName";

    public static IlEntity find(String in_ObjName) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(CrmCaseLock.class, in_ObjName);
    }
    
    public static IlEntity create(String in_ObjName) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(CrmCaseLock.class, in_ObjName);
    }
    
}
