// Stand-in for the host platform's ReplaceOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataManagerException;

/** An element of the interface's XML: its attributes are its text values. */
public class ReplaceOfferRequest extends mellano.epi.xml.XmlElement {
    private String creditScore;

    public String getcreditScore() {
        return creditScore;
    }

    private String customerID;

    public String getcustomerID() {
        return customerID;
    }

    private String msisdn;

    public String getmsisdn() {
        return msisdn;
    }

    private String reasonCode;

    public String getreasonCode() throws DataManagerException {
        return reasonCode;
    }

    private String salesChannel;

    public String getsalesChannel() {
        return salesChannel;
    }

    private String targetOffer;

    public String gettargetOffer() throws DataManagerException {
        return targetOffer;
    }
}
