// Stand-in for the host platform's PcItemProperty; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.LanguageTP;

public class PcItemProperty {
    private DdsDynamicDomain dYNAMIC_DOMAINVal;

    public DdsDynamicDomain getDYNAMIC_DOMAINVal() {
        return dYNAMIC_DOMAINVal;
    }

    private String defaultValueVal;

    public String getDefaultValueVal() {
        return defaultValueVal;
    }

    private java.util.List<PcItemDisplayProp> displayProp;

    public java.util.List<PcItemDisplayProp> getDisplayProp() {
        return displayProp;
    }

    private String domainNameVal;

    public String getDomainNameVal() {
        return domainNameVal;
    }

    public Object getNameByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    public PROPERTYVal getPROPERTY() {
        return pROPERTYVal;
    }

    private PROPERTYVal pROPERTYVal;

    public PROPERTYVal getPROPERTYVal() {
        return pROPERTYVal;
    }

    private String propertyIdVal;

    public String getPropertyIdVal() {
        return propertyIdVal;
    }

    private String propertyName;

    public String getPropertyName() {
        return propertyName;
    }

    private ListSet propertyValidValues;

    public ListSet getPropertyValidValues() {
        return propertyValidValues;
    }

    public String getdefaultValue() {
        return defaultValueVal;
    }

    public String getpropertyId() {
        return propertyIdVal;
    }

    public void setDYNAMIC_DOMAIN(DdsDynamicDomain arg0) {
        dYNAMIC_DOMAINVal = arg0;
    }

    private Object isMandatory;

    public void setisMandatory(Object arg0) {
        isMandatory = arg0;
    }
}
