// Stand-in for the host platform's BillingParameterInstance; derived from this project's calls.
package mellano.oms.apbiz;

public class BillingParameterInstance {
    private String hostPreviousValueVal;
    private String hostNameVal;
    private Object idVal;
    private Object levelVal;
    private Object positionVal;
    private String valueVal;

    public Object getIdVal() {
        return idVal;
    }

    public Object getLevelVal() {
        return levelVal;
    }

    public Object getNameVal() {
        return (Object) (Object) hostNameVal;
    }

    public Object getPositionVal() {
        return positionVal;
    }

    public Object getPreviousValueVal() {
        return (Object) (Object) hostPreviousValueVal;
    }

    public String getValueVal() {
        return valueVal;
    }

    private Object level;

    public Object getlevel() {
        return level;
    }

    private String name;

    public String getname() {
        return name;
    }

    private String value;

    public String getvalue() {
        return value;
    }

    public void setIdVal(Object arg0) {
        idVal = arg0;
    }

    public void setLevelVal(Object arg0) {
        levelVal = arg0;
    }

    public void setNameVal(String arg0) {
        hostNameVal = arg0;
    }

    public void setPositionVal(Object arg0) {
        positionVal = arg0;
    }

    public void setPreviousValueVal(String arg0) {
        hostPreviousValueVal = arg0;
    }

    public void setValueVal(String arg0) {
        valueVal = arg0;
    }

    public void setindexInGroupVal(int arg0) {
    }
}
