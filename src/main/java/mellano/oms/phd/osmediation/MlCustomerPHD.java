/*
 * Adds a delinquency indicator and hierarchy details to the customer entity as abstract accessors,
 * and gives static lookup and creation through the data manager. Both find and create pass
 * MlCustomerPHD.class with the primary key string and cast the data manager's result to IlEntity.
 */
package mellano.oms.phd.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import mellano.oms.phd.services.datatypes.glp.HierarchyInfoPHD;

public abstract class MlCustomerPHD extends MlCustomer
{
    
    public static final String atch$MlCustomerPHD$PrimaryKey = "ObjName";
    
    public static IlEntity find(String pk)
    {
        DataManager dataManager = DataManagerFactory.get();
        // The lookup is by the MlCustomerPHD class rather than MlCustomer, and the result is typed
        // only as IlEntity, so callers must cast it further themselves.
        IlEntity returnValue = (IlEntity) dataManager.findByPrimaryKey(MlCustomerPHD.class, pk);
        return returnValue;
    }
    
    public static IlEntity create(String pk) throws DataManagerException
    {
        DataManager dataManager = DataManagerFactory.get();
        // A DataManagerException from the data manager reaches the caller unchanged.
        IlEntity returnValue = (IlEntity) dataManager.create(MlCustomerPHD.class, pk);
        return returnValue;
    }

    /**
     * The Delinquency Indication Type for this customer
     */
    public abstract void setmDelinquentInd(DelinquentTypeTP.DelinquentType p1);

    /**
     * The Delinquency Indication Type for this customer
     */
    public abstract DelinquentTypeTP.DelinquentType getmDelinquentInd();
    
    /**
     * HierarchyInfo details of this customer. 
     */
    public abstract HierarchyInfoPHD getHierarchyInfo();

    /**
     * HierarchyInfo details of this customer. 
     */
    public abstract void setHierarchyInfo(HierarchyInfoPHD p1);

}
