package mellano.oms.cust.mass;

import mellano.oms.mass.MassRequestLine;

/**
 * Request line for one provide-offer entry in a mass request. Each field holds its value as text
 * exactly as given; nothing in this class parses, trims or validates it.
 */
public class ProvideOfferImplRequestLine extends MassRequestLine{

	

    /**
     * Fixed so that serialized instances stay readable across builds. Change it only when breaking
     * compatibility with earlier serialized instances is intended.
     */
    private static final long serialVersionUID = -2627646312274028925L;
    /**
     * All fields start as null, so a getter returns null until its setter has been called.
     */
    private String CustomerIDX9;
    private String MSISDNX9;
    private String ICCIDX9;
    private String IMEIX9;
    private String EquipmentSKUX9;
    private String SIMSKUX9;
    private String OfferPlanIDX9;
    private String AcquisitionTypeX9;
    private String FAIDX9;
    private String ActiontypeX9;
    private String ReasonIDX9;
    private String ReasontextX9;
    private String SRDX9;
    private String CreditScoreX9;
    /**
     * Held as text with no range or format check, so any string passes through unchanged.
     */
    private String PercentageSubsidyX9;
    private String ContractIDX9;
    /**
     * Stored as text like the rest. A value such as "12" is not checked to be numeric here, so a
     * caller that needs a number must parse it itself.
     */
    private String NumberofInstallmentsX9;
    private String EquipmentCommitmentDurationX9;
    private String OnBehalfuserX9;
    private String CAPX9;
    private String EquipmentMakeX9;
    private String EquipmentModelX9;
    private String InstallationMethodX9;
    private String PurchaseLimitWirelineX9;
    private String ExternalProviderX9;
    private String ExternalReferenceIdX9;
    private String EquipmentType1X9;
    private String EquipmentType2X9;
    private String EquipmentType3X9;
    private String EquipmentType4X9;
    
    private String InstallationAddressIDX9;
	private String ApptNumberX9;
    private String VentaconMandatoX9;
    private String ContabilizacionDiferidaX9;
    private String NodeX9;
    private String HomeExchangeIDX9;
    private String HubX9;
    private String DTVHeadendX9;
    
    private String CeaseServiceCodeX9;

    
    /**
     * These accessors, like those below, only store and return the reference. Null and empty
     * strings are kept as given, and setting a field again replaces the earlier value with no
     * merging.
     */
    public String getInstallationMethodX9() {
		return InstallationMethodX9;
	}
    public void setInstallationMethodX9(String installationMethodX9) {
		InstallationMethodX9 = installationMethodX9;
	}
	public String getPurchaseLimitWirelineX9() {
		return PurchaseLimitWirelineX9;
	}
	public void setPurchaseLimitWirelineX9(String purchaseLimitWirelineX9) {
		PurchaseLimitWirelineX9 = purchaseLimitWirelineX9;
	}
	public String getExternalProviderX9() {
		return ExternalProviderX9;
	}
	public void setExternalProviderX9(String externalProviderX9) {
		ExternalProviderX9 = externalProviderX9;
	}
	public String getExternalReferenceIdX9() {
		return ExternalReferenceIdX9;
	}
	public void setExternalReferenceIdX9(String externalReferenceIdX9) {
		ExternalReferenceIdX9 = externalReferenceIdX9;
	}
	

	/**
     * Getter method for CustomerIDX9
     * @return String
     */
    public String getCustomerIDX9()
    {
        return CustomerIDX9;
    }
    
    /**
     * Setter method for CustomerIDX9
     * @param value CustomerIDX9
     */
    public void setCustomerIDX9(String value)
    {
        this.CustomerIDX9 = value;
    }
    
    /**
     * Getter method for MSISDNX9
     * @return String
     */
    public String getMSISDNX9()
    {
        return MSISDNX9;
    }
    
    /**
     * Setter method for MSISDNX9
     * @param value MSISDNX9
     */
    public void setMSISDNX9(String value)
    {
        this.MSISDNX9 = value;
    }
    
    /**
     * Getter method for ICCIDX9
     * @return String
     */
    public String getICCIDX9()
    {
        return ICCIDX9;
    }
    
    /**
     * Setter method for ICCIDX9
     * @param value ICCIDX9
     */
    public void setICCIDX9(String value)
    {
        this.ICCIDX9 = value;
    }
    
    /**
     * Getter method for IMEIX9
     * @return String
     */
    public String getIMEIX9()
    {
        return IMEIX9;
    }
    
    /**
     * Setter method for IMEIX9
     * @param value IMEIX9
     */
    public void setIMEIX9(String value)
    {
        this.IMEIX9 = value;
    }
    
    /**
     * Getter method for EquipmentSKUX9
     * @return String
     */
    public String getEquipmentSKUX9()
    {
        return EquipmentSKUX9;
    }
    
