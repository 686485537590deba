/*
 * Bundles the screen data into one object. It holds a general section with the customer type and
 * sales channel options, and two arrays of grids, each grid tagged by a type code. The two arrays
 * are independent, so nothing here pairs an accreditation grid with the documents grid of the same
 * code.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Data of the Capture Accreditation Data screen: general section, accreditation grids and documents grids.
 */
public class CaptureAccreditationDataSDO {

    private AccreditationGeneralType general;
    private AccreditationDataType[] accreditationGrids;
    private AccreditationDocumentsDataType[] documentsGrids;

    public CaptureAccreditationDataSDO() {
    }

    public AccreditationGeneralType getGeneralX11() {
        return general;
    }

    public void setGeneralX11(AccreditationGeneralType general) {
        this.general = general;
    }

    public AccreditationDataType[] getAccreditationGridsX11() {
        return accreditationGrids;
    }

    public void setAccreditationGridsX11(AccreditationDataType[] accreditationGrids) {
        this.accreditationGrids = accreditationGrids;
    }

    public AccreditationDocumentsDataType[] getDocumentsGridsX11() {
        return documentsGrids;
    }

    public void setDocumentsGridsX11(AccreditationDocumentsDataType[] documentsGrids) {
        this.documentsGrids = documentsGrids;
    }
}
