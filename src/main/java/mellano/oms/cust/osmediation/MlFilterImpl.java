/*
 * Converts between composite object-name strings and the key fields of database rows, and provides
 * small lookup helpers for the mediation layer. Multi-key names join their parts with a double
 * underscore. The regular expressions compiled once in the static block split such names back into
 * three to eight parts, and helper methods copy those parts into the setters of specific row
 * types. Each shared matcher is locked while it matches and its groups are read, because the
 * groups come from the last match held inside that object. Failures are pushed as message 3009
 * onto the current session's message stack; some methods then rethrow, while others return a
 * default.
 */
package mellano.oms.cust.osmediation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.RE;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.osmediation.db.X_TBSPECIAL_INDICATOR;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cust.infra.db.X_EQUIPMENT_MOVEMENT;
import mellano.oms.cust.infra.db.X_INVENTORY_MAPPING;
import mellano.oms.cust.osmediation.db.X_TBACTIVITY_CASE_TYPES;
import mellano.oms.cust.serviceability.ServiceabilityInfo;
import mellano.oms.cust.serviceability.db.X_TBSALABILITY_INC;
import mellano.oms.cust.serviceability.db.X_TBSERVICE_CAPACITY;
import mellano.oms.cust.serviceability.db.X_TBSERVICE_INFO;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.FinancialAccount;
import mellano.oms.osmediation.MlFilter;
import mellano.oms.pc.Pcfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from find and create, which load or make persistent instances keyed by ObjName through the
 * data manager, every member is a static helper.
 */
public abstract class MlFilterImpl extends MlFilter implements ValueMapFilter {
    /**
     * the primary key of the entity
     */
    public static final String atch$MlFilterImpl$PrimaryKey = "ObjName";

    /**
     * The (.*) groups are greedy, so extra separators fall into the earlier groups: "a__b__c__d"
     * against this pattern gives "a__b", "c" and "d". A name with fewer separators than the
     * pattern needs does not match at all.
     */
    private static final String THREE_KEYS_TO_objName = "^(.*)__(.*)__(.*)$";

    private static final String FOUR_KEYS_TO_objName = "^(.*)__(.*)__(.*)__(.*)$";

    private static final String FIVE_KEYS_TO_objName = "^(.*)__(.*)__(.*)__(.*)__(.*)$";

    private static final String SIX_KEYS_TO_objName = "^(.*)__(.*)__(.*)__(.*)__(.*)__(.*)$";

    private static final String SEVEN_KEYS_TO_objName = "^(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)$";

    private static final String EIGHT_KEYS_TO_objName = "^(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)__(.*)$";

    /**
     * Each matcher is shared by all threads and holds its last match, so every use synchronizes on
     * the instance from match through the last getParen.
     */
    private static RE threeKeysToObjName = null;

    private static RE fourKeysToObjName = null;

    private static RE fiveKeysToObjName = null;

    private static RE sixKeysToObjName = null;

    private static RE sevenKeysToObjName = null;

    private static RE eightKeysToObjName = null;

    /**
     * If compiling a pattern throws, no exception leaves the initializer: the error is only pushed
     * to the session message stack, and that pattern's field and any after it stay null.
     */
    static
    {
        // create the regexp
        try
        {
            threeKeysToObjName = new RE(THREE_KEYS_TO_objName);
            fourKeysToObjName = new RE(FOUR_KEYS_TO_objName);
            fiveKeysToObjName = new RE(FIVE_KEYS_TO_objName);
            sixKeysToObjName = new RE(SIX_KEYS_TO_objName);
            sevenKeysToObjName = new RE(SEVEN_KEYS_TO_objName);
            eightKeysToObjName = new RE(EIGHT_KEYS_TO_objName);
        } catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * Looks up the instance whose primary key (ObjName) equals pk through the global data manager
     * and casts the result to IlEntity.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(
                MlFilterImpl.class, pk);
    }

