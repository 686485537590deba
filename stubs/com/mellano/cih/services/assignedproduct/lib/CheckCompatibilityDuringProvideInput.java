// Stand-in for the host platform's CheckCompatibilityDuringProvideInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.sql.SQLException;

public class CheckCompatibilityDuringProvideInput {
    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    private ImplementedOffer[] implementedOffersX9;

    public ImplementedOffer[] getImplementedOffersX9() throws SQLException {
        return implementedOffersX9;
    }

    private boolean anonymousIndX9;

    public boolean isAnonymousIndX9() {
        return anonymousIndX9;
    }
}
