/*
 * Gives the CUG details info type static find and create methods keyed by a primary-key string,
 * each delegating to the data manager from DataManagerFactory and casting the returned object to
 * this class.
 */
package mellano.oms.cust.services.datatypes.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD;

public abstract class CUGDetailsInfoImpl extends CUGDetailsInfoPHD {

    public static final String atch$CUGDetailsInfoImpl$PrimaryKey = "ObjName";

    public static CUGDetailsInfoImpl find(String pk) {
        return (CUGDetailsInfoImpl) DataManagerFactory.get().findByPrimaryKey(CUGDetailsInfoImpl.class, pk);
    }

    public static CUGDetailsInfoImpl create(String pk) throws DataManagerException {
        return (CUGDetailsInfoImpl) DataManagerFactory.get().create(CUGDetailsInfoImpl.class, pk);
    }
}
