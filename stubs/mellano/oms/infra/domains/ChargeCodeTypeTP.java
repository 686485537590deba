// Stand-in for the host platform's ChargeCodeTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.domains.EncodedStringType;

public class ChargeCodeTypeTP {
    public static ChargeCodeTypeTP.ChargeCodeType OneTime = new ChargeCodeTypeTP.ChargeCodeType();
    public static ChargeCodeTypeTP.ChargeCodeType Recurring = new ChargeCodeTypeTP.ChargeCodeType();

    public static ChargeCodeTypeTP.ChargeCodeType findByCode(Class arg0, Object arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class ChargeCodeType extends EncodedStringType.EncodedString {
    }
}
