package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Accreditation data grid of one accreditation type: the type code and its rows.
 */
public class AccreditationDataType {

    private String code;
    private AccreditationDataRowType[] arrayOfRows;

    public AccreditationDataType() {
    }

    public String getCodeX11() {
        return code;
    }

    public void setCodeX11(String code) {
        this.code = code;
    }

    public AccreditationDataRowType[] getArrayOfRowsX11() {
        return arrayOfRows;
    }

    public void setArrayOfRowsX11(AccreditationDataRowType[] arrayOfRows) {
        this.arrayOfRows = arrayOfRows;
    }
}
