/*
 * Singleton helper that loads the named query "TNsByCustomerIds", puts the given customer id
 * string into its where clause, runs it and returns the ApItem results.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;

import java.util.Collections;
import java.util.List;

/**
 * Manage I/O for ValidateTNsForCVMService 
 */

public class ValidateTNsForCVMService {
	
	 private static  ValidateTNsForCVMService instance           = null;
	 
	 public static ValidateTNsForCVMService getInstance()
	 {
	    // Created lazily through Factory on the first call and reused afterwards.
	    if (instance == null)
	    {
	       instance = (ValidateTNsForCVMService)Factory.CreateAnon( ValidateTNsForCVMService.class );
	    }
	   
	    return instance;
	 }
	 

	public List<ApItem> getTNsByCustomerIds(String customerIds)
	{
		try
		{
			List<ApItem> tns = new TypedList(Object.class);
			IlQuery query = null;
			IlQueryHolder queryH = null;
    		// getTheQuery fills the holder's value; a query that is not found leaves it null.
    		queryH = new  IlQueryHolder(query);
      		IlQuery.getTheQuery ("TNsByCustomerIds",queryH);
			query = queryH.value;
			// With no query, the empty list is returned.
			if (query != null){
				String whereClause = query.getwhereClause();
	    		// customerIds replaces every %PARAM1% as given. Because it is a replaceAll
	    		// replacement, any $ or backslash in it is treated specially.
	    		whereClause = whereClause.replaceAll("%PARAM1%", customerIds);
	    		query.setwhereClause(whereClause);
				query.executeQuery(tns);
			}
			return tns;
		}
        catch (Exception e)
        {
            // On failure a message is pushed onto the session message stack and an empty list is
            // returned.
            IlMessage msg = new IlMessage (3009,e,true);
            IlSession.getSession ().getMessageStack ().push (msg);
        }
        
		return Collections.emptyList();
	}

}
