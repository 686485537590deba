/*
 * Computes the allowed window for a requested service date. The earliest date is today, or the
 * application date for retroactive requests. The latest is the application date (or today) moved
 * forward by a maximum delay in months that depends on customer type and project. When the order
 * action's AP item carries a time zone, both bounds are moved to the end of that day in that zone.
 * Results come back through the date holders, and each failure is reported through handleError or
 * the session message stack, with errorCN returned.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.util.TypedList;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.MarketSegmentTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;

import java.util.Date;
import java.util.TimeZone;

public abstract class FoundationServicesImpl 
	extends mellano.oms.osact.foundation.FoundationServices
{  private static final int getCurrentDateErrorCN = 0 ;
  private static final int applicationDateErrorCN  = 1 ;
  private static final int calcMaxSRDErrorCN       = 2 ;
  private static final int datesCompareErrorCN     = 3 ;
  
  public FoundationServicesImpl() 
  {
  
  }

  /**
   * oMaxSRDdateForCease is not written here; only the minimum and maximum holders receive values.
   */
  public ErrorCode getMinMaxSRDdate ( DateHolder                    oMinSRDdate
                                    , DateHolder                    oMaxSRDdate
                                    , DateHolder                    oMaxSRDdateForCease
                                    , OmOrderUnit                   iOrderAction
                                    , Date                          iApplicationDate
                                    , boolean                       iIsRetroactive
                                    , MarketSegmentTP.MarketSegment customerType
                    			  	                )
  {
  try{
  	Date                   tmpDate        				= null ;
  	Date                   currentDate    				= null ;                                  
    String				   projectId					= null ;
    OmOrderAction		   oa	      					= null ;                                  
    OmOrder				   order						= null ;                                  
     int                   compareResult  				= -2147483647 ;
     DateHolder            tmpDateH                       = new DateHolder ( ) ;
     DateHolder            currentDateH                   = new DateHolder(currentDate);  
  
    // The current date is the base for the minimum date, so nothing else can be computed without
    // it.
    if ( DateTime.getCurrentDate ( currentDateH ) != ErrorCode.successCN )   {
      	currentDate   = currentDateH.value;  
        handleError ( getCurrentDateErrorCN , 0 , new TypedList ( String.class ) );
        return ErrorCode.errorCN;
    }
    currentDate  = currentDateH.value;

    tmpDate = currentDate ;

    // A retroactive request must carry an application date. The clone keeps later use of the
    // result from sharing the caller's Date.
    if ( iIsRetroactive )   {
        if (iApplicationDate == null)   {
            handleError ( applicationDateErrorCN , 0 , new TypedList ( String.class ) );
            return ErrorCode.errorCN;
        }
        tmpDate = ( Date )iApplicationDate.clone ( ) ;
    }
   
	ApTechImpl				apItem					    = null ;
    // Only an OmOrderAction yields an AP item, and thus a time zone. An OmOrder gives just the
    // project id, and any other unit or null leaves both unset.
    if (iOrderAction != null)
	{
		if (iOrderAction instanceof OmOrderAction)
   	    {
       		oa				   = (OmOrderAction)iOrderAction ;
       		projectId		   = oa.getOrderVal(false).getGroupIdVal() ;
       		apItem             = (ApTechImpl)oa.getAPITEM_RELVal();
       	}   
	    else
	   	{
    	   	if (iOrderAction instanceof OmOrder)
    	   	{
            	order		   = (OmOrder)iOrderAction ;
       			projectId	   = order.getGroupIdVal() ;
       		    }
    	   	}
    	}
    String timeZone = "";
    if (apItem != null)
		timeZone = apItem.getTimeZoneIdVal();
	if (timeZone != null && !"".equals(timeZone)) {
		TimeZone tz = TimeZone.getTimeZone(timeZone);
		oMinSRDdate.value = DateTimeImpl.toEndOfDayWithTimeZone(tmpDate, tz);
	}
	else {
		oMinSRDdate.value = tmpDate;
	}	
    // Unlike the minimum, the maximum starts from the application date whenever one is given,
    // retroactive or not; the holder assignment on the next line runs in both cases. Example: with
    // no application date and a delay of 3, the maximum is today plus 3 months.
    if ( iApplicationDate != null )
    	tmpDate = ( Date )iApplicationDate.clone ( ) ;
        tmpDateH.value = tmpDate ;
    if ( DateTime.addMonths ( tmpDateH, getMaxDelayPeriod(customerType, projectId)  ) != ErrorCode.successCN )   {
        handleError ( calcMaxSRDErrorCN , 0 , new TypedList ( String.class ) );
        return ErrorCode.errorCN;
    }
     tmpDate = tmpDateH.value ;
    if (timeZone != null && !"".equals(timeZone)) {
		TimeZone tz = TimeZone.getTimeZone(timeZone);
		oMaxSRDdate.value = DateTimeImpl.toEndOfDayWithTimeZone(tmpDate, tz);
	}
	else {
    	oMaxSRDdate.value = tmpDate;
	}	    
     IntegerHolder				compareResultH			= new IntegerHolder(compareResult);
    if ( DateTime.compareDate ( oMinSRDdate.value, oMaxSRDdate.value, compareResultH ) != ErrorCode.successCN )   {
      	compareResult				= compareResultH.value;            
        handleError ( datesCompareErrorCN , 0 , new TypedList ( String.class ) );
        return ErrorCode.errorCN;
    }
      compareResult				= compareResultH.value;            
    // When the comparison reports a positive result, the maximum is set to the minimum, so both
    // holders then hold the same date.
    if ( compareResult > 0 )
        oMaxSRDdate.value = oMinSRDdate.value ;

    return ErrorCode.successCN;
    
   }catch (Exception e) {
		IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push( msg );
        return ErrorCode.errorCN;
  }
  }
 
  }
