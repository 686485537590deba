/*
 * Entity implementation keyed by ObjName: find and create hand that key to the data manager,
 * onCreate resets the move-child attributes, and isValidExecutionDate checks the execution date
 * against the activity's current date. Validation failures push a message onto the session stack
 * and return false rather than throwing.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.Domain;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.StringTranslationTP;
import mellano.oms.osact.foundation.OrderActionRetroactiveTab;
import mellano.oms.osact.foundation.UpdateOrderActionAttributes;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * This is an implementation of
 * mellano.oms.osact.foundation.OrderActionRetroactiveTab
 */
public abstract class OrderActionRetroactiveTabImpl
    extends OrderActionRetroactiveTab
{
    public static final String atch$OrderActionRetroactiveTabImpl$PrimaryKey =
        "ObjName";

    /**
     * Finds an instance by primary key
     * @param objName ObjName
     * @return OrderActionRetroactiveTabImpl
     */
    public static IlEntity
        find(java.lang.String objName
            )
    {
    // Lookup goes through the shared data manager by primary key, and the result is cast to
    // IlEntity for callers.
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OrderActionRetroactiveTabImpl.class,

            objName
        );
    }

    /**
     * Creates an instance by primary key
     * @param objName ObjName
     * @return OrderActionRetroactiveTabImpl
     */
    public static IlEntity
        create(java.lang.String objName
            )
        throws DataManagerException

    {
    return (IlEntity)DataManagerFactory.get().create(OrderActionRetroactiveTabImpl.class,

            objName
        );
    }

    /**
     * Initializes the move child order action attributes on creation.
     */
    public void onCreate() 
    {
        // Base initialization runs first, then every new record starts as not a move child and
        // with no parent order action.
        super.onCreate();
        setm_isMoveChildOA(false);
        setm_parentOA(null);
    }

    /**This method is used to validate the execution date.
     * @return true: if the execution date entered if valid false:otherwise
     */
    protected boolean isValidExecutionDate(){
      try
      {
        final StringTranslationTP.StringTranslation execDate = StringTranslationTP.ED;
        String translatedStr = null;
        Date lCurrentDate = null;
        // Placeholder only; it is overwritten by the comparison result before it is read.
        int lCompareResult = -2147483647;
        List msgParams = new TypedList(String.class);
        
        
        Date lExecutionDate = getExecutionDate();
        
        UpdateOrderActionAttributes lAct = (UpdateOrderActionAttributes)getactivityObjRef();
        // A missing execution date pushes message 779 with error severity, using the decoded ED
        // translation as its single parameter.
        if (lExecutionDate == null) {
          translatedStr = Domain.getDecodeByValidValue(execDate);
          msgParams.add(translatedStr);
          IlMessage msg = new IlMessage(779,msgParams);
          msg.setErrorSeverity(ErrorCode.errorCN);
          IlSession.getSession().getMESSAGE_STACKVal().push(msg);
          return false;
        }
        
        final DateHolder lCurrentDateH = new DateHolder(lCurrentDate);
        // If the activity cannot supply the current date, the check fails without pushing a
        // message of its own.
        if (lAct.getCurrentDate(lCurrentDateH) != ErrorCode.successCN) {
          lCurrentDate = lCurrentDateH.value;
          return false;
        }
        lCurrentDate = lCurrentDateH.value;
        
        final IntegerHolder lCompareResultH = new IntegerHolder(lCompareResult);
        // The time zone comes from the order action's item, and the same zone is applied to both
        // dates, so the comparison uses one zone.
        ApTechImpl item= (ApTechImpl)getm_orderAction().getAPITEM_RELVal();
        String timeZoneId = item.getTimeZoneIdVal();
        lCompareResultH.value = DateTimeImpl.compareDateWithTZ(lExecutionDate, TimeZone.getTimeZone(timeZoneId), lCurrentDate, TimeZone.getTimeZone(timeZoneId));
        lCompareResult = lCompareResultH.value;
        
        // A result of zero or less accepts the date; any other result pushes message 798 with an
        // empty parameter list and returns false.
        if ( lCompareResult <= 0) {
          return true;
        }
        IlSession.getSession().getMESSAGE_STACKVal().push(798,new TypedList(String.class),null,null,null, null,0);
        return false;
      }catch(Exception e){
        // Any exception, including a failed cast of the activity or item, is wrapped in message
        // 3009 and makes the date invalid.
        IlMessage msg = new IlMessage(3009,e,true);
        IlSession.getSession().getMessageStack().push(msg);
        return false;
      }
    } // isValidExecutionDate
}
