// Stand-in for the host platform's DdsDynamicDomain; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;

/**
 * In this stub, getOrCreate and getValidValueObjByCode return null, and getValidValuesByDomain
 * does nothing; isValidForDomain checks each stored domain of that name, matching the code against
 * string values as they are and other values by their domain code.
 */
public class DdsDynamicDomain {
    private String domainNameVal;
    private ABS_DOMAINVal aBS_DOMAINVal;

    public ABS_DOMAINVal getABS_DOMAINVal() {
        return aBS_DOMAINVal;
    }

    private Object defaultValueVal;

    public Object getDefaultValueVal() {
        return defaultValueVal;
    }

    public Object getDomainNameVal() {
        return domainNameVal;
    }

    private Object domainTypeVal;

    public Object getDomainTypeVal() {
        return domainTypeVal;
    }

    private DynamicDomain dynamicDomain;

    public DynamicDomain getDynamicDomain() {
        return dynamicDomain;
    }

    public static DdsDynamicDomain getOrCreate(String arg0) {
        return null;
    }

    public ValidValueObjByCode getValidValueObjByCode(String arg0) {
        return null;
    }

    public static void getValidValuesByDomain(String arg0, ListSetHolder arg1, IntegerHolder arg2) {
    }

    /** Whether the domain holds a valid value of that code. */
    public boolean hasValidValue(String arg0) {
        if (dynamicDomain == null || dynamicDomain.getValidValues() == null) return false;
        for (Object value : dynamicDomain.getValidValues())
            if (arg0 != null && arg0.equals(String.valueOf(value instanceof String ? value : mellano.epi.host.DomainValues.codeOf(value)))) return true;
        return false;
    }

    /** Whether the stored dynamic domain of that name holds a valid value of that code. */
    public static boolean isValidForDomain(String arg0, String arg1) {
        for (DdsDynamicDomain domain : mellano.epi.host.Store.<DdsDynamicDomain>where(DdsDynamicDomain.class, arg0, "getDomainNameVal"))
            if (domain.hasValidValue(arg1)) return true;
        return false;
    }

    public void setDomainNameVal(String arg0) {
        domainNameVal = arg0;
    }
}
