/*
 * Caches discount rule descriptions in a static map keyed by rule ID and language, so lookups
 * avoid a query each time. The first lookup loads every DiscountRuleDescription row through the
 * data manager, and later lookups read the cached map. Loading and the null check share the class
 * lock, so concurrent first callers cause a single successful load.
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
import mellano.oms.infra.domains.LanguageTP;

import com.mellano.ordering.rules.DiscountRuleDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DiscountRuleDescriptionData 
{

    public static final Log LOG = LogManagerFactory.get().find(DiscountRuleDescriptionData.class);
    /**
     * Separates rule ID and language text in each key: rule "R7" with a language whose toString()
     * gives "EN" yields "R7_EN".
     */
    public static final String DELIMITER_FOR_PK = "_";
    
    /**
     * Stays null until a query succeeds, and null is what makes the getter call init().
     */
    private static HashMap<String, String> ruleIdToDescriptionMap = null;

    /**
     * A direct call queries again and, on success, swaps in a whole new map.
     */
    public static synchronized void init() 
    {
        // The map is filled locally and assigned only after a successful query, so a failed query
        // leaves the cache unset and the getter loads it again.
        HashMap<String, String> map = new HashMap<String, String>();

        List<DiscountRuleDescription> allEntries = new ArrayList<DiscountRuleDescription>();
        QueryExpression queryExpression = new QueryExpression(DiscountRuleDescription.class);

        DataManager dm = DataManagerFactory.get();
        
        try {
             dm.query(queryExpression, allEntries);
        } catch (DataManagerException e) {
            // A query failure goes onto the session message stack and is not rethrown; the cache
            // is left as it was.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return;
        }

        for (Iterator iterator = (Iterator) allEntries.iterator(); iterator.hasNext();) 
        {
            DiscountRuleDescription ruleDescription = (DiscountRuleDescription) iterator.next();
            String ruleID = ruleDescription.getRuleID();
            LanguageTP.Language language = ruleDescription.getLanguage();
            String pk = buildPrimaryKey(ruleID,language);
            String description = ruleDescription.getDescription();
            // When two rows build the same key, the later one in query order overwrites the
            // earlier description.
            map.put(pk, description);
        }
        ruleIdToDescriptionMap = map;
    }
    /**
     * Both loading and lookup build keys here, so they match; language must be non-null because
     * its toString() is called.
     */
    private static String buildPrimaryKey(String ruleID, LanguageTP.Language language) 
    {
            String lang = language.toString();
            
            StringBuilder builder = new StringBuilder();
            builder.append(ruleID);
            builder.append(DELIMITER_FOR_PK);
            builder.append(lang);
            return builder.toString();
    }
    
    public static synchronized HashMap<String, String> getRuleIdToDescriptionMap() 
    {
        if(ruleIdToDescriptionMap == null)
        {
            init();
        }
        // After a failed load the caller gets a new empty map and the next call retries; otherwise
        // the shared cached map itself is returned.
        return ruleIdToDescriptionMap != null ? ruleIdToDescriptionMap : new HashMap<String, String>();
    }
    
    public static String getDescriptionForDiscountRule(String ruleID, LanguageTP.Language language) { 
        String pk = buildPrimaryKey(ruleID, language);
        // Null when no row exists for that rule and language.
        return getRuleIdToDescriptionMap().get(pk);
    }

}
