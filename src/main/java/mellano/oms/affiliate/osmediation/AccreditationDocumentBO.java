/*
 * Lists the documents that belong to a customer type and accreditation type, each with a category,
 * type and name. The records are permanently cached and are not transactional. The static method
 * returns every document row for one customer type.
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
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.LinkedList;
import java.util.List;

public abstract class AccreditationDocumentBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional, BusinessObject {
                                                    
    protected static final Log _log = LogManagerFactory.get().find(AccreditationDocumentBO.class);  
    public static final String atch$CreditCheckInfo$PrimaryKey = "ObjName";
    
    public abstract String getm_customerType();
    public abstract void setm_customerType(String pVal);
    
    public abstract String getm_accreditationType();
    public abstract void setm_accreditationType(String pVal);
    
    public abstract String getm_documentCategory();
    public abstract void setm_documentCategory(String pVal);
    
    public abstract String getm_documentType();
    public abstract void setm_documentType(String pVal);
    
    public abstract String getm_documentName();
    public abstract void setm_documentName(String pVal);

    /**
     * Filters on customer type only, so the caller must narrow the rows by accreditation type or
     * category. On any exception it logs, pushes message 391 onto the session and returns the rows
     * gathered so far.
     */
    public static List<AccreditationDocumentBO> retrieveAccreditationDocumentsDataByCustType(String customerType) {     
      DataManager dataManager = null;
      List<AccreditationDocumentBO> resultSet = new LinkedList<AccreditationDocumentBO>();
                    
      try
      { 
          dataManager = DataManagerFactory.get();
          AccreditationDocumentBO example = (AccreditationDocumentBO) dataManager.createTemporary(AccreditationDocumentBO.class);
          example.setm_customerType(customerType);
          dataManager.queryByExample(example, resultSet); 
      } catch (Exception e) {
          _log.error("Exception occurred during retrieving data from X_TBACCR_DOCUMENTS table");
          IlMessage msg = new IlMessage(391);
          IlSession.getSession().getMessageStack().push(msg);
      }
      _log.info("Retrieving data from X_TBACCR_DOCUMENTS was done. " + resultSet.size() + " rows was fetched.");
      return resultSet;
    }
}
