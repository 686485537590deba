/*
 * Links a customer type and a sale channel to an accreditation type, as permanently cached,
 * non-transactional records. The static method returns every link for one customer type.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.LinkedList;
import java.util.List;

public abstract class AccreditationSaleChannelBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional, BusinessObject {
    
    protected static final Log _log = LogManagerFactory.get().find(AccreditationSaleChannelBO.class);
    public static final String atch$CreditCheckInfo$PrimaryKey = "ObjName";
    
    public abstract String getm_customerType();
    public abstract void setm_customerType(String pVal);
    
    public abstract String getm_saleChannel();
    public abstract void setm_saleChannel(String pVal);
    
    public abstract String getm_accreditationType();
    public abstract void setm_accreditationType(String pVal);
        
    /**
     * Only the customer type is set on the example, so the rows for all sale channels come back
     * and the caller must pick the channel it needs.
     */
    public static List<AccreditationSaleChannelBO> retrieveAccrTypesForSCsAccordingToCustType(String custType)
    {
        List resultSet = new LinkedList();
        
            try {
                DataManager dm = DataManagerFactory.get();
                AccreditationSaleChannelBO example = (AccreditationSaleChannelBO) dm.createTemporary(AccreditationSaleChannelBO.class);
                example.setm_customerType(custType);
                dm.queryByExample(example, resultSet);
            } catch (DataManagerException e) {
                _log.error("Exception occurred during retrieving data from TBACCR_SALE_CHANNELS table");
                IlMessage msg = new IlMessage(391);
                IlSession.getSession().getMessageStack().push(msg);
            }
            
            _log.info("Retrieving data from TBACCR_SALE_CHANNELS was done. " + resultSet.size() + " rows was fetched.");
        return resultSet;
    }
    
}
