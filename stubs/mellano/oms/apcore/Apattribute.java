// Stand-in for the host platform's Apattribute; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.oms.pc.PcItemProperty;

public class Apattribute {
    private String hostValue;
    public Apattribute() {
    }

    public Object getAtrVal() {
        return null;
    }

    public String getDateAsString() {
        return null;
    }

    public Date getDateValue() {
        return null;
    }

    public PcItemProperty getItemProperty() {
        return null;
    }

    public String getName() {
        return null;
    }

    public PcItemProperty getPcItemProperty() {
        return null;
    }

    public String getSelectedValue() {
        return null;
    }

    public Object getValue() {
        return (Object) (Object) hostValue;
    }

    public String getValueAsString() {
        return null;
    }

    public boolean isDateAtr() {
        return false;
    }

    public void setValue(String arg0) {
        hostValue = arg0;
    }
}
