package mellano.oms.cust.osact.foundation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;

import java.util.ArrayList;

/**
 * This is impl method class for NotifMethods
 */
public abstract class NotifMethods
    extends IlEntity
    implements BusinessObject,
               Persistent,
               UsesCachePermanentObjectCache,
               NonTransactional,
               ValueMapFilter
{
    /**
     * Instances are looked up and created by this single string key; filterTwoKeysToObjName builds
     * it from two parts.
     */
    public static final String atch$NotifMethods$PrimaryKey =
        "ObjName";

    static final NotifMethods[] EMPTY_NOTIF_METHOD_ARRAY = new NotifMethods[0];
    /**
     * Joins the two key parts into one ObjName. Nothing is escaped, so ("a__b", "c") and ("a",
     * "b__c") both give "a__b__c".
     */
    private static final String KEY_DELIMITER = "__";

    /**
     * Returns the value for attribute enable
     * @return enable
     */
    public abstract boolean ism_enable();

    /**
     * Sets the value for attribute enable
     * @param value enable
     */
    public abstract void setm_enable(boolean value);

    /**
     * Returns the value for attribute notifMethodCode
     * @return notifMethodCode
     */
    public abstract java.lang.String getm_notifMethodCode();

    /**
     * Sets the value for attribute notifMethodCode
     * @param value notifMethodCode
     */
    public abstract void setm_notifMethodCode(java.lang.String value);

    /**
     * Returns the value for attribute notifMethodText
     * @return notifMethodText
     */
    public abstract java.lang.String getm_notifMethodText();

    /**
     * Sets the value for attribute notifMethodText
     * @param value notifMethodText
     */
    public abstract void setm_notifMethodText(java.lang.String value);

    /**
     * Returns the value for attribute language
     * @return language
     */
    public abstract java.lang.String getm_language();

    /**
     * Sets the value for attribute language
     * @param value language
     */
    public abstract void setm_language(java.lang.String value);

    /**
     * Finds an instance by primary key
     * @param objName ObjName
     * @return NotifMethods
     */
    public static IlEntity
        find(java.lang.String objName
            )
    {
    // Searches by ObjName only. equals below ignores ObjName and compares the attribute values
    // instead.
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(NotifMethods.class,

            objName
        );
    }

    /**
     * Creates an instance by primary key
     * @param objName ObjName
     * @return NotifMethods
     */
    public static IlEntity
        create(java.lang.String objName
            )
        throws DataManagerException

    {
    return (IlEntity)DataManagerFactory.get().create(NotifMethods.class,

            objName
        );
    }

    /**
     * Method for ValueMapFilters
     * @return java.lang.String
     */
    public static java.lang.String
        filterTwoKeysToObjName(java.lang.String primaryKey1,
            java.lang.String primaryKey2
        )
    {
        // Example: ("x", "y") gives "x__y". A null part becomes the text "null" under Java string
        // concatenation.
        return primaryKey1 +
            KEY_DELIMITER +
            primaryKey2;
    }

   /**
    * Checks if 2 instances are equal
    * @param object The object to compare to
    * @return Valid value
    */
    public boolean equals(
    Object object)
    {
        // Only another NotifMethods can be equal. The null check comes first so the instanceof
        // test and the cast never see null.
        if(null == object || !(object instanceof NotifMethods) )
        {
            return false;
        }

    NotifMethods toCompare = (NotifMethods) object; 

    // Two nulls count as equal for each string attribute. A null on only one side makes the
    // objects unequal.
    if (ism_enable() != toCompare.ism_enable()){
        return false;
    }

    if (this.getm_notifMethodCode() == null && toCompare.getm_notifMethodCode() != null){
        return false;
    }
    if(this.getm_notifMethodCode() != null && toCompare.getm_notifMethodCode() == null){
        return false;
    }

    if (this.getm_notifMethodCode() != null && !this.getm_notifMethodCode().equals(toCompare.getm_notifMethodCode())){
        return false;
    }

    if (this.getm_notifMethodText() == null && toCompare.getm_notifMethodText() != null){
        return false;
    }
    if(this.getm_notifMethodText() != null && toCompare.getm_notifMethodText() == null){
        return false;
    }

    if (this.getm_notifMethodText() != null && !this.getm_notifMethodText().equals(toCompare.getm_notifMethodText())){
        return false;
    }

    if (this.getm_language() == null && toCompare.getm_language() != null){
        return false;
    }
    if(this.getm_language() != null && toCompare.getm_language() == null){
        return false;
    } 
    if (this.getm_language() != null && !this.getm_language().equals(toCompare.getm_language())){
        return false;
    }

    return true;

    }

   /**
    * Generate hashcode for the object
    * @return int
    */
    public int hashCode()
    {

        // Uses only language and code. Objects that are equal by equals share both values, so they
        // get the same hash. A null value counts as 0.
        return (this.getm_language() == null ? 0 : this.getm_language().hashCode())
            + (this.getm_notifMethodCode() == null ? 0 : this.getm_notifMethodCode().hashCode());
 
    }

    /**
     * Retrieves the notification methods for the language of the current session.
     * @return the notification methods, or null if the query failed
     */
    public static synchronized NotifMethods[] getNotifMethods()
    {
         if (EMPTY_NOTIF_METHOD_ARRAY.length > 0){
             return EMPTY_NOTIF_METHOD_ARRAY;
         } else { // query the DB
             long startTime=0L;
             // Timing is taken only when performance logging is on. Otherwise startTime stays 0
             // and is never read.
             if(OrderSummaryActivityImplHelper.plog.canLogPerformance())           
             {
                 startTime = System.currentTimeMillis();
             }

             IlQueryHolder ilQueryH = new IlQueryHolder(null);
             // A missing query definition gives null, not an empty array. Callers must tell a
             // failure apart from "no methods".
             if( ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery("getNotificationMethodsX_TBNOTIF",ilQueryH),"getNotificationMethodsX_TBNOTIF")) {
                 return null;
             }
             NativeQuery ilQuery = (NativeQuery)ilQueryH.value;
             if( ilQuery == null) {
                 return null;
             }
             // Rows are filtered by the language of the current session's locale. Sessions with
             // different locales get different lists.
             String language = IlSession.getSession().getLocale().getLanguage();
             // set parameters
             ilQuery.addParameter(language);
             // Execute the query
             ArrayList<NotifMethods> resultList = new ArrayList<NotifMethods>();
             // A failed execution also returns null. Any rows already placed in resultList are
             // dropped.
             if( ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(resultList),"getNotificationMethodsX_TBNOTIF")){
                 return null;
             }
             // Get the results
             NotifMethods[] notifMethods = resultList.toArray(EMPTY_NOTIF_METHOD_ARRAY);
             if(OrderSummaryActivityImplHelper.plog.canLogPerformance())           
             {
                 long elapsedTime = System.currentTimeMillis()-startTime;
                 OrderSummaryActivityImplHelper.plog.performance(elapsedTime,"OrderSummaryActivityImplHelper::getNotifMethods");
             }

     
              // With no rows this is an empty array, not null.
              return notifMethods;
          } // end of else
     } //end of getNotifMethods()


} //end of class file
