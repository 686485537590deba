// Stand-in for the host platform's SearchOrderOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.SearchOrder;

public class SearchOrderOutput {
    public SearchOrderOutput() throws CihBaseException {
    }

    private SearchOrder[] searchResults;

    public SearchOrder[] getSearchResults() throws CihBaseException {
        return searchResults;
    }

    public void setSearchResults(SearchOrder[] arg0) {
        searchResults = arg0;
    }
}
