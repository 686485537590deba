/*
 * A persistent schedule entry for a pay-per-view event on a box controller, with code, price,
 * category, rating, start, end and cancel times, channels and status. The accessors are abstract
 * and are supplied by the data manager, which also loads and creates entries by primary key. Two
 * static finders look up a named native query, bind parameters in order, and fill a list owned by
 * the caller.
 */
package mellano.oms.cust.ppv;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.NativeQuery;

import java.util.Date;
import java.util.List;

public abstract  class SchedulePPV extends IlEntity implements Persistent
{
    /**
     * Names the field that serves as the primary key for find and create.
     */
    public static final String atch$SchedulePPV$PrimaryKey = "ObjName";
    private static final String PPV_SCHEDULE_BY_BOX_CONTROLLER_ID_QUERY = "ppvScheduleBy_BoxControllerId";
  private static final String PPV_SCHEDULE_BY_EVENTCODE_BOXID_ENDTIME_QUERY = "ppvScheduleBy_EventCode_BoxId_EndTime";

    /**
     * Delegates to the data manager and casts the result to SchedulePPV.
     */
    public static SchedulePPV find(String pk)
    {
        return (SchedulePPV) 
        DataManagerFactory.get().findByPrimaryKey(SchedulePPV.class, pk);
    }

    /**
     * The data manager may throw DataManagerException, which is passed on to the caller.
     */
    public static SchedulePPV create(String pk) throws DataManagerException
    {
        return (SchedulePPV) DataManagerFactory.get().create(SchedulePPV.class, pk);
    }
    
    public abstract String getm_eventCode();
    public abstract void setm_eventCode(String value);
    public abstract String getm_boxControllerId();
    public abstract void setm_boxControllerId(String value);
    public abstract String getm_eventDescription();
    public abstract void setm_eventDescription(String value);
    public abstract double getm_eventPrice();
    public abstract void setm_eventPrice(double value);
    public abstract String getm_eventCategory();
    public abstract void setm_eventCategory(String value);
    public abstract String getm_eventRating();
    public abstract void setm_eventRating(String value);
    public abstract Date getm_eventStartDateTime();
    public abstract void setm_eventStartDateTime(Date value);
    public abstract Date getm_eventEndDateTime();
    public abstract void setm_eventEndDateTime(Date value);
    public abstract String getm_virtualChannelNumber();
    public abstract void setm_virtualChannelNumber(String value);
    public abstract String getm_physicalChannelNumber();
    public abstract void setm_physicalChannelNumber(String value);
    public abstract Date getm_eventCancelDateTime();
    public abstract void setm_eventCancelDateTime(Date value);
    public abstract String getm_eventPackageInd();
    public abstract void setm_eventPackageInd(String value);
    public abstract String getm_eventProviderInd();
    public abstract void setm_eventProviderInd(String value);
    public abstract String getm_status();
    public abstract void setm_status(String value);
    
        
    
    /**
     * A null or empty box controller ID returns errorCN before any query lookup. Otherwise the ID
     * and the current date are bound in that order. Matching rows are added to retSchedulePPV, and
     * errorCN is returned if the query cannot be found or fails.
     */
    public static ErrorCode findActivePPVScheduleBy_BoxControllerId(String boxControllerId , List<SchedulePPV> retSchedulePPV) {
        if(null == boxControllerId || boxControllerId.length() == 0)
            return ErrorCode.errorCN;

        IlQueryHolder ilQueryH = new IlQueryHolder( null );
        if( ActivityServicesImpl.checkFailedToFindQuery(
                IlQuery.getTheQuery(PPV_SCHEDULE_BY_BOX_CONTROLLER_ID_QUERY, ilQueryH ), PPV_SCHEDULE_BY_BOX_CONTROLLER_ID_QUERY ) )
            return ErrorCode.errorCN;
        NativeQuery ilQuery = (NativeQuery)ilQueryH.value;
        if( null == ilQuery )
            return ErrorCode.errorCN;
        ilQuery.addParameter(boxControllerId);
        ilQuery.addParameter(DateTime.getDate());     
        
        if( ActivityServicesImpl.checkQueryFailed(
                ilQuery.executeQuery(retSchedulePPV), PPV_SCHEDULE_BY_BOX_CONTROLLER_ID_QUERY ) )
            return ErrorCode.errorCN;
        return ErrorCode.successCN;                
    }
    
    
    /**
     * Only the box controller ID is checked. A null eventCode or eventEndDateTime is passed on to
     * the query unchecked.
     */
    public static ErrorCode findActivePPVScheduleBy_EventCode_BoxId_EndTime(String eventCode, String boxControllerId, Date eventEndDateTime ,List<SchedulePPV> retSchedulePPV) {
        if(null == boxControllerId || boxControllerId.length() == 0)
            return ErrorCode.errorCN;
        IlQueryHolder ilQueryH = new IlQueryHolder( null );
        if( ActivityServicesImpl.checkFailedToFindQuery(
            IlQuery.getTheQuery(PPV_SCHEDULE_BY_EVENTCODE_BOXID_ENDTIME_QUERY, ilQueryH ), PPV_SCHEDULE_BY_EVENTCODE_BOXID_ENDTIME_QUERY ) )
            return ErrorCode.errorCN;
        NativeQuery ilQuery = (NativeQuery)ilQueryH.value;
        if( null == ilQuery )
          return ErrorCode.errorCN;
        // Bound positionally as event code, box controller ID and end time, and the named query
        // must use the same order.
        ilQuery.addParameter(eventCode);
        ilQuery.addParameter(boxControllerId);
        ilQuery.addParameter(eventEndDateTime);
        
        if( ActivityServicesImpl.checkQueryFailed(
            ilQuery.executeQuery(retSchedulePPV), PPV_SCHEDULE_BY_EVENTCODE_BOXID_ENDTIME_QUERY ) )
            return ErrorCode.errorCN;
        return ErrorCode.successCN;
    }
}
