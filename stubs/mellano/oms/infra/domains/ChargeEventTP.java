// Stand-in for the host platform's ChargeEventTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.apcore.ActionTypeVal;

public class ChargeEventTP {
    public static ChargeEventTP.ChargeEvent def = new ChargeEventTP.ChargeEvent();

    public ChargeEventTP() {
    }

    public static ChargeEventTP.ChargeEvent findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class ChargeEvent extends ActionTypeVal {
        public ChargeEventTP.ChargeEvent findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
