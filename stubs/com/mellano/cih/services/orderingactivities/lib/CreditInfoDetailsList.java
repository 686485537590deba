// Stand-in for the host platform's CreditInfoDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.List;

public class CreditInfoDetailsList {
    public List<AttributeDetails> getCreditInfoAttributeX11() {
        return null;
    }
}
