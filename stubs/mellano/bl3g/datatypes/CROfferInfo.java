// Stand-in for the host platform's CROfferInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;
import mellano.gen3g.exceptions.InvalidDataException;

public class CROfferInfo {
    private Object offerEffectiveDate;
    public void checkData() throws InvalidDataException {
    }

    public Date getOfferEffectiveDate() {
        return (Date) offerEffectiveDate;
    }

    public void setOfferEffectiveDate(Object arg0) {
        offerEffectiveDate = arg0;
    }

    public void setOfferEffectiveDateUnAssigned() {
    }

    private Object offerExpirationDate;

    public void setOfferExpirationDate(Object arg0) {
        offerExpirationDate = arg0;
    }

    public void setOfferExpirationDateUnAssigned() {
    }
}
