/*
 * Gathers the discount IDs from every DiscountSolution row into one static list, loaded on first
 * use and then served from memory. init() and the getter share the class lock, so the list is
 * built once unless init() is called again.
 */
package mellano.oms.cust.ordering.rules;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.ordering.rules.DiscountSolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiscountSolutionData 
{

    public static final Log LOG = LogManagerFactory.get().find(DiscountRuleDescriptionData.class);
    
    private static List<String> allValidDiscountPricePlanCIDs = null;


    public static synchronized void init() 
    {
        // The list is set before the query, so if the query fails the loop sees no entries and the
        // getter later returns this empty list without retrying.
        allValidDiscountPricePlanCIDs = new ArrayList<String>();

        List<DiscountSolution> allEntries = new ArrayList<DiscountSolution>();
        QueryExpression queryExpression = new QueryExpression(DiscountSolution.class);

        DataManager dm = DataManagerFactory.get();
        
        try {
             dm.query(queryExpression, allEntries);
        } catch (DataManagerException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        for (Iterator iterator = (Iterator) allEntries.iterator(); iterator.hasNext();) 
        {
            DiscountSolution ruleSolutionEntry = (DiscountSolution) iterator.next();
            List<String> discountPricePlanCIDs = ruleSolutionEntry.getDiscountIDs();
            // IDs are appended as they come, so an ID listed by several solutions appears more
            // than once.
            allValidDiscountPricePlanCIDs.addAll(discountPricePlanCIDs);
        }
        
    }
    
    public static synchronized List<String> getAllValidDiscountPricePlanCIDs() 
    {
        if(allValidDiscountPricePlanCIDs == null)
        {
            init();
        }
        return allValidDiscountPricePlanCIDs;
    }

}
