/*
 * Moves a scheduled future request to a new start date inside its own session and transaction. It
 * switches to an activity session, starts transaction handling, shifts the date to the next
 * business day when auto business-calendar use is on and the date falls outside business hours,
 * and then sets the start date on the request looked up by id. The finally block ends the
 * transaction and restores the previous session, and errors are reported on the session message
 * stack.
 */
package mellano.oms.cust.ocs;

import mellano.epi.calendar.CalendarManagerFactory;
import mellano.ofc.process.ActivityManager;
import mellano.oms.bpaproxy.AutoLaunchManager;
import mellano.oms.bpaproxy.AutoLaunchScan;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsBizCalendar;
import mellano.oms.ocs.AutoLaunch;

import java.util.Date;

public abstract class AutoLaunchImpl extends AutoLaunch {

    /**
     * Returns successCN only when the transaction starts, the request is found and updated, and
     * ending the transaction succeeds.
     */
    public static ErrorCode scheduleRequest(String iRequestId,
            Date iNewDate, String calendarName) {
        
        IlSession prevSession = null;
        ErrorCode status = ErrorCode.successCN;
        
        try {
            prevSession = ActivityManager.getInstance().setSessionAndGetPrevSession();

            status = ActivityServicesImpl.getInst().startTransactionHandling(
                    AutoLaunchImpl.class);
            
            if (status == ErrorCode.successCN) {                
                Date availableStartDate = iNewDate;

                if (AutoLaunchScan.autoUseBusCal || AutoLaunchManager.autoUseBusCal) {
                    // The named calendar, or the default one when no name was passed.
                    Object cal = calendarName!=null ? CalendarManagerFactory.get().find(calendarName) : CalendarManagerFactory.get().find();
                    
                   // The named calendar, or the default one, must be an OmsBizCalendar; otherwise
                   // message 3102 is pushed and the thrown exception is turned into message 3009
                   // and errorCN by the catch below.
                   if(!(cal instanceof OmsBizCalendar)){
                       IlMessage msg = new IlMessage(3102);
                       IlSession.getSession().getMessageStack().push(msg);
                       throw new Exception(msg.getMsgText());
                   }
                    
                   OmsBizCalendar calendar = (OmsBizCalendar) cal;
                   // A date that is a business day within working hours is kept; any other date is
                   // replaced by nextBizDay(iNewDate, true).
                   if (! calendar.isBizDayAndWorkingHour(iNewDate)) {
                       availableStartDate = calendar.nextBizDay(iNewDate, true);
                   }
                }

                // look up the request and set its new start date
                if (iRequestId == null) return ErrorCode.errorCN;
                
                // A null id or an unknown request returns errorCN while status is still successCN,
                // so the finally block still ends the transaction with true.
                FutureRequest lReqObj = AutoLaunch.getInstance().getRequestByRequestId(iRequestId);                
                
                if (lReqObj == null) {
                    return ErrorCode.errorCN;
                } else{
                    lReqObj.setStartDate(availableStartDate);
                }
            } else {
                return ErrorCode.errorCN;
            }

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } finally {
            // The transaction is ended only when it was started successfully; if ending fails, the
            // return in finally replaces whatever the try or catch returned with errorCN.
            boolean endFailed = false;
            if (status == ErrorCode.successCN) {
                if (ActivityServicesImpl.getInst().endTransactionHandling(true,
                        AutoLaunchImpl.class) != ErrorCode.successCN) {
                    endFailed = true;
                }
            }

            // The previous session is restored on every path, including after an exception.
            if (null != prevSession) {
                ActivityManager.getInstance()
                        .unsetCurrSessionAndSetPrevSession(prevSession);
            }
            if (endFailed) {
                return ErrorCode.errorCN;
            }
        }
    }
}
