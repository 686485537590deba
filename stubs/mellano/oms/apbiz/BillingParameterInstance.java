// Stand-in for the host platform's BillingParameterInstance; derived from this project's calls.
package mellano.oms.apbiz;

public class BillingParameterInstance {
    private String previousValueVal;
    private String nameVal;
    private Object idVal;
    private Object levelVal;
    private Object positionVal;
    public Object getIdVal() {
        return idVal;
    }

    public Object getLevelVal() {
        return levelVal;
    }

    public Object getNameVal() {
        return nameVal;
    }

    public Object getPositionVal() {
        return positionVal;
    }

    public Object getPreviousValueVal() {
        return previousValueVal;
    }

    /**
     * In this stub getValueVal and getvalue read the same field, the one setValueVal writes.
     */
    public String getValueVal() {
        return value;
    }

    public Object getlevel() {
        return levelVal;
    }

    public String getname() {
        return nameVal;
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
        nameVal = arg0;
    }

    public void setPositionVal(Object arg0) {
        positionVal = arg0;
    }

    public void setPreviousValueVal(String arg0) {
        previousValueVal = arg0;
    }

    public void setValueVal(String arg0) {
        value = arg0;
    }

    private int indexInGroupVal;

    public void setindexInGroupVal(int arg0) {
        indexInGroupVal = arg0;
    }
}
