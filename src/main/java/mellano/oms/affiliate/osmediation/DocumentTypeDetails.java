/*
 * Persistent, non-transactional entity that pairs a customer type and an order action type with a
 * documents value, marked for the permanent object cache, with static primary-key find and create
 * through the data manager.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;

public abstract class DocumentTypeDetails extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
                NonTransactional, OnCreate, ValueMapFilter {

    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(DocumentTypeDetails.class, pk);

    } // find

    /**
     * Creates a new entity under pk; a DataManagerException reaches the caller.
     */
    public static IlEntity create(String pk)
    throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(DocumentTypeDetails.class, pk);

    } // create

    public abstract String getmCustomerType();

    public abstract void setmCustomerType(String mCustomerType);

    public abstract String getmDocuments();

    public abstract void setmDocuments(String mDocuments);

    public abstract String getmOrderActionType();

    public abstract void setmOrderActionType(String mOrderActionType);
}
