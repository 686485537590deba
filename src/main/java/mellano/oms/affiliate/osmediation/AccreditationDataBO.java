/*
 * Holds the accreditation field definitions for a customer type and accreditation type: each
 * field's position, type, regular expression, domain, valid values, mandatory and default
 * settings, numeric bounds, error message and affected fields. The records are cached permanently
 * and are not transactional. The static retrieval method loads all records for one customer type
 * by query-by-example and returns them sorted by field index, using compareTo.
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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AccreditationDataBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache, 
        NonTransactional, ValueMapFilter, BusinessObject, Comparable<AccreditationDataBO>{
    
    protected static final Log _log = LogManagerFactory.get().find(AccreditationDataBO.class);
    /**
     * The same "ObjName" key constant, under the same name, appears in the other accreditation
     * entity classes.
     */
    public static final String atch$CreditCheckInfo$PrimaryKey = "ObjName";
       
    public abstract String getm_customerType();
    public abstract void setm_customerType(String pVal);
        
    public abstract String getm_accreditationType();
    public abstract void setm_accreditationType(String pVal);
    
    /**
     * This index alone sets the sort order used by compareTo.
     */
    public abstract int getm_fieldIndex();
    public abstract void setm_fieldIndex(int pVal);

    public abstract String getm_actionDescription();
    public abstract void setm_actionDescription(String pVal);

    public abstract String getm_fieldType();
    public abstract void setm_fieldType(String pVal);

    public abstract String getm_regExp();
    public abstract void setm_regExp(String pVal);

    public abstract String getm_domainName();
    public abstract void setm_domainName(String pVal);

    public abstract String[] getm_validValuesArray();
    public abstract void setm_validValuesArray(String[] pVal);

    public abstract String getm_isMandatory();
    public abstract void setm_isMandatory(String pVal);

    public abstract String getm_defaultState();
    public abstract void setm_defaultState(String pVal);

    public abstract String getm_defaultValue();
    public abstract void setm_defaultValue(String pVal);

    /**
     * The numeric lower and upper bounds are stored as longs.
     */
    public abstract long getm_minNum();
    public abstract void setm_minNum(long pVal);

    public abstract long getm_maxNum();
    public abstract void setm_maxNum(long pVal);

    public abstract String getm_validationErrorMsg();
    public abstract void setm_validationErrorMsg(String pVal);

    public abstract String getm_fieldCode();
    public abstract void setm_fieldCode(String pVal);

    /**
     * Maps each affected field to its own nested map, which is untyped here.
     */
    public abstract Map<String, Map> getm_affectedFieldsMap();
    public abstract void setm_affectedFieldsMap(Map<String, Map> pVal);

    /**
     * The example object has only its customer type set, so every row for that customer type
     * matches, whatever its accreditation type. If anything fails, message 391 is pushed onto the
     * session and the rows collected so far, possibly none, are still sorted and returned.
     */
    public static List<AccreditationDataBO> retrieveAccreditationTypesDataByCustType(String customerType) {     
        DataManager dataManager = null;
        List resultSet = new LinkedList();     
        try
        {
            dataManager = DataManagerFactory.get();
            AccreditationDataBO example = (AccreditationDataBO) dataManager.createTemporary(AccreditationDataBO.class);
            example.setm_customerType(customerType);
            dataManager.queryByExample(example, resultSet);
        } catch (Exception e) {
            _log.error("Exception occurred during retrieving data from X_TBACCR_DATA table");
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        _log.info("Retrieving data from X_TBACCR_DATA was done. " + resultSet.size() + " rows was fetched.");  
        // Collections.sort is stable, so fields that share an index keep the order in which the
        // query returned them.
        Collections.sort(resultSet);
        return resultSet;
    }

    /**
     * Integer.compare avoids the overflow that subtracting indexes could cause. For example,
     * comparing 3 with 7 gives a negative value, so the field at index 3 comes first.
     */
    @Override
    public int compareTo(AccreditationDataBO obj) {
        // ascending order by field index
        return Integer.compare(this.getm_fieldIndex(), obj.getm_fieldIndex());
    }
        
}
