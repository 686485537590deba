/*
 * Closes an order action and, before the base activity init runs, registers promotion expirations.
 * It finds the main product, scans every AP item version of its order action, and picks each new
 * price plan whose catalog plan is flagged promote. For each one it computes an end date, moves it
 * to 23:59:59, and checks for an active future request with the same AP id, date and operation
 * code. If none exists, it registers an auto-launch request under its own transaction. The end
 * date is then stored as the plan's requested expiration whether or not a request was registered.
 * Exceptions become message 3009 on the session stack and an errorCN result.
 */
package mellano.oms.phd.osact.foundation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.infra.PHDConstants;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * AutomaticActivity for CloseOrderActionPHD
 */
public abstract class CloseOrderActionPHD extends
    AutomaticActivity
  {

    /**
     * The logger is looked up under the ActivityServicesImpl class, so these entries appear under
     * that class's logger rather than this one.
     */
    private static final Log _log = LogManagerFactory.get().find(
        mellano.oms.cust.osact.general.ActivityServicesImpl.class );

    public static final String atch$CloseOrderActionPHD$PrimaryKey = "ObjName";

    public static IlEntity find( String pk )

    {
      return (IlEntity)DataManagerFactory.get( ).findByPrimaryKey(
          mellano.oms.phd.osact.foundation.CloseOrderActionPHD.class, pk );
    }

    public static IlEntity create( String pk )
        throws DataManagerException
    {
      return (IlEntity)DataManagerFactory.get( ).create(
          mellano.oms.phd.osact.foundation.CloseOrderActionPHD.class, pk );
    }

    /**
     * Runs in three steps: get the product, handle promotions, then run the base init. The first
     * step that fails returns errorCN, so super.init does not run when a promotion step fails.
     */
    protected ErrorCode init(
        BooleanHolder iolsToPromptForm, ActivityCompletionStatusHolder oStatus )
      {
        try {
          final ApItemHolder mApItemHolder = new ApItemHolder( );
          if ( getProduct(mApItemHolder) != ErrorCode.successCN ) return ErrorCode.errorCN;
          
          final ApItem mMainItem     = (ApItem) mApItemHolder.getValue();
          
          if ( handlePromotion(mMainItem) != ErrorCode.successCN)
          	return ErrorCode.errorCN;
          
          if ( super.init( iolsToPromptForm, oStatus ) != ErrorCode.successCN )			
            return ErrorCode.errorCN;
          else
            return ErrorCode.successCN;
         } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
         }
      }
    
    /**
     * Walks every version returned for the main item's order action; the first registerPromotion
     * failure stops the scan and returns errorCN.
     */
    public ErrorCode handlePromotion(final ApItem iMainItem) {
       
       try {
         final ErrorCodeHolder oStatusH = new ErrorCodeHolder( );
         final ListSet tempList =  ApController.getAllVersions(iMainItem.getOrderActionVal(), oStatusH);
         for (Iterator iter = tempList.iterator(); iter.hasNext();) {
           Object obj = iter.next( );
           // Only ApItem entries are considered, and only those that are ApPricePlan instances can
           // trigger a registration.
           if(!(obj instanceof ApItem)) continue;
           
           ApItem component = (ApItem) obj;
           if(component instanceof ApPricePlan)
            {
              
              ApPricePlan pricePlan = (ApPricePlan) component;
              // The cast requires getPcPricePlans to return a PcPricePlan; anything else throws
              // and is reported through the catch below as errorCN.
              PcPricePlan pcPricePlan = (PcPricePlan) pricePlan.getPcPricePlans();
              // Outer Condition check of if 'promote' is set in the PriceCatalog Plan.
              if(pcPricePlan.getisPromote() && pricePlan.isNewItem()) {
                if ( ( this.registerPromotion(iMainItem, pricePlan) ) != ErrorCode.successCN )
                  return ErrorCode.errorCN;
              }
            }
         }
         return ErrorCode.successCN;
        
       } catch (Exception e) {
         IlMessage msg = new IlMessage(3009, e, true );
         IlSession.getSession().getMessageStack().push( msg );
         return ErrorCode.errorCN;
        }
    }

    
    public ErrorCode registerPromotion(final ApItem iMainItem, ApPricePlan iPricePlan) {
      
       try {
         DateHolder oExpDateH = new DateHolder();
         // The end date is computed by ActivityServicesImpl from the price plan and this
         // activity's order action; a non-success result stops before any date is changed.
         if ( (ActivityServicesImpl.calculatePromotionPPEndDate(iPricePlan, oExpDateH, this.getOrderAction())) != ErrorCode.successCN)
           return ErrorCode.errorCN;
         
         boolean isReqToRegister = false;
         String iOperCode = PHDConstants.OperCode;
         Date   expDate  = (Date) oExpDateH.getValue();	
         // This moves the computed date to 23:59:59 of the same day in the JVM's default time
         // zone. It changes the Date object held in oExpDateH, and that one instant is then used
         // for the duplicate check, the registration and the plan's expiration.
         expDate.setHours(23); 
         expDate.setMinutes(59); 
         expDate.setSeconds(59);
                
       // Get Customer Id & install AP id, form the InputString	
         isReqToRegister = this.shouldRegisterRequest(iMainItem.getAPId(), expDate, iOperCode);
         // Registration is skipped when an active request already matches the main AP id, date and
         // operation code, which keeps repeated runs from creating duplicates.
         if ( isReqToRegister ) {
         	String cus_id = iMainItem.getCustomerIdVal() ;
         	String mainApId = iMainItem.getAPId();
         	String delimeter = ";";
         	// For example, customer id C1 and AP id A5 give "C1;A5;" followed by the date as
         	// formatted by DateTime.toGuiTime.
         	String requestInputString = cus_id + delimeter + mainApId+ delimeter+DateTime.toGuiTime(expDate);
         	if ( (registerToAutoLaunch(mainApId,expDate, iOperCode, requestInputString)) != ErrorCode.successCN )
                  return ErrorCode.errorCN;
         };
         // The requested expiration is set even when registration was skipped because a matching
         // request already exists.
         iPricePlan.setRequestedExpirationDateVal(expDate);
         
         _log.info("PB191L OrderAction:"+iMainItem.getOrderActionIdVal()+" | CloseOrderActionPHD::registerPromotion "+
        	" imainItem:"+ iMainItem.getAPIdVal()+"_"+iMainItem.getVersionIdVal() + " pricePlan:"+iPricePlan.getAPId()+ "_"+iPricePlan.getVersionIdVal()+
           " | expDate:"+expDate);
         
         return ErrorCode.successCN;
        
       } catch (Exception e) {
         IlMessage msg = new IlMessage(3009, e, true );
         IlSession.getSession().getMessageStack().push( msg );
         return ErrorCode.errorCN;
        }
    }

    /**
     * The request is scheduled at iStartDate, which registerPromotion passes as the plan's end
     * date. The AP id is stored as the request's step instance id, and that is the field
     * shouldRegisterRequest queries by.
     */
    public ErrorCode registerToAutoLaunch(String iApId,Date iStartDate, String iOperCode,String iInputString) {
      
       // The flag stays true only if the request is both created and tagged. Every failure path,
       // including an exception, sets it false before the finally block ends the transaction.
       boolean transactionInd = true;
       
       try
       {
         IlSession.startTransaction( );
         
         // Register a Promotion Request on the Platform
         final FutureRequest futureRequest = (FutureRequest) AutoLaunch.registerRequest( iStartDate, iOperCode, iInputString );
         // A null request means nothing was registered; message 24 is pushed and the transaction
         // ends with false.
         if ( futureRequest == null ) {
            transactionInd = false;
            IlMessage msg = new IlMessage(24,"");
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
         }
         
         // Set Future Request with ApItemId
         ErrorCode errorCode = futureRequest.setStepInstanceId( iApId );
         if ( errorCode != ErrorCode.successCN ) {
            transactionInd = false;
            final IlMessage msg = new IlMessage( 24 );
            IlSession.getSession( ).getMessageStack( ).push( msg );
            return ErrorCode.errorCN;
         }
         return ErrorCode.successCN;
        
       }
       catch (Exception e) {
            transactionInd	= false;
            final IlMessage msg = new IlMessage(3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
       finally {
        	// Runs on every path, so the transaction opened above is always ended, with the flag
        	// deciding its outcome.
        	IlSession.endTransaction(transactionInd);
       	}
    }

   /**
    * Builds a temporary FutureRequest as a query-by-example template with step instance id, start
    * date, operation code and status AC. It returns false if any stored request matches. Errors
    * from creating the template or running the query are only pushed as message 3009. If the query
    * fails, the list stays empty and the result is true.
    */
   public boolean shouldRegisterRequest(String iApId, Date iStartDate, String iOperCode) {
        List objList = new TypedList(Object.class);
      
        DataManager dm = DataManagerFactory.get(); 
        FutureRequest example = null;
        
       try {
           example = (FutureRequest) dm.createTemporary(FutureRequest.class);
       } catch ( DataManagerException e1 )
         {         	
           final IlMessage msg = new IlMessage(3009, e1, true);
           IlSession.getSession().getMessageStack().push( msg );	
         } 
        
        if (null != example) {
    		example.setStepInstanceId(iApId);
            example.setStartDate(iStartDate);
            example.setOperationCode(iOperCode);
            example.setRequestStatus(RequestStatusTP.AC);
        }
        
        try {
            dm.queryByExample(example, objList);
        } 
        catch (DataManagerException e)
        	{
	           final IlMessage msg = new IlMessage(3009, e, true);
	           IlSession.getSession().getMessageStack().push( msg );
     		}
        // Any match, whatever its count, means an active request already exists, so the method
        // answers false.
        if (objList != null && !objList.isEmpty()) {
            return false;
        }
        return true;
   }
   
   /**
    * Queries active requests the same way as shouldRegisterRequest, then looks at the fourth
    * ';'-separated field of each match's operation input.
    */
   public boolean shouldRegisterRequestForComponent(String iApId, Date iStartDate, String iOperCode, String tempCompApID) {
       final List<FutureRequest> objList = new TypedList( Object.class );
      
        DataManager dm = DataManagerFactory.get(); 
        FutureRequest example = null;
        
       try {
           example = (FutureRequest) dm.createTemporary(FutureRequest.class);
       } catch ( DataManagerException e1 )
         {         	
           final IlMessage msg = new IlMessage(3009, e1, true);
           IlSession.getSession().getMessageStack().push( msg );	
         } 
        
        if (null != example) {
     	   example.setStepInstanceId(iApId);
           example.setStartDate(iStartDate);
           example.setOperationCode(iOperCode);
           example.setRequestStatus(RequestStatusTP.AC);
        }
        
       try {
           dm.queryByExample(example, objList);
       } 
       catch (DataManagerException e)
       	{
	           final IlMessage msg = new IlMessage(3009, e, true);
	           IlSession.getSession().getMessageStack().push( msg );
    		}
       if (objList != null && !objList.isEmpty()) {
    	   for (FutureRequest req : objList) {
    	   // Matches whose input has fewer than four fields, or an empty fourth field, are skipped
    	   // by both tests.
    	   String [] input = req.getOperationInput().split(";");
    	   // The first match with a non-empty fourth field decides the result. For example, with
    	   // tempCompApID "A9", an input "C1;A5;d;A8" returns true, while "C1;A5;d;A9" returns
    	   // false.
    	   if(input.length>=4 && !input[3].isEmpty() && !input[3].equals(tempCompApID)) {
    		   return true;
    	   }
    	   if(input.length>=4 && !input[3].isEmpty() && input[3].equals(tempCompApID) )
    		   return false;
    	   
    	   }
           
       }
       // Returns true when there are no matches, or when no match carries a non-empty fourth
       // field.
       return true;
       
  }

  }