    /**
     * Setter method for EquipmentSKUX9
     * @param value EquipmentSKUX9
     */
    public void setEquipmentSKUX9(String value)
    {
        this.EquipmentSKUX9 = value;
    }
    
    /**
     * Getter method for SIMSKUX9
     * @return String
     */
    public String getSIMSKUX9()
    {
        return SIMSKUX9;
    }
    
    /**
     * Setter method for SIMSKUX9
     * @param value SIMSKUX9
     */
    public void setSIMSKUX9(String value)
    {
        this.SIMSKUX9 = value;
    }
    
    /**
     * Getter method for OfferPlanIDX9
     * @return String
     */
    public String getOfferPlanIDX9()
    {
        return OfferPlanIDX9;
    }
    
    /**
     * Setter method for OfferPlanIDX9
     * @param value OfferPlanIDX9
     */
    public void setOfferPlanIDX9(String value)
    {
        this.OfferPlanIDX9 = value;
    }
    
    /**
     * Getter method for AcquisitionTypeX9
     * @return String
     */
    public String getAcquisitionTypeX9()
    {
        return AcquisitionTypeX9;
    }
    
    /**
     * Setter method for AcquisitionTypeX9
     * @param value AcquisitionTypeX9
     */
    public void setAcquisitionTypeX9(String value)
    {
        this.AcquisitionTypeX9 = value;
    }
    
    /**
     * Getter method for FAIDX9
     * @return String
     */
    public String getFAIDX9()
    {
        return FAIDX9;
    }
    
    /**
     * Setter method for FAIDX9
     * @param value FAIDX9
     */
    public void setFAIDX9(String value)
    {
        this.FAIDX9 = value;
    }
    
    /**
     * Getter method for ActiontypeX9
     * @return String
     */
    public String getActiontypeX9()
    {
        return ActiontypeX9;
    }
    
    /**
     * Setter method for ActiontypeX9
     * @param value ActiontypeX9
     */
    public void setActiontypeX9(String value)
    {
        this.ActiontypeX9 = value;
    }
    
    /**
     * Getter method for ReasonIDX9
     * @return String
     */
    public String getReasonIDX9()
    {
        return ReasonIDX9;
    }
    
    /**
     * Setter method for ReasonIDX9
     * @param value ReasonIDX9
     */
    public void setReasonIDX9(String value)
    {
        this.ReasonIDX9 = value;
    }
    
    /**
     * Getter method for ReasontextX9
     * @return String
     */
    public String getReasontextX9()
    {
        return ReasontextX9;
    }
    
    /**
     * Setter method for ReasontextX9
     * @param value ReasontextX9
     */
    public void setReasontextX9(String value)
    {
        this.ReasontextX9 = value;
    }
    
    /**
     * Getter method for SRDX9
     * @return String
     */
    public String getSRDX9()
    {
        return SRDX9;
    }
    
    /**
     * Setter method for SRDX9
     * @param value SRDX9
     */
    public void setSRDX9(String value)
    {
        this.SRDX9 = value;
    }
    
    /**
     * Getter method for CreditScoreX9
     * @return String
     */
    public String getCreditScoreX9()
    {
        return CreditScoreX9;
    }
    
    /**
     * Setter method for CreditScoreX9
     * @param value CreditScoreX9
     */
    public void setCreditScoreX9(String value)
    {
        this.CreditScoreX9 = value;
    }
    
    /**
     * Getter method for PercentageSubsidyX9
     * @return String
     */
    public String getPercentageSubsidyX9()
    {
        return PercentageSubsidyX9;
    }
    
    /**
     * Setter method for PercentageSubsidyX9
     * @param value PercentageSubsidyX9
     */
    public void setPercentageSubsidyX9(String value)
    {
        this.PercentageSubsidyX9 = value;
    }
    
    /**
     * Getter method for ContractIDX9
     * @return String
     */
    public String getContractIDX9()
    {
        return ContractIDX9;
    }
    
    /**
     * Setter method for ContractIDX9
     * @param value ContractIDX9
     */
    public void setContractIDX9(String value)
    {
        this.ContractIDX9 = value;
    }
    
    /**
     * Getter method for NumberofInstallmentsX9
     * @return String
     */
    public String getNumberofInstallmentsX9()
    {
        return NumberofInstallmentsX9;
    }
    
    /**
     * Setter method for NumberofInstallmentsX9
     * @param value NumberofInstallmentsX9
     */
    public void setNumberofInstallmentsX9(String value)
    {
        this.NumberofInstallmentsX9 = value;
    }
    
    /**
     * Getter method for EquipmentCommitmentDurationX9
     * @return String
     */
    public String getEquipmentCommitmentDurationX9()
    {
        return EquipmentCommitmentDurationX9;
    }
    
    /**
     * Setter method for EquipmentCommitmentDurationX9
     * @param value EquipmentCommitmentDurationX9
     */
    public void setEquipmentCommitmentDurationX9(String value)
    {
        this.EquipmentCommitmentDurationX9 = value;
    }
    
