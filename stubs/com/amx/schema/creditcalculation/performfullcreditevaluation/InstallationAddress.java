// Synthetic stand-in (no named type could be inferred) for results of com.amx.schema.creditcalculation.performfullcreditevaluation.CreditScoreInformation.getInstallationAddress(...); derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class InstallationAddress {
    public void setAdditionalInfo(String arg0) {
    }

    public void setAddressText(String arg0) {
    }

    public void setApartmentNumber(String arg0) {
    }

    public void setArea(String arg0) {
    }

    public void setBuildingNumber(String arg0) {
    }

    public void setBuildingType(String arg0) {
    }

    public void setCity(String arg0) {
    }

    public void setCountry(String arg0) {
    }

    public void setDistrict(String arg0) {
    }

    public void setInternalBuildingNumber(String arg0) {
    }

    public void setInternalBuildingNumberSuffix(String arg0) {
    }

    public void setPoBox(String arg0) {
    }

    public void setPostalCode(String arg0) {
    }

    public void setQuarter(String arg0) {
    }

    public void setState(String arg0) {
    }

    public void setStreetIntersection(String arg0) {
    }

    public void setStreetIntersectionSuffix(String arg0) {
    }

    public void setStreetNumber(String arg0) {
    }

    public void setStreetPrefix(String arg0) {
    }

    public void setStreetSuffix(String arg0) {
    }

    public void setTotalNumOfFloors(String arg0) {
    }
}
