// Stand-in for the host platform's SearchProductOfferingResult; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.informationmodel.productdomain.productoffering.ProductOffering;

public class SearchProductOfferingResult {
    public ProductOffering getMatcingProductOffering() {
        return null;
    }
}
