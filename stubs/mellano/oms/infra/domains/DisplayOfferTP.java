// Stand-in for the host platform's DisplayOfferTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class DisplayOfferTP {
    public static DisplayOfferTP.DisplayOffer DA;
    public static DisplayOfferTP.DisplayOffer DD;
    public static DisplayOfferTP.DisplayOffer EA;
    public static DisplayOfferTP.DisplayOffer def;

    public DisplayOfferTP() {
    }

    public static class DisplayOffer {
        public DisplayOfferTP.DisplayOffer findByCode(String arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}
