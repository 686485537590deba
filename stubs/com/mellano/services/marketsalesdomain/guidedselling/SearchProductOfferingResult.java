// Stand-in for the host platform's SearchProductOfferingResult; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.informationmodel.productdomain.productoffering.ProductOffering;

public class SearchProductOfferingResult {
    private ProductOffering matcingProductOffering;

    public ProductOffering getMatcingProductOffering() {
        return matcingProductOffering;
    }
}
