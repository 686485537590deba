/*
 * SIM component filter that keeps the parent's criteria fields and appends a Technology field
 * after them.
 */
package mellano.oms.affiliate.infra;

import mellano.oms.cust.infra.SpsComponentSimFilter;

public class SpsComponentSimFilterAffiliate extends SpsComponentSimFilter {

    @Override
    protected void initCriteriaFields() {
        super.initCriteriaFields();
        mCriteriaFields.add("Technology");
    }
}
