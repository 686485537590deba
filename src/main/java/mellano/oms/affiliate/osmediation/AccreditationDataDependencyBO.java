/*
 * Describes how one accreditation control depends on another for a given customer type and
 * accreditation type: an affecting control, an affected control and a value map. The records are
 * permanently cached and are not transactional. The static method loads all dependencies for one
 * customer type, in the order the data manager returns them.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.LinkedList;
import java.util.List;

public abstract class AccreditationDataDependencyBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache,
        NonTransactional, ValueMapFilter, BusinessObject {
    
    protected static final Log _log = LogManagerFactory.get().find(AccreditationDataDependencyBO.class);
    public static final String atch$CreditCheckInfo$PrimaryKey = "ObjName";

    public abstract String getm_customerType();
    public abstract void setm_customerType(String pVal);
        
    public abstract String getm_accreditationType();
    public abstract void setm_accreditationType(String pVal);
        
    public abstract String getm_affectingControlId();
    public abstract void setm_affectingControlId(String pVal);
        
    public abstract String getm_affectedControlId();
    public abstract void setm_affectedControlId(String pVal);
        
    /**
     * The dependency value map is stored as a plain String, and nothing here parses it.
     */
    public abstract String getm_dependencyValueMap();
    public abstract void setm_dependencyValueMap(String pVal);
    
    /**
     * Works like the retrieval in AccreditationDataBO but does not sort. Any exception pushes
     * message 391 onto the session, and the partial or empty list is still returned.
     */
    public static List<AccreditationDataDependencyBO> retrieveAccreditationDataDependenciesByCustType(String customerType) {   
        DataManager dataManager = null;    
        List resultSet = new LinkedList();
        
        try
        {
            dataManager = DataManagerFactory.get();
            AccreditationDataDependencyBO example = (AccreditationDataDependencyBO) dataManager.createTemporary(AccreditationDataDependencyBO.class);
            example.setm_customerType(customerType);
            dataManager.queryByExample(example, resultSet);
        } catch (Exception e) {
            _log.error("Exception occurred during retrieving data from TBACCR_DEPENDENCIES table");
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        _log.info("Retrieving data from TBACCR_DEPENDENCIES was done. " + resultSet.size() + " rows was fetched.");        
        return resultSet;
    }
}
