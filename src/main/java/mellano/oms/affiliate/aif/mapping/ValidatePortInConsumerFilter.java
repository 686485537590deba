/*
 * Turns a textual port-in validation result into a Boolean through a single static method.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;

public final class ValidatePortInConsumerFilter implements
		ValueMapFilter {
    
	private ValidatePortInConsumerFilter(){
        super();
    }
    
    private static final Log _log = 
        LogManagerFactory.get().find(ValidatePortInConsumerFilter.class);
    
    
    /**
     * Returns true only for an exact, case-sensitive "Valid". Null and every other string give
     * false.
     */
    public static Boolean ValidatePortInResponseFilter(String parameter){
    	if("Valid".equals(parameter)){ 	
    		return true;
    	}
    	else
    		return false;
    }
    
}
