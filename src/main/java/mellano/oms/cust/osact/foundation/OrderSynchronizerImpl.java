package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.IlEntity;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.OrderSynchronizer;

/**
 * Calculates the criteria for synchronizing orders
 */
public  abstract class OrderSynchronizerImpl extends OrderSynchronizer {

    private static final Log log = LogManagerFactory.get().find(OrderSynchronizerImpl.class);

    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(OrderSynchronizerImpl.class, pk);
    }

    public static IlEntity create(String pk)
            throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(OrderSynchronizerImpl.class, pk);
    }

    /**
     * Attribute constant read alongside the ObjName primary key declaration.
     */
    public static final String atch$OrderSynchronizerImpl$NoTransaction = "yes";
    public static final String atch$OrderSynchronizerImpl$PrimaryKey = "ObjName";

    private static final String LOB = "Line Of Business";


    /**
     * Returns the Criteria for the incoming order action.
     * 
     * @param oa orderAction
     * @return work order id
     */
    public String calculateCriteria(OmOrderAction oa) {
        // The criteria is the work order id, so order actions with equal work order ids give equal
        // criteria.
        return ((OmOrderActionImpl) oa).getWorkOrderId();
    }

    /**
     * Returns a <code>boolean</code> value indicating whether an order action is valid for
     *    synchronization
     *
     * @param oa orderAction
     * @return true when orderAction is valid for synchronization, otherwise <b>false</b>
     */
    @Override
    public boolean isValidForSynchronization(OmOrderAction oa) {
        // Order actions whose main item is in the dependent product group or the Nonsubscriber
        // group are rejected here. Only the others reach the inherited check.
        ApItem mainServiceId = oa.getAPITEM_REL();
        // OA for dependent or non-subscriber Product is not synchronized
        if (!mainServiceId.isBelongToGroup(ApConstants.grpDepProdCN) &&
            !mainServiceId.isBelongToGroup("Nonsubscriber"))
            return super.isValidForSynchronization(oa);
        return false;
    }
}
