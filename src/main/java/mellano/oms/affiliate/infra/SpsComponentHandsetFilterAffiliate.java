/*
 * Handset component filter whose criteria setup only defers to the parent and adds no fields.
 */
package mellano.oms.affiliate.infra;

import mellano.oms.cust.infra.SpsComponentHandsetFilter;

public class SpsComponentHandsetFilterAffiliate extends SpsComponentHandsetFilter {

    @Override
    protected void initCriteriaFields() {
        super.initCriteriaFields();
    }
}
