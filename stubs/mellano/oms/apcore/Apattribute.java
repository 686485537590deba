// Stand-in for the host platform's Apattribute; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.oms.pc.PcItemProperty;

public class Apattribute {
    public Apattribute() {
    }

    /** An item's attribute of that name and value (and its catalog property), made as the host makes it (its most derived class). */
    static Apattribute of(String name, Object value, PcItemProperty property) {
        Apattribute attribute = mellano.epi.host.Instances.create(Apattribute.class);
        attribute.name = name;
        attribute.pcItemProperty = property;
        if (value instanceof Date) attribute.dateValue = (Date) value;
        else if (value != null) attribute.value = value.toString();
        return attribute;
    }

    /** The attribute's value (a date attribute's is its date), which its value accessors read. */
    private String value;

    private Date dateValue;

    public Object getAtrVal() {
        return getValue();
    }

    private String dateAsString;

    public String getDateAsString() {
        return dateAsString;
    }

    public Date getDateValue() {
        return dateValue;
    }

    private PcItemProperty itemProperty;

    public PcItemProperty getItemProperty() {
        return itemProperty != null ? itemProperty : pcItemProperty;
    }

    private String name;

    public String getName() {
        return name;
    }

    private PcItemProperty pcItemProperty;

    public PcItemProperty getPcItemProperty() {
        return pcItemProperty;
    }

    public String getSelectedValue() {
        return getValueAsString();
    }

    public Object getValue() {
        return dateValue != null ? dateValue : value;
    }

    public String getValueAsString() {
        return getValue() == null ? null : getValue().toString();
    }

    public boolean isDateAtr() {
        return dateValue != null;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
