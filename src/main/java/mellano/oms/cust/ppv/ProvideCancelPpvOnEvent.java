/*
 * Provisions and cancels pay-per-view event orders when a set-top box is provided or ceased for a
 * customer. The constructor takes the customer ID and the SAM key of the order action's product.
 * handleProvideOfSTB opens a transaction and runs the named provide query through
 * ProvideCancelPpvOnEventSQLHelper and retrieveFromDB. It trims the rows, persists one OrderedPPV
 * per row, and sends the collected details on when the working mode is "Embedded".
 * handleCeaseOfSTB runs the cease query and then deletes the box's future event orders with plain
 * JDBC. The retrieved rows, the pending details and the status are instance fields, so one object
 * should serve one call at a time.
 */
package mellano.oms.cust.ppv;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ppv.connector.PPVInterface;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.exception.CihBaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProvideCancelPpvOnEvent {
    /**
     * Provisioning details built for the current call; each handle method replaces it with a new
     * list before doing any work.
     */
    private List<ProvideCancelPPVOrderDetails> PPVEventsToProvision;   
    /**
     * Rows returned by the last query; retrieveFromDB replaces this list on every call, including
     * the delete.
     */
    private ArrayList<OrderedPPV> orderedPPVListForRetrieve;   
    /**
     * Persistent orders created by the last call to createPPVOrdersAndPPVOrderDetails.
     */
    private ArrayList<OrderedPPV> m_orderedPPVList;    
    private String customerID;
    private String SAMKey;
    private String STBId;
    /**
     * Result of the last handle call, left for the caller to read because the handle methods
     * return nothing.
     */
    public ErrorCode status;
    /**
     * Binds customer ID, STB ID and the current date, in that order, so it removes only orders for
     * events that end after now.
     */
    private static final String deleteSQL = "DELETE xtbppv_event_order "+   
                                                   "WHERE customer_id = ? AND " +
                                                         "stb_id = ? AND " +
                                                         "event_endtime > ?";
    private static final String PPV_RETRIEVE_FOR_PROVIDE_QUERY =  "ppvRetrieveEventsForProvide";
    private static final String PPV_RETRIEVE_FOR_CEASE_QUERY =  "ppvRetrieveEventsForCease";
    protected final Log _log = LogManagerFactory.get().find(ProvideCancelPpvOnEvent.class);
    private enum QueryType{
        retrieveProvide,
        retrieveCease,
        deleteSTB;
    }
    /**
     * A missing order action, product or SAM key is only logged at debug level, so SAMKey can stay
     * null and is still bound into the provide query later.
     */
    public ProvideCancelPpvOnEvent(OmOrderAction orderAction) {
        super();
        setCustomerID(orderAction.getcustomerId());
        OmOrderActionImpl oaImpl = (OmOrderActionImpl)OmOrderActionImpl.getOrderActionByUnitId(orderAction.getorderUnitId());
        if(oaImpl == null)
        {
            _log.debug("ProvideCancelPpvOnEvent: Order Action not found");
        }
        else{
            ApTechImpl product = (ApTechImpl)oaImpl.getAPITEM_REL();
            if(product == null)
            {
                _log.debug("ProvideCancelPpvOnEvent: Product not found against the order action");
            }
            else{
                setSAMKey(product.getSamKeyVal());
                if(ActivityServicesImpl.isStringEmpty(getSAMKey())){
                    _log.debug("ProvideCancelPpvOnEvent: Sam key could not be found on product");                    
                }
            }
        }
        
    }
    /**
     * The whole provide path runs inside one session transaction, and the finally block ends it
     * with the commit flag. Every failure branch clears the flag, so the created orders are rolled
     * back. An empty retrieve result also counts as an error.
     */
    public void handleProvideOfSTB(String STBId) throws CihBaseException{
      boolean commit = false;  
      boolean isCancelled = false;
      QueryType QueryParam = QueryType.retrieveProvide; 
      PPVEventsToProvision = new ArrayList<ProvideCancelPPVOrderDetails>();
      int current = 0, next = 0;
      // Set to true before the try, so only the failure paths below can turn the commit into a
      // rollback.
      commit = true;
      setSTBId(STBId);
     try{
         IlSession.startTransaction();
         status = ProvideCancelPpvOnEventSQLHelper(QueryParam);
         if(status != ErrorCode.successCN || orderedPPVListForRetrieve.isEmpty()){
             status = ErrorCode.errorCN;
             commit = false;
             if(_log.canLogError()) 
             {
                 _log.error("ProvideCancelPpvOnEvent::handleProvideOfSTB failed at retrieve Provide Query");
             }
             return;
         }
        
      // Remove the duplicate event (the second and next will be deleted)
        while(current < orderedPPVListForRetrieve.size()){
                next = current + 1;
                while(next < orderedPPVListForRetrieve.size() &&
                orderedPPVListForRetrieve.get(current).getm_eventCode().equals(orderedPPVListForRetrieve.get(next).getm_eventCode())){
                        orderedPPVListForRetrieve.remove(next);
                }
                if(orderedPPVListForRetrieve.get(current).getm_orderStatus().equals("1")){
                        orderedPPVListForRetrieve.remove(current);
                        // doesn't increment the pointer as the next item will become the current when remove executed
                } else {
                        current++;
                }
          }
        
           // Always called with false here, so each remaining row is stored with status "0" and
           // also added to PPVEventsToProvision.
           status = createPPVOrdersAndPPVOrderDetails(isCancelled);
           orderedPPVListForRetrieve.clear();
           if(status != ErrorCode.successCN){
               commit = false;
               return;
           }
           // The details are published only in "Embedded" mode. If publishing fails, the orders
           // already created are rolled back.
           if(PPVEventsToProvision.size() != 0 && "Embedded".equals(RogersInitializer.getPPVorderingWorkingMode()))
           {
               status = PPVInterface.getInstance().provideCancelPpvOrders(PPVEventsToProvision);
               if(status != ErrorCode.successCN){
                   commit = false;
                   if(_log.canLogError()) 
                   {
                       _log.error("ProvideCancelPpvOnEvent::handleProvideOfSTB failed at Publish to ASMS");
                   }
               }  
           }
     }catch(Exception e){
           commit = false;
           // Message 3009 carries the exception onto the session message stack for the caller. The
           // finally block then rolls back.
           IlMessage msg = new IlMessage(3009,e,true); 
           IlSession.getSession().getMessageStack().push(msg);
           status = ErrorCode.errorCN;
     }finally{
         IlSession.endTransaction(commit);
     }
        
    }
    
    /**
     * Unlike the provide path, this opens no session transaction. The delete uses its own
     * connection from the data source. The retrieve step only checks that the box has matching
     * rows before anything is deleted.
     */
    public void handleCeaseOfSTB(String STBId) throws CihBaseException{
       PPVEventsToProvision = new ArrayList<ProvideCancelPPVOrderDetails>(); 
       QueryType QueryParam = QueryType.retrieveCease;
       setSTBId(STBId);
       try{
           status = ProvideCancelPpvOnEventSQLHelper(QueryParam);
           if(status != ErrorCode.successCN || orderedPPVListForRetrieve.isEmpty()){
               status = ErrorCode.errorCN;
               if(_log.canLogError()) 
               {
                   _log.error("ProvideCancelPpvOnEvent::handleCeaseOfSTB failed at retrieving the Cease Query");
               }
               return;
           }
           // The delete goes through retrieveFromDB, which replaces orderedPPVListForRetrieve with
           // an empty list, so the rows read above are not kept.
           QueryParam = QueryType.deleteSTB;
           status = ProvideCancelPpvOnEventSQLHelper(QueryParam);
           if(status != ErrorCode.successCN ){
               if(_log.canLogError()) 
               {
                   _log.error("ProvideCancelPpvOnEvent::handleCeaseOfSTB failed at executing the Delete Query");
               }
               return;
           }        
        }catch(RuntimeException e){
          if(_log.canLogError()) 
          {
              _log.error("ProvideCancelPpvOnEvent::handleCeaseOfSTB" , e);
          }          
        }
        status = ErrorCode.successCN;
    }
    
    /**
     * Builds one new persistent OrderedPPV for each retrieved row. The SAM key becomes the
     * address, the order type is "oPPV", and the order time is the session's connect time. If any
     * object cannot be created, it pushes message 381 and returns errorCN without going on to
     * later rows.
     */
    public ErrorCode createPPVOrdersAndPPVOrderDetails(boolean isCancelled) throws CihBaseException{
        _log.debug("Inside createPPVOrders of ProvideCancelPpvOrdersService");
        ErrorCodeHolder statusHolder = new ErrorCodeHolder();
        m_orderedPPVList =  new ArrayList<OrderedPPV>();
        for(int i=0;i < orderedPPVListForRetrieve.size(); i++)
        {
            OrderedPPV orderedPPV = OrderedPPV.createNewObj(statusHolder);
            if ((orderedPPV == null) || statusHolder.value == ErrorCode.errorCN) {
                IlMessage msg = new IlMessage(381);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            } 
            // The SAM key from the constructor is used for every order, not a value from the
            // retrieved row.
            orderedPPV.setm_addressId(getSAMKey()); 
            orderedPPV.setm_boxControllerId(orderedPPVListForRetrieve.get(i).getm_boxControllerId());
            orderedPPV.setm_customerId(getCustomerID());
            orderedPPV.setm_eventCode(orderedPPVListForRetrieve.get(i).getm_eventCode());
            orderedPPV.setm_orderType("oPPV");        
            orderedPPV.setm_eventEndDateTime(orderedPPVListForRetrieve.get(i).getm_eventEndDateTime());          
            orderedPPV.setm_orderDateTime(IlSession.getSession().getConnectDateTimeVal());
            orderedPPV.setm_stbId(STBId);
            if(!isCancelled){   
                orderedPPV.setm_orderStatus("0");
                orderedPPV.setm_isCancelled(isCancelled);
                AddoPPVOrderDetails(orderedPPV);
            } else {
                orderedPPV.setm_isCancelled(true);
                orderedPPV.setm_orderStatus("1");
                // statusHolder holds the result of the last createNewObj call, so a non-success
                // value there ends the loop early.
                if(statusHolder.value != ErrorCode.successCN) return statusHolder.value;
            }   
            m_orderedPPVList.add(orderedPPV);
            System.out.println("Setting " + (i+1) + " object(s) ends ...");
        }
        _log.debug("m_orderedPPVList size is "+ m_orderedPPVList.size());  
        _log.debug("m_ProvideCanceloPPVOrderDetails size is "+ PPVEventsToProvision.size());
        return ErrorCode.successCN;
    }
    
    /**
     * Copies the order's fields into a provisioning detail with an empty description. It also
     * copies the new order's object ID so the detail can be matched back to the order.
     */
    private void AddoPPVOrderDetails(OrderedPPV orderedPPV) {
        
        ProvideCancelPPVOrderDetails tempObject = new ProvideCancelPPVOrderDetails();
        tempObject.setm_addressId(orderedPPV.getm_addressId());
        tempObject.setm_customerId(orderedPPV.getm_customerId());
        tempObject.setm_stbId(orderedPPV.getm_stbId());
        tempObject.setm_eventCode(orderedPPV.getm_eventCode());
        tempObject.setm_eventDescription("");
         tempObject.setm_EventEndDateTime(orderedPPV.getm_eventEndDateTime());
        tempObject.setm_orderStatus(orderedPPV.getm_orderStatus());
        tempObject.setm_orderType("oPPV");
        tempObject.setm_orderDateTime(orderedPPV.getm_orderDateTime());
        tempObject.setm_objId(orderedPPV.getm_objId());
        PPVEventsToProvision.add(tempObject);
    }
    
    /**
     * Expects date, time and a fractional-seconds part. A string that does not match is logged and
     * gives null rather than an exception.
     */
    public Date parseDate(String dateStr){
        Date date = null;
        try
        {
            DateFormat formatter ; 
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            date = formatter.parse(dateStr); 
        }
        catch(ParseException e)
        {
            if(_log.canLogError()) 
            {
                _log.error("ProvideCancelPPVOnEvent:parseDate: " , e);
            }            
        }
        return date;
    }     

    /**
     * Binds values only for deleteSTB. The other query types bind nothing and still report
     * success. Returns errorCN when statement is null.
     */
    protected ErrorCode addParameters(
            PreparedStatement statement, QueryType QueryParam) {
        ErrorCode errorStatus = ErrorCode.errorCN;
        if (statement == null)
            return errorStatus;
       
        try 
        {
            // Built once from the system date before the switch, so every deleteSTB call binds the
            // moment it was prepared.
            java.sql.Date currentDate = new java.sql.Date(DateTime.getDate().getTime());   
            switch(QueryParam)
            {
            case deleteSTB:
                  statement.setString(1, getCustomerID());                 
                  statement.setString(2, getSTBId());  
                  statement.setDate(3, currentDate);
                  break;
            default:
                  break;
            }
            errorStatus = ErrorCode.successCN;
        }
        catch(SQLException ex)
        {
            if(_log.canLogError())
            {
                _log.error("ProvideCancelPPVOnEvent::addParameters: " , ex); 
            }
            errorStatus = ErrorCode.errorCN;
        }    
        return errorStatus;
    }

    /**
     * Parameters are positional. The cease query gets customer, STB and now, while the provide
     * query gets customer, SAM key, now and STB. Changing the order here requires the same change
     * in the named query.
     */
    protected ErrorCode addParameters(NativeQuery ilQuery, QueryType QueryParam) 
    {
        ErrorCode errorStatus = ErrorCode.errorCN;    
        try {
            switch(QueryParam)
            {
            case retrieveCease:
                ilQuery.addParameter(getCustomerID());                 
                ilQuery.addParameter(getSTBId());  
                ilQuery.addParameter(DateTime.getDate());  
                break;
            case retrieveProvide:
                ilQuery.addParameter(getCustomerID());
                ilQuery.addParameter(getSAMKey());    
                ilQuery.addParameter(DateTime.getDate());  
                ilQuery.addParameter(getSTBId()); 
                break;
            default:
                break;
            }
            errorStatus = ErrorCode.successCN;
        } catch (RuntimeException e) { 
            if(_log.canLogError()) 
            {
                _log.error("ProvideCancelPPVOnEvent::addParameters: " , e);
            }            
            errorStatus = ErrorCode.errorCN;
        }
        return  errorStatus;
    }    
    
    /**
     * Prepares the work for one query type and runs retrieveFromDB only if parameter binding
     * succeeded. deleteSTB opens a JDBC connection and prepares deleteSQL. The two retrieve types
     * look up their named native query instead. Any exception is logged and gives errorCN.
     */
    protected ErrorCode ProvideCancelPpvOnEventSQLHelper(QueryType QueryParam)
    {
         ErrorCode errorStatus = ErrorCode.errorCN;
         Connection connection = null;
         PreparedStatement statement = null;
         IlQueryHolder ilQueryH = new IlQueryHolder( null );
         NativeQuery ilQuery = null;
         try {
             switch(QueryParam){
             case deleteSTB:  
                 connection = OmsDomain.dataSource.getConnection();
                 statement = connection.prepareStatement(deleteSQL);
                 errorStatus = addParameters(statement, QueryParam);
                 break;
             case retrieveCease:
                 errorStatus = ErrorCode.errorCN;
                 // A failed lookup is reported through checkFailedToFindQuery and returns at once.
                 // No connection has been opened on this path.
                 if( ActivityServicesImpl.checkFailedToFindQuery(
                            IlQuery.getTheQuery(PPV_RETRIEVE_FOR_CEASE_QUERY, ilQueryH ), PPV_RETRIEVE_FOR_CEASE_QUERY ))
                 {
                     return ErrorCode.errorCN;
                 }
                 ilQuery = (NativeQuery)ilQueryH.value;
                 if( null == ilQuery )
                     return errorStatus;                 
                 errorStatus = addParameters(ilQuery, QueryParam);                 
                 break;
             case retrieveProvide:
                 errorStatus = ErrorCode.errorCN;
                 if( ActivityServicesImpl.checkFailedToFindQuery(
                            IlQuery.getTheQuery(PPV_RETRIEVE_FOR_PROVIDE_QUERY, ilQueryH ), PPV_RETRIEVE_FOR_PROVIDE_QUERY ))
                 {
                     return ErrorCode.errorCN;
                 }
                 ilQuery = (NativeQuery)ilQueryH.value;
                 if( null == ilQuery )
                     return errorStatus;
                 errorStatus = addParameters(ilQuery, QueryParam);
                 break;
              default:
                   break;
             }
             if(errorStatus == ErrorCode.successCN){
                errorStatus = retrieveFromDB(QueryParam, connection,statement,ilQuery);
             }
            }catch(Exception ex ){  
               _log.error("ProvideCancelPPVOnEvent::ProvideCancelPpvOnEventSQLHelper: ", ex );
               return ErrorCode.errorCN;
            }finally{
                 // Runs on every exit, including the early returns. For the retrieve types,
                 // connection and statement are still null here.
                 DbUtil.closeDbResources(connection, statement, null);
            }   
         return errorStatus;
    }

    /**
     * For deleteSTB, runs the prepared update and reports success whatever the row count,
     * including zero. For the retrieve types, fills orderedPPVListForRetrieve from the native
     * query and returns errorCN if checkQueryFailed reports a failure.
     */
    private ErrorCode retrieveFromDB(QueryType QueryParam, Connection Connection, PreparedStatement statement,
            NativeQuery ilQuery ) 
    {
        ErrorCode errorStatus = ErrorCode.errorCN;
        // Reset before the query type is checked, so any earlier rows are discarded even when
        // nothing is read.
        orderedPPVListForRetrieve = new ArrayList<OrderedPPV>();
        try{
            if(QueryParam.equals(QueryType.deleteSTB)){
                int rowsAffected = statement.executeUpdate();
                _log.debug("The numbers of rows deleted from XTBPPV_EVENT_ORDER: "+rowsAffected);
                errorStatus =  ErrorCode.successCN;
                return errorStatus;
            }
          switch(QueryParam) {
             case retrieveCease: 
                  if(ActivityServicesImpl.checkQueryFailed(
                         ilQuery.executeQuery(orderedPPVListForRetrieve) ,
                          PPV_RETRIEVE_FOR_CEASE_QUERY))
                  {
                      return ErrorCode.errorCN;
                  }
                  break;
              case retrieveProvide:
                  if(ActivityServicesImpl.checkQueryFailed(
                          ilQuery.executeQuery(orderedPPVListForRetrieve) ,
                           PPV_RETRIEVE_FOR_PROVIDE_QUERY))
                   {
                       return ErrorCode.errorCN;
                   }
                  break;       
               default:
                   break;
          }
          errorStatus = ErrorCode.successCN;
         }catch(Exception ex){
                _log.error("ProvideCancelPPVOnEvent::retrieveFromDB: ", ex);
                return ErrorCode.errorCN;
         }
        return errorStatus;
     }
 
    public String getCustomerID() {
        return customerID;
    }
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }
    public String getSAMKey() {
        return SAMKey;
    }
    public void setSAMKey(String key) {
        this.SAMKey = key;
    }
    public String getSTBId() {
        return STBId;
    }
    public void setSTBId(String id) {
        this.STBId = id;
    }   
}
