// Stand-in for the host platform's MassRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class MassRequestLine extends MassElement {
    private String key0;
    private String externalLineIDX1;

    public MassRequestLine() {
    }

    public Object clone() {
        return null;
    }

    public String getExternalLineIDX1() {
        return externalLineIDX1;
    }

    private String identifierTypeX1;

    public String getIdentifierTypeX1() {
        return identifierTypeX1;
    }

    public Object getKey0() {
        return key0;
    }

    private String productIdentifierX1;

    public String getProductIdentifierX1() {
        return productIdentifierX1;
    }

    private int requestLineNumber;

    public int getRequestLineNumber() {
        return requestLineNumber;
    }

    public void setExternalLineIDX1(String arg0) {
        externalLineIDX1 = arg0;
    }

    public void setIdentifierTypeX1(String arg0) {
        identifierTypeX1 = arg0;
    }

    public void setProductIdentifierX1(String arg0) {
        productIdentifierX1 = arg0;
    }

    public void setRequestLineNumber(int arg0) {
        requestLineNumber = arg0;
    }

    public void setKey0(String arg0) {
        key0 = arg0;
    }

    private String key1;

    public String getKey1() {
        return key1;
    }

    public void setKey1(String arg0) {
        key1 = arg0;
    }
}