    /**
     * Getter method for OnBehalfuserX9
     * @return String
     */
    public String getOnBehalfuserX9()
    {
        return OnBehalfuserX9;
    }
    
    /**
     * Setter method for OnBehalfuserX9
     * @param value OnBehalfuserX9
     */
    public void setOnBehalfuserX9(String value)
    {
        this.OnBehalfuserX9 = value;
    }
    
    /**
     * Getter method for CAPX9
     * @return String
     */
    public String getCAPX9()
    {
        return CAPX9;
    }
    
    /**
     * Setter method for CAPX9
     * @param value CAPX9
     */
    public void setCAPX9(String value)
    {
        this.CAPX9 = value;
    }
    
    /**
     * Getter method for EquipmentMakeX9
     * @return String
     */
    public String getEquipmentMakeX9()
    {
        return EquipmentMakeX9;
    }
    
    /**
     * Setter method for EquipmentMakeX9
     * @param value EquipmentMakeX9
     */
    public void setEquipmentMakeX9(String value)
    {
        this.EquipmentMakeX9 = value;
    }
    
    /**
     * Getter method for EquipmentModelX9
     * @return String
     */
    public String getEquipmentModelX9()
    {
        return EquipmentModelX9;
    }
    
    /**
     * Setter method for EquipmentModelX9
     * @param value EquipmentModelX9
     */
    public void setEquipmentModelX9(String value)
    {
        this.EquipmentModelX9 = value;
    }

	public String getEquipmentType1X9() {
		return EquipmentType1X9;
	}

	public void setEquipmentType1X9(String equipmentType1X9) {
		EquipmentType1X9 = equipmentType1X9;
	}

	public String getEquipmentType2X9() {
		return EquipmentType2X9;
	}

	public void setEquipmentType2X9(String equipmentType2X9) {
		EquipmentType2X9 = equipmentType2X9;
	}

	public String getEquipmentType3X9() {
		return EquipmentType3X9;
	}

	public void setEquipmentType3X9(String equipmentType3X9) {
		EquipmentType3X9 = equipmentType3X9;
	}

	public String getEquipmentType4X9() {
		return EquipmentType4X9;
	}

	public void setEquipmentType4X9(String equipmentType4X9) {
		EquipmentType4X9 = equipmentType4X9;
	}

	public String getInstallationAddressIDX9() {
		return InstallationAddressIDX9;
	}

	public void setInstallationAddressIDX9(String installationAddressIDX9) {
		InstallationAddressIDX9 = installationAddressIDX9;
	}

	public String getApptNumberX9() {
		return ApptNumberX9;
	}

	public void setApptNumberX9(String apptNumberX9) {
		ApptNumberX9 = apptNumberX9;
	}

	public String getVentaconMandatoX9() {
		return VentaconMandatoX9;
	}

	public void setVentaconMandatoX9(String ventaconMandatoX9) {
		VentaconMandatoX9 = ventaconMandatoX9;
	}

	public String getContabilizacionDiferidaX9() {
		return ContabilizacionDiferidaX9;
	}

	public void setContabilizacionDiferidaX9(String contabilizacionDiferidaX9) {
		ContabilizacionDiferidaX9 = contabilizacionDiferidaX9;
	}

	public String getNodeX9() {
		return NodeX9;
	}

	public void setNodeX9(String nodeX9) {
		NodeX9 = nodeX9;
	}

	public String getHomeExchangeIDX9() {
		return HomeExchangeIDX9;
	}

	public void setHomeExchangeIDX9(String homeExchangeIDX9) {
		HomeExchangeIDX9 = homeExchangeIDX9;
	}

	public String getHubX9() {
		return HubX9;
	}

	public void setHubX9(String hubX9) {
		HubX9 = hubX9;
	}

	public String getDTVHeadendX9() {
		return DTVHeadendX9;
	}

	public void setDTVHeadendX9(String dTVHeadendX9) {
		DTVHeadendX9 = dTVHeadendX9;
	}
	
	public String getCeaseServiceCodeX9() {
		return CeaseServiceCodeX9;
	}
	public void setCeaseServiceCodeX9(String value) {
		this.CeaseServiceCodeX9 = value;
	}
	
	/**
     * Internal implementation of object cloning emulating a member-wise shallow copy
     * @return Object
     */
    @Override
    public Object clone()
    {
        // The copy comes from super.clone(). Every field declared here is an immutable String, so
        // the copy and the original can share them. A later set on either object replaces only
        // that object's reference.
        try
        {
            return super.clone();
        }
        catch (RuntimeException runtimeException)
        {
            // Unchecked exceptions are rethrown as they are, so callers see the original type
            // rather than a wrapper.
            throw runtimeException;
        }
        catch (Exception exception)
        {
            // Any checked exception from super.clone() is wrapped as the cause of a
            // RuntimeException. This lets the override declare no checked exceptions.
            throw new RuntimeException(exception);
        }
    }
}
