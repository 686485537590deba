// Stand-in for the host platform's ProductOfferDefinition; derived from this project's calls.
package mellano.oms.pc;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.OfferCategoryTP;

public class ProductOfferDefinition extends PcCatalogItem {
    public ListSet getDescriptionsByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    public ListSet getITEM_CATEGORYs() {
        return iTEM_CATEGORYsVal;
    }

    private ListSet iTEM_CATEGORYsVal;

    public ListSet getITEM_CATEGORYsVal() {
        return iTEM_CATEGORYsVal;
    }

    private OfferCategoryTP.OfferCategory offerCategoryVal;

    public OfferCategoryTP.OfferCategory getOfferCategoryVal() {
        return offerCategoryVal;
    }

    private List pcCATEGORY_ListSetVal;

    public List getPcCATEGORY_ListSetVal() {
        return pcCATEGORY_ListSetVal;
    }

    public List getRelevantRelatedItems(Object arg0, Object arg1, List arg2, Object arg3, Object arg4, Object arg5) {
        return null;
    }

    public OfferCategoryTP.OfferCategory getofferCategory() {
        return offerCategoryVal;
    }

    private boolean bundle;

    public boolean isBundle() {
        return bundle;
    }

    /** Eligible for a customer the host knows (the stand-in catalog holds no eligibility rules that could exclude one). */
    public boolean isCustomerEligible(String arg0) {
        return arg0 != null && mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(arg0) != null;
    }

    /** Salable at the date given (else now): its sellable indicator is set and its cut date is not reached. */
    public boolean isSalable(Object arg0) {
        return getSellableIndVal() && isValidOnDate(null, arg0 instanceof Date ? (Date) arg0 : mellano.oms.infra.DateTime.getDate());
    }

    /** Salable at that date (the stand-in catalog holds no time-limited sale rules). */
    public boolean isSalableOrHasValidTimeLimitedRules(Date arg0) {
        return isSalable(arg0);
    }

    private int versionIdVal;

    public int getVersionIdVal() {
        return versionIdVal;
    }
}
