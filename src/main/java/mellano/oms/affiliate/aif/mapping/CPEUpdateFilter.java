package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.CPEUpdateResponse;

import com.clarify.asms.rogers.ejb.CpeUpdateResult;

/**
 * 
 * This class is a filter for CPE update results.
 * 
 */
public final class CPEUpdateFilter implements ValueMapFilter {
    private CPEUpdateFilter() {

    }

    private static final Log _log = LogManagerFactory.get()
            .find(CPEUpdateFilter.class);

    /**
     * Convert each CpeUpdateResult element to CPEUpdateResponse element
     * @param parCpeUpdateResult CpeUpdateResult to convert to CPEUpdateResponse
     * @return the CPEUpdateResponse instance.
     */
    public static CPEUpdateResponse cpeUpdateResult2CPEUpdateResponse(CpeUpdateResult parCpeUpdateResult) {
    	// Only the description and result map are carried over. A null input throws
    	// NullPointerException.
    	CPEUpdateResponse result = new CPEUpdateResponse();
        result.setResponseDesc(parCpeUpdateResult.getResponseDesc());
        result.setResultMap(parCpeUpdateResult.getResultMap());
        
        return result;
    }

}
