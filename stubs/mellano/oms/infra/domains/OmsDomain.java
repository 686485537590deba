// Stand-in for the host platform's OmsDomain; derived from this project's calls.
package mellano.oms.infra.domains;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import mellano.epi.domains.EncodedStringType;

public class OmsDomain extends EncodedStringType {
    public static OmsDomain dataSource = new OmsDomain();
    public java.util.List visibleValues;

    public OmsDomain() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return EncodedStringType.EncodedString.class;
    }

    /** The value of that code that the domain of those values has (its own and its extensions' values, and those found so far), else null. */
    public static <T> T findByCode(Class<T> arg0, String arg1) {
        return mellano.epi.host.DomainValues.existing(arg0.getEnclosingClass(), arg0, arg1);
    }

    public EncodedStringType.EncodedString findByCode(Object arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public EncodedStringType.EncodedString findByCodeNoAutoCreate(String arg0) {
        return mellano.epi.host.DomainValues.existing(getClass(), getValueClass(), arg0);
    }

    /** The value whose decode is that text: this host has no display texts, a value reads as its code. */
    public EncodedStringType.EncodedString findByDecode(Locale arg0, Object arg1) {
        return mellano.epi.host.DomainValues.existing(getClass(), getValueClass(), arg1);
    }

    public <T extends EncodedStringType.EncodedString> T findByExistingCode(String arg0) {
        return mellano.epi.host.DomainValues.existing(getClass(), getValueClass(), arg0);
    }

    /** The domain's values: those its class and its extensions declare (found by code). */
    public List getAllPossibleValues() {
        return mellano.epi.host.DomainValues.values(getValueClass());
    }

    public Connection getConnection() {
        return mellano.epi.host.Db.connect();
    }

    private Set validValues;

    /** The domain's values: those its class and its extensions declare (found by code). */
    public Set getValidValues() {
        mellano.epi.host.Instances.substitute(getClass());
        return validValues != null ? validValues : new java.util.LinkedHashSet<>(mellano.epi.host.DomainValues.values(getValueClass()));
    }
}
