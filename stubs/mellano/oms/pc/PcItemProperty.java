// Stand-in for the host platform's PcItemProperty; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.LanguageTP;

public class PcItemProperty {
    public DdsDynamicDomain getDYNAMIC_DOMAINVal() {
        return null;
    }

    public String getDefaultValueVal() {
        return null;
    }

    public DisplayProp getDisplayProp() {
        return null;
    }

    public String getDomainNameVal() {
        return null;
    }

    public Object getNameByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    public PROPERTY getPROPERTY() {
        return null;
    }

    public PROPERTYVal getPROPERTYVal() {
        return null;
    }

    public String getPropertyIdVal() {
        return null;
    }

    public String getPropertyName() {
        return null;
    }

    public ListSet getPropertyValidValues() {
        return null;
    }

    public String getdefaultValue() {
        return null;
    }

    public String getpropertyId() {
        return null;
    }

    public void setDYNAMIC_DOMAIN(DdsDynamicDomain arg0) {
    }

    public void setisMandatory(Object arg0) {
    }
}