    /**
     * Creates a new persistent instance with the given primary key. Data manager failures
     * propagate to the caller as DataManagerException.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create(MlFilterImpl.class, pk);
    }

    /**
     * Loads the credit record keyed by the customer ID through an object holder. On any exception
     * it logs and returns null instead of throwing.
     */
    public static CreditInfoImpl customerID2CreditInfoImpl(String id)
    {
        CreditInfoImpl creditInfo = null;
        try
        {
            AnyObjectHolder anyObjH = new AnyObjectHolder();
            IlQuery.getEntityByKey(CreditInfoImpl.class, id, anyObjH);
            creditInfo = (CreditInfoImpl)anyObjH.value;
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return creditInfo;
    }

    /**
     * Inverse of customerID2CreditInfoImpl: returns the record's customer ID, or null for a null
     * record.
     */
    public static String CreditInfoImpl2customerID(CreditInfoImpl creditInfo)
    {
        if (creditInfo != null)
        {
            return creditInfo.get_mCustomerID();
        }
        return null;
    }

    public static void objNametoServiceCodeAndSamKey(String parObjName, X_TBSERVICE_INFO objX_TBSERVICE_INFO) throws Exception {
        // The split runs before the null check, so a split failure propagates even when there is
        // no row to fill. With a row, the first part becomes the SAM key and the second the
        // external service code.
        String[] arr = Pcfilter.objNameToTwoKeys(parObjName);
        if (objX_TBSERVICE_INFO == null)
            return;
        objX_TBSERVICE_INFO.setSAM_KEY(arr[0]);
        objX_TBSERVICE_INFO.setEXT_SERVICE_CODE(arr[1]);
    }

    /**
     * Queries serviceability rows by example, using a temporary instance with only the SAM key
     * set. The result is never null: it is empty when nothing matches or when the query throws,
     * and the error is logged in that second case.
     */
    public static List<ServiceabilityInfo> getServiceInfoList(String samKeyDBStr)
    {
        List<ServiceabilityInfo> ret = new ArrayList<ServiceabilityInfo>();
        try
        {
           DataManager dm = DataManagerFactory.get();
           ServiceabilityInfo example = (ServiceabilityInfo) dm.createTemporary(ServiceabilityInfo.class);
           example.setSAMKey(samKeyDBStr);
           dm.queryByExample(example, ret);
           if(ret != null && ret.size() != 0) return ret;
           return new ArrayList<ServiceabilityInfo>();
        }
        catch(Exception ex)
        {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
        }
        return new ArrayList<ServiceabilityInfo>();
    }

    /**
     * True only for X_TBSALABILITY_INC instances; a null argument gives false, because instanceof
     * is false for null.
     */
    public static boolean isIncludedIndicator(Object obj)
    {
        if (obj instanceof X_TBSALABILITY_INC)
        {
            return true;
        }
        return false;
    }

    /**
     * Joins the three keys with "__", the reverse of the three-key split: ("A","B","C") gives
     * "A__B__C". If any key is null the result is null. Empty strings are kept, so ("","","")
     * gives "____".
     */
    public static String threeKeysToObjName(String io_key1, String io_key2,
            String io_key3)
    {
        String o_key = null;
        if ( (io_key1 == null) || (io_key2 == null) || (io_key3 == null))
        {
            return o_key;
        }
        else
        {
            o_key = io_key1 + "__"
                    + io_key2 + "__"
                    + io_key3;
        }
        return o_key;
    }

    /**
     * Splits the name into channel lineup and component code. Any failure, including a null row,
     * is logged and swallowed, so the caller cannot tell whether the row was filled.
     */
    public static void filterObjNameToTwoKeys(String parObjName,
            X_TBSERVICE_CAPACITY objTable) 
    {
        try
        {
            String[] twoKeys = ApFilter.objNameToTwoKeys(parObjName);
            objTable.setCHANNEL_LINEUP(twoKeys[0]);
            objTable.setCOMPONENT_CODE(twoKeys[1]);
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * Returns four parts: "a__b__c__d" gives a, b, c, d. All four stay null when the name is null,
     * empty or has too few separators. Exceptions are logged and rethrown.
     */
    public static String[] objNameToFourKeys(String objName) throws Exception {
                String[] fourKeys = {null, null, null, null};
            try{
           if (Utils.isNullOrEmpty(objName))
                    return fourKeys;
           synchronized (fourKeysToObjName) {
           if (fourKeysToObjName.match(objName))
           {
                fourKeys[0] = fourKeysToObjName.getParen(1);
                fourKeys[1] = fourKeysToObjName.getParen(2);
                fourKeys[2] = fourKeysToObjName.getParen(3);
                fourKeys[3] = fourKeysToObjName.getParen(4);
           }
           }

           return fourKeys;
        }
        catch(Exception ex)
        {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
        }
    }

    /**
     * Same contract as the four-key split, with six parts and all six left null when there is no
     * match.
     */
    public static String[] objNameToSixKeys(String objName) throws Exception {
        String[] sixKeys = {null, null, null, null, null, null};
          try{
        if (Utils.isNullOrEmpty(objName))
                return sixKeys;
        synchronized (sixKeysToObjName) {
        if (sixKeysToObjName.match(objName))
        {
                sixKeys[0] = sixKeysToObjName.getParen(1);
                sixKeys[1] = sixKeysToObjName.getParen(2);
                sixKeys[2] = sixKeysToObjName.getParen(3);
                sixKeys[3] = sixKeysToObjName.getParen(4);
                sixKeys[4] = sixKeysToObjName.getParen(5);
                sixKeys[5] = sixKeysToObjName.getParen(6);
        }
        }

        return sixKeys;
         }
        catch(Exception ex)
        {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
        }
    }

    /**
     * Fills six movement fields in order from a six-part name. On no match all six are set to
     * null. Errors are logged and swallowed rather than rethrown.
     */
    public static void filterObjNameToKeys(String objName,
            X_EQUIPMENT_MOVEMENT movement) 
    {
        try
        {
            if (movement == null)
            {
                return;
            }
            // The local is named fourKeys, but it holds the six parts returned by
            // objNameToSixKeys.
            String[] fourKeys = objNameToSixKeys(objName);
            movement.setACTION(fourKeys[0]);
            movement.setACQUISITION_TYPE(fourKeys[1]);
            movement.setNEW_EQUIPMENT_STATUS(fourKeys[2]);
            movement.setREGION(fourKeys[3]);
            movement.setFULFILLMENT_OPTION(fourKeys[4]);
            movement.setCUSTOMER_PROFILE(fourKeys[5]);

        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * Unlike the four- and six-key splits, there is no null or empty shortcut here: the name goes
     * straight to the matcher, and an unmatched name leaves all five slots null.
     */
    public static String[] objNameToFiveKeys(String io_objName) throws Exception
    {
        String[] fiveKeys = new String[5];
        try{
        synchronized (fiveKeysToObjName) {
        if (fiveKeysToObjName.match(io_objName))
        {
            fiveKeys[0] = fiveKeysToObjName.getParen(1);
            fiveKeys[1] = fiveKeysToObjName.getParen(2);
            fiveKeys[2] = fiveKeysToObjName.getParen(3);
            fiveKeys[3] = fiveKeysToObjName.getParen(4);
            fiveKeys[4] = fiveKeysToObjName.getParen(5);
        }
        }

        return fiveKeys;
         }
       catch(Exception ex)
    {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
    }
    }

    /**
     * Seven-part variant: the slots stay null on no match, and exceptions are logged and rethrown.
     */
    public static String[] objNameToSevenKeys(String io_objName) throws Exception
    {
        String[] sevenKeys = { null, null, null, null, null, null, null };
        try{
        synchronized (sevenKeysToObjName) {
        if (sevenKeysToObjName.match(io_objName))
        {
            sevenKeys[0] = sevenKeysToObjName.getParen(1);
            sevenKeys[1] = sevenKeysToObjName.getParen(2);
            sevenKeys[2] = sevenKeysToObjName.getParen(3);
            sevenKeys[3] = sevenKeysToObjName.getParen(4);
            sevenKeys[4] = sevenKeysToObjName.getParen(5);
            sevenKeys[5] = sevenKeysToObjName.getParen(6);
            sevenKeys[6] = sevenKeysToObjName.getParen(7);
        }
        }

        return sevenKeys;
        }
       catch(Exception ex)
    {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
    }
    }

    /**
     * A split failure is logged and rethrown before any setter runs, so the row is either fully
     * set or untouched. The first part is the inventory type and the second the inventory ID.
     */
    public static void filterbiz2Intermaediate(String parObjName,
            X_INVENTORY_MAPPING objX_INVENTORY_MAPPING) throws Exception
    {
         String[] twoKeys = { null, null };
     try
        {
            twoKeys = ApFilter.objNameToTwoKeys(parObjName);
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw ex;
        }
         objX_INVENTORY_MAPPING.setINVENTORY_TYPE(twoKeys[0]);
         objX_INVENTORY_MAPPING.setINVENTORY_ID(twoKeys[1]);
    }

    /**
     * Sets activity name, OMS condition and order action type, in that order, from ApFilter's
     * three-key split. An exception from the split or from a setter is logged and rethrown.
     */
    public static void objNameToXTBactivityCaseTypesKey(String parObjName,
            X_TBACTIVITY_CASE_TYPES objX_TBACTIVITY_CASE_TYPES) throws Exception
    {
        String[] threeKeys = { null, null, null };

        try
        {
    		threeKeys = ApFilter.objNameToThreeKeys(parObjName);
    		objX_TBACTIVITY_CASE_TYPES.setACTIVITY_NAME(threeKeys[0]);
    		objX_TBACTIVITY_CASE_TYPES.setOMS_CONDITION(threeKeys[1]);
    		objX_TBACTIVITY_CASE_TYPES.setORDER_ACTION_TYPE(threeKeys[2]);
        } catch (Exception ex)
        {
            IlSession.getSession().getMessageStack().push(
                    new IlMessage(3009, ex, true));
            throw ex;
        }
    }
    
    /**
     * Returns null for a null account; otherwise it returns the account's customer account ID.
     */
    public static String getCustomerAccountID(FinancialAccount parFinancialAccount)
    {
        String accountID = null;
        if (parFinancialAccount != null)
        {
            accountID = parFinancialAccount.getcustomerAccountID();
        }
        return accountID;
    }

    // serial number of the identification document matching the contact's main ID
    public static String getIDSerialNumberFromContact(ContactImpl iContact) {
    	// Returns "" for a null contact, when either the ID list or the main ID is empty by
    	// Utils.isNotEmpty, or when no document number equals the main ID. The first matching
    	// document wins.
    	if (iContact==null)
    		return "";
    	String mainIDValue = iContact.getMainIDValue();
    	List<PersonIdentificationDetails> personIdentificationDetails = iContact.getPersonIdentificationDetails();
    	if (Utils.isNotEmpty(personIdentificationDetails) && Utils.isNotEmpty(mainIDValue)){
    		for(PersonIdentificationDetails idObject: personIdentificationDetails) {
    			if (mainIDValue.equals(idObject.getm_documentNumber()))
    				return idObject.getm_serialNumberX2();
    		}
    	}
		return "";
    	
    }

    /**
     * Splits with this class's own three-key pattern rather than ApFilter's. A name with fewer
     * than two separators leaves all three slots null. Exceptions are logged and rethrown.
     */
    public static String[] objNameToThreeKeys(String io_objName) throws Exception
    {
       String[] threeKeys = { null, null, null };
       try {
           synchronized (threeKeysToObjName) {
           if (threeKeysToObjName.match(io_objName))
           {
               threeKeys[0] = threeKeysToObjName.getParen(1);
               threeKeys[1] = threeKeysToObjName.getParen(2);
               threeKeys[2] = threeKeysToObjName.getParen(3);
           }
           }

           return threeKeys;
       } catch (Exception ex)
       {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
       }
    }
    
    
    public static String[] filterObjNameToTwoKeys(String objName,
            X_TBSPECIAL_INDICATOR objTable) throws Exception {

        String[] twoKeys = {null, null};
        // The split runs outside the try, so its exceptions reach the caller without being logged.
        twoKeys = ApFilter.objNameToTwoKeys(objName);
      try
    {
        // For a null or empty name, the split result is returned without touching the row.
        // Otherwise the flag name and identifier ID are set, and the same pair is returned.
        if (Utils.isNullOrEmpty(objName))
                return twoKeys;
           objTable.setFLAG_NAME(twoKeys[0]);
           objTable.setIDENTIFIER_ID(twoKeys[1]);



    }
      catch(Exception ex)
    {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           throw ex;
    }
        return twoKeys;
    }
}
