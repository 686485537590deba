/*
 * Plain mutable carrier for one CaptureAccreditationDataSDO. The setter stores the reference as
 * given and the getter returns that same reference, with no validation, so null stays null.
 */
package mellano.oms.affiliate.osact.general;

import com.mellano.affiliate.cih.services.orderingactivities.lib.CaptureAccreditationDataSDO;

/**
 * This object represents the output of RetrieveDataForCaptureAccreditationData
 *
 */
public class RetrieveDataForCaptureAccreditationDataOutput {
    protected CaptureAccreditationDataSDO captureAccreditationDataSDO;

    public CaptureAccreditationDataSDO getCaptureAccreditationDataSDO() {
        return captureAccreditationDataSDO;
    }

    public void setCaptureAccreditationDataSDO(CaptureAccreditationDataSDO captureAccreditationDataSDO) {
        this.captureAccreditationDataSDO = captureAccreditationDataSDO;
    }
}
