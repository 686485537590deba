/*
 * Maps a persistent payment sequence entry keyed by a month count and a sequence string, with its
 * accessors left abstract. The full set of entries is read once through a DataManager query and
 * then served from a static list. objNameToTwoKeys and twoKeysToObjName convert between one object
 * name and the two key columns, joined by a double underscore, so 6 and "X" become "6__X".
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.osact.foundation.db.X_TBPAYMENT_SEQ;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.List;

public abstract class RcPaymentSequence extends IlEntity implements Persistent,
                                                                    UsesCachePermanentObjectCache,
                                                                    NonTransactional,
                                                                    ValueMapFilter {

    /**
     * Replaced once by the loaded list and returned directly by getAllEntries, so every caller
     * shares this same list.
     */
    private static List<RcPaymentSequence> allEntries = new ArrayList<>();
    private static boolean isLoaded = false;

    public abstract int getNumOfMonths();

    public abstract void setNumOfMonths(int numOfMonths);

    public abstract String getPaymentSequence();

    public abstract void setPaymentSequence(String paymentSequence);

    public abstract boolean getIsDefault();

    public abstract void setIsDefault(boolean isDefault);

    // entries are loaded from the database on first access and cached afterwards
    public static synchronized List<RcPaymentSequence> getAllEntries() {
        // Concurrent first callers wait on the class lock, so only one runs the query; later calls
        // return the stored list without the database.
        if (!isLoaded) {
            List<RcPaymentSequence> resultList =
                getAllEntriesFromDb();
            synchronized (allEntries) {
                allEntries = resultList;
            }
        }

        return allEntries;
    }

    private static List<RcPaymentSequence> getAllEntriesFromDb() {
        List<RcPaymentSequence> listToReturn = new ArrayList<>();
        DataManager dataManager = DataManagerFactory.get();

        QueryExpression queryExpression =
            new QueryExpression(RcPaymentSequence.class);
        try {
            dataManager.query(queryExpression, listToReturn);
        } catch (DataManagerException e) {
            IlMessage msg =
                new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        // Set whether or not the query succeeded; after a DataManagerException the error goes on
        // the session message stack and whatever the list holds stays cached.
        isLoaded = true;
        return listToReturn;
    }

    public static void objNameToTwoKeys(String parObjName,
                                        X_TBPAYMENT_SEQ objTBPAYMENTSEQ) {
        try {
            // "6__X" splits into "6" and "X"; a non-numeric first part, or a name without the
            // separator after NUM_OF_MONTHS is set, throws and only pushes a message.
            String[] twoKeys = parObjName.split("__");
            objTBPAYMENTSEQ.setNUM_OF_MONTHS(Long.valueOf(twoKeys[0]));
            objTBPAYMENTSEQ.setPAY_SEQUENCE(twoKeys[1]);
        } catch (Exception e) {
            IlMessage msg =
                new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    public static String twoKeysToObjName(Long i_numberOfMonths,
                                          String i_paySequence) {
        // Inverse of objNameToTwoKeys; a null month count throws NullPointerException.
        return i_numberOfMonths.toString() + "__" + i_paySequence;
    }
}
