// Stand-in for the host platform's OfferCategoryTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OfferCategoryTP {
    public static OfferCategoryTP.OfferCategory def = new OfferCategoryTP.OfferCategory();

    public OfferCategoryTP() {
    }

    public static class OfferCategory {
        public OfferCategoryTP.OfferCategory findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
