/*
 * Stores a connector response in the XML store and reads one back, but only when the configuration
 * item isConnectorFeedbackRequired is "true". When it is not, saving does nothing and retrieval
 * returns null. Saving opens a session transaction and gets a fresh request ID, which goes onto
 * the session XML context. It then creates an XmlStore entity keyed by that ID, fills it with the
 * response and context, and hands it to the activity layer before committing. Retrieval queries
 * stored entries by the context's assignment ID and interface name. It then parses the first match
 * back into an _Interface.
 */
package mellano.oms.cust.billingconnectorImpl;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.foundation.XmlContainer;
import mellano.ofc.process.ActivityLayer;
import mellano.ofc.process.ActivityManager;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.ics.XmlStore;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.XmlSessionInfo;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface._Interface;

import java.util.ArrayList;
import java.util.List;

public class ConnectorRetryEnhancements {
    private static final Log log = LogManagerFactory.get().find(ConnectorRetryEnhancements.class);
    /**
     * Read once during class initialization; both methods compare it to "true" ignoring case, so
     * any other value, including null, disables them.
     */
    private static final String isRetryRequired = ConfigItemServices.getConfigValueByName("isConnectorFeedbackRequired");
    
    
    /**
     * Saves the response in the XML store when connector feedback is required.
     * @param response
     * @param context 
     */
    public static void saveResponseInTable(_Interface response, Context context) {
        if("true".equalsIgnoreCase(isRetryRequired))
        {
            // Records whether a failure path already ended the transaction without commit, so the
            // finally block commits only when no such path ran.
            boolean transactionEnded = false;
            try {
                IlSession.startTransaction();
                
                //Get response XML and request ID
                context.getassignmentID();            
                Object responseXml=response;
                // The new ID becomes the session's request ID. As a string it is the key of the
                // new XmlStore entity, and parsed back to a long it is the entity's XML_Id.
                long _requestId = XmlContainer.getNewId();
                IlSession session = IlSession.getSession();
                XmlSessionInfo sessionXmlContext;            
                sessionXmlContext = session.getXmlContext();
                sessionXmlContext.setrequestId(String.valueOf(_requestId));
                String requestId=sessionXmlContext.getrequestId();
                
                //Save response XML in database
                ActivityLayer activityLayer=ActivityManager.getInstance().getActivityLayer();                
                IlEntityHolder requestXmlContainerH =new IlEntityHolder();
                // Factory puts the created entity into the holder and reports the outcome as an
                // ErrorCode.
                ErrorCode stat = Factory.createEntity(XmlStore.class, requestId,requestXmlContainerH );
                XmlStore requestXmlContainer = (XmlStore) requestXmlContainerH.value;            
                // If creation fails, an error message is pushed, the transaction is ended
                // without commit and the method returns.
                if(stat != ErrorCode.successCN || requestXmlContainer==null){
                    IlMessage msg=new IlMessage(57,XmlContainer.class);
                    IlSession.getSession().getMessageStack().push (msg);
                    IlSession.endTransaction(false);
                    transactionEnded = true;
                    return;
                }
                if(requestXmlContainer!=null){
                    requestXmlContainer.setXML_Id(Long.parseLong(requestId));
                    requestXmlContainer.setXMLContentObject(responseXml);
                    requestXmlContainer.setContextObject(context);
                    requestXmlContainer.settype("OUT");
                }            
                // The filled entity is passed on under the context's interface name and the
                // session's current activity. Leaving the try without an exception then commits in
                // the finally block.
                activityLayer.saveOutgoingXML(context.getinterfaceName(), IlSession.getSession().getActivityVal(),requestXmlContainer );
                
            } catch (Exception e) {
                // Any exception from the steps above is only logged at info level and the
                // transaction ends without commit; nothing is rethrown to the caller.
                log.info("Could not save entry in the database!", e);        
                IlSession.endTransaction(false);
                transactionEnded = true;
            }
            finally{
                // Commits only on the normal path; the early return and the exception path have
                // already ended the transaction without commit.
                if(!transactionEnded)
                    IlSession.endTransaction(true);            
            }
        }        
      
    }

    /**
     * Reads the stored response for the context's assignment and interface.
     * @param context
     */
    public static _Interface retrieveXmlResponses(Context context) {
        if("true".equalsIgnoreCase(isRetryRequired))
        {
            _Interface response = null;        
            List<XmlStore> listOfResponseXMLs = new ArrayList<XmlStore>();        
            XmlStore example = null;
    
            DataManager dataMgr = DataManagerFactory.get();
            try {
                example = (XmlStore) dataMgr.createTemporary(XmlStore.class);
                example.setassignmentId(context.getassignmentID());
                example.setcontractId(context.getinterfaceName());                
                // Matches stored entries on the assignment ID and on the interface name held in
                // contractId, adding each match to the list.
                dataMgr.queryByExample(example,listOfResponseXMLs);    
            }
            catch (DataManagerException e) {
                log.error("Could not retrieve entities!", e);
                return null;
            }
                
            // No match gives null, the same result as a disabled feature or a failed query, so
            // callers cannot tell these cases apart.
            if(0 == listOfResponseXMLs.size()) {
               return null;
            }
            else {
           
                try {
                    
                    // When several entries match, only the first one in the returned list is used;
                    // nothing here sorts the list.
                    String xml = listOfResponseXMLs.get(0).getXMLContentAsString();
                    OmsXmlDataStoreManager xmlMng = (OmsXmlDataStoreManager)XmlDataStoreManagerFactory.get();
                    // A parse failure or a root of another type, which fails the cast, falls into
                    // the catch below and returns null.
                    _Interface rootXmlElement = (_Interface)xmlMng.parseXml(xml,true,false);
                    return rootXmlElement;
                }
                catch (Exception e) {
                    log.info("Could not retrieve entry from the database!", e);                
                    return null;
                 }
            }    
         }
        else
            return null;
    }

}
