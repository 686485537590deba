/*
 * Stores an order summary as XML text under a primary key. The static find and create methods go
 * through the data manager for this class, and both return a generic entity that callers cast back
 * to this type.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

/**
 * Persistency class for storing summary order details in xml format
 */
public abstract class OrderSummaryStore extends IlEntity implements Persistent {


    public static final String atch$OrderSummaryStore$PrimaryKey = "ObjName";

    public abstract String getm_orderId();

    public abstract void setm_orderId(String orderId);

    public abstract String getm_xmlContent();

    public abstract void setm_xmlContent(String xmlContent);

    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(OrderSummaryStore.class, pk);
    }

    /**
     * This throws DataManagerException when the data manager fails to create the record.
     */
    public static IlEntity create(String pk)
            throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(OrderSummaryStore.class, pk);
    }
}
