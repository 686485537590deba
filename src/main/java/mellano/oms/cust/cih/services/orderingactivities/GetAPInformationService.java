/*
 * Looks up the access-point items of one service ID and returns a single output record describing
 * the chosen item. The framework calls inputMapping first, which validates and stores the service
 * ID. It then calls executeImpl, which delegates to getAPInformation to fill mOutput, and finally
 * outputMapping, which hands mOutput back. Missing mandatory data raises DataNotFoundException,
 * while a missing input, service ID or usable item raises InvalidUsageException. The instance
 * fields carry state between these calls, so each call depends on the one before it.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.DataNotFoundException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.porting.lib.GetAPInformationInput;
import com.mellano.cih.services.porting.lib.GetAPInformationOutput;

import java.util.Date;
import java.util.List;

public class GetAPInformationService extends CihStatelessServiceBase {

    /**
     * Set through setInput by the caller before inputMapping runs; a null value makes inputMapping
     * throw.
     */
    private GetAPInformationInput mInput;
    private GetAPInformationOutput mOutput;

    /**
     * Copied from the input in inputMapping, then used as the lookup key in getAPInformation and
     * echoed into the output.
     */
    private String mServiceID;

    /**
     * This method maps the input passed to the service into the fields of the service.
     *
     * @throws CihBaseException
     */
    @Override
    protected void inputMapping() throws CihBaseException {
        if (this.getInput() != null) {
            //AmdocksServiceID
            this.setServiceID(this.getInput().getServiceIDX9());

            // Rejects both null and empty IDs before any lookup is attempted.
            if (StringUtil.isEmptyOrNull(this.getServiceID())) {
                throw new InvalidUsageException("ServiceID is empty/null");
            }
        } else {
            throw new InvalidUsageException("Input is empty/null");
        }
    }

    /**
     * This method contains main logic of service to be performed by service.
     *
     * @throws CihBaseException
     */
    @Override
    protected ErrorCode executeImpl() throws CihBaseException {

        // Failures surface as exceptions, so whenever getAPInformation returns, the status is
        // successCN.
        ErrorCode status = getAPInformation();

        return status;
    }

    /**
     * This method returns back the output of the IL.
     *
     * @throws CihBaseException
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // Null when getAPInformation has not run or did not build an output (see the ApTechImpl
        // check there).
        return this.getOutput();
    }

    /**
     * Picks the main item, reads mandatory and optional fields from it and its order action, and
     * fills a new output object. mOutput is reset first so a result from an earlier run is not
     * returned.
     */
    public ErrorCode getAPInformation() throws CihBaseException {

        mOutput = null;

        ErrorCode status = ErrorCode.successCN;

        //Get all AP items of the service (could be more than 1)
        ApItem mainItem = null;
        List<ApItem> apItems = ApControllerImpl.getItemsByServiceId(this.getServiceID());
        if ((apItems != null) && (!apItems.isEmpty())) {
            // With several items the loop keeps the last one whose final status is not CE, not the
            // first. Example: items A (CE), B, C in that order give C. If every item is CE,
            // mainItem stays null and the method throws below.
            if (apItems.size() > 1) {
                for (ApItem apItem : apItems) {
                    if (APStatusTP.CE != apItem.getFinalStatusVal()) {
                        mainItem = apItem;
                    }
                }
            } else {
                // A single item is taken as is, even if its final status is CE.
                mainItem = apItems.get(0);
            }
        }

        //Sanity check
        if (mainItem != null) {
            OmOrderAction oa = mainItem.getOrderActionVal();

            //Get mandatory fields
            //MellanoBAN
            String customerId = mainItem.getCustomerIdVal();
            if (StringUtil.isEmptyOrNull(customerId)) {
                throw new DataNotFoundException("Customer ID is null/empty");
            }

            //APStatus
            String apStatus = mainItem.getStatus();
            if (StringUtil.isEmptyOrNull(apStatus)) {
                throw new DataNotFoundException("Status is null/empty");
            }

            //Offer Code
            PcCatalogItem pcOffer = mainItem.getService_PC().getPCRelation().getROOT_ITEMVal();
            if (pcOffer == null) {
                throw new DataNotFoundException("Cannot find Offer");
            }
            String offerCode = pcOffer.getCIdVal();

            //ApplicationDate
            //UserCode
            //SRD
            Date appDate = null;
            String userCode = null;
            Date srd = null;
            // With an order action, the dates and user come from it. Without one, the item's start
            // date fills both the application date and SRD, and the user code is the fixed value
            // CONV.
            if (oa != null) {
                appDate = oa.getApplicationDateVal();
                userCode = oa.getlastUpdatedUser();
                srd = oa.getServiceRequiredDateVal();
            }
            else {
                srd = mainItem.getStartDateVal();
                appDate = mainItem.getStartDateVal();
                userCode = "CONV";
            }

            // Checked after both branches, so the fallback start date must also be present. SRD
            // itself is not checked and may be null.
            if (appDate == null) {
                throw new DataNotFoundException("Application Date is null/empty");
            }

            if (StringUtil.isEmptyOrNull(userCode)) {
                throw new DataNotFoundException("User Code is null/empty");
            }

            //Get optional fields

            //Reason Code
            String reasonId = null;
            // Reason code, SIM and SRD are optional and may be null in the output.
            if (null != mainItem.getReasonVal()) {
                reasonId = mainItem.getReasonVal().getCode();
            }

            //Notes
            String notes = "AMX Ordering";

            //SIM
            String equip_SIM = null;

            // The output is created only for ApTechImpl items; for any other item type mOutput
            // stays null while the method still returns successCN.
            if (mainItem instanceof ApTechImpl) {
                // Only the first child that carries an ICCID attribute supplies the SIM value.
                List simComps = ((ApTechImpl) mainItem).getAllChildrenByAttributeName("ICCID");

                if ((simComps != null) && (!simComps.isEmpty())) {
                    equip_SIM = ((ApItem) simComps.get(0)).getAttribute("ICCID");
                }

                //Create Output
                mOutput = new GetAPInformationOutput();

                //Set Output params
                //MellanoServiceID
                mOutput.setServiceIDX9(this.getServiceID());

                //MellanoReasonCode
                mOutput.setReasonCodeX9(reasonId);

                //MellanoBAN
                mOutput.setCustomerIDX9(customerId);

                //OMOfferCode
                mOutput.setOfferCodeX9(offerCode);

                //MellanoApplicationDate
                mOutput.setApplicationDateX9(appDate);

                //MellanoApStatus
                mOutput.setAPStatusX9(apStatus);

                //MellanoUserCode
                mOutput.setUserCodeX9(userCode);

                //MellanoNotes
                mOutput.setNotesX9(notes);

                //MellanoSIM
                mOutput.setSIMX9(equip_SIM);

                //MellanoSRD
                mOutput.setSRDX9(srd);
            }
        }
        else {
            // Reached when no items exist for the ID, or when there are several items and every
            // one has final status CE.
            throw new InvalidUsageException("Cannot find main item for given Service ID");
        }
        return status;
    }

    public GetAPInformationInput getInput() {
        return mInput;
    }

    public void setInput(GetAPInformationInput input) {
        this.mInput = input;
    }

    @Override
    public GetAPInformationOutput getOutput() {
        return mOutput;
    }

    public void setOutput(GetAPInformationOutput ouput) {
        this.mOutput = ouput;
    }

    public String getServiceID() {
        return mServiceID;
    }

    public void setServiceID(String serviceID) {
        this.mServiceID = serviceID;
    }
}
