// Stand-in for the host platform's Apattribute; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.oms.pc.PcItemProperty;

public class Apattribute {
    private String value;
    public Apattribute() {
    }

    private Object atrVal;

    public Object getAtrVal() {
        return atrVal;
    }

    private String dateAsString;

    public String getDateAsString() {
        return dateAsString;
    }

    private Date dateValue;

    public Date getDateValue() {
        return dateValue;
    }

    private PcItemProperty itemProperty;

    public PcItemProperty getItemProperty() {
        return itemProperty;
    }

    private String name;

    public String getName() {
        return name;
    }

    private PcItemProperty pcItemProperty;

    public PcItemProperty getPcItemProperty() {
        return pcItemProperty;
    }

    private String selectedValue;

    public String getSelectedValue() {
        return selectedValue;
    }

    public Object getValue() {
        return value;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }

    private boolean dateAtr;

    public boolean isDateAtr() {
        return dateAtr;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
