// Stand-in for the host platform's DisplayOfferTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class DisplayOfferTP {
    public static DisplayOfferTP.DisplayOffer DA = new DisplayOfferTP.DisplayOffer();
    public static DisplayOfferTP.DisplayOffer DD = new DisplayOfferTP.DisplayOffer();
    public static DisplayOfferTP.DisplayOffer EA = new DisplayOfferTP.DisplayOffer();
    public static DisplayOfferTP.DisplayOffer def = new DisplayOfferTP.DisplayOffer();

    public DisplayOfferTP() {
    }

    public static class DisplayOffer {
        public DisplayOfferTP.DisplayOffer findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
