// Stand-in for the host platform's CreditInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreditInfo {
    private String creditClass;
    private String creditOptionID;
    private String creditStatus;
    private Object isBasicCableOnly;
    private Object isEqPurchaseRequired;
    private Object isManMacc;
    private int maxRHPNumAsInt;
    private int maxSubNumAsInt;
    private String riskClass;

    public String getcreditClass() {
        return creditClass;
    }

    public String getcreditOptionID() {
        return creditOptionID;
    }

    public String getcreditStatus() {
        return creditStatus;
    }

    public Object getisBasicCableOnly() {
        return isBasicCableOnly;
    }

    public Object getisEqPurchaseRequired() {
        return isEqPurchaseRequired;
    }

    public Object getisManMacc() {
        return isManMacc;
    }

    public int getmaxRHPNumAsInt() {
        return maxRHPNumAsInt;
    }

    public int getmaxSubNumAsInt() {
        return maxSubNumAsInt;
    }

    public String getriskClass() {
        return riskClass;
    }

    public void setcreditClass(String arg0) {
        creditClass = arg0;
    }

    public void setcreditOptionID(String arg0) {
        creditOptionID = arg0;
    }

    public void setcreditStatus(String arg0) {
        creditStatus = arg0;
    }

    public void setisBasicCableOnly(Object arg0) {
        isBasicCableOnly = arg0;
    }

    public void setisEqPurchaseRequired(Object arg0) {
        isEqPurchaseRequired = arg0;
    }

    public void setisManMacc(Object arg0) {
        isManMacc = arg0;
    }

    public void setmaxRHPNumAsInt(int arg0) {
        maxRHPNumAsInt = arg0;
    }

    public void setmaxSubNumAsInt(int arg0) {
        maxSubNumAsInt = arg0;
    }

    public void setriskClass(String arg0) {
        riskClass = arg0;
    }
}
