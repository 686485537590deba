// Stand-in for the host platform's CheckCompatibilityDuringProvideInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.sql.SQLException;

public class CheckCompatibilityDuringProvideInput {
    public String getCustomerIDX9() {
        return null;
    }

    public ImplementedOffer[] getImplementedOffersX9() throws SQLException {
        return null;
    }

    public boolean isAnonymousIndX9() {
        return false;
    }
}
