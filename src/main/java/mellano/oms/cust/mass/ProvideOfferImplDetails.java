/*
 * Data holder that adds seventeen string fields to the provide-offer request details, covering
 * installation, purchase limit, external provider and reference, four equipment types,
 * appointment, network location and cease-service values. Every field has a getter that returns it
 * and a setter that stores the given value as is, with no validation, conversion or null check.
 * All fields start null from the empty constructor until a setter fills them, so callers must
 * handle null for any value not set.
 */
package mellano.oms.cust.mass;

import mellano.oms.mass.ProvideOfferDetails;

public class ProvideOfferImplDetails extends ProvideOfferDetails
{
	/**
	 * Fixes the serialization version; changing it makes instances serialized under the old value
	 * fail to deserialize.
	 */
	private static final long  serialVersionUID      = 1130558654181665760L;
	
	/**
	 * The fields keep capitalised names and are read and written directly by their accessors, so
	 * renaming a field means updating its getter and setter by hand.
	 */
	private String InstallationMethodX9;
	private String PurchaseLimitWirelineX9;
	private String ExternalProviderX9;
	private String ExternalReferenceIdX9;
	/**
	 * Four equipment type slots, each set and read on its own; nothing links them or requires them
	 * to be filled in order.
	 */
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
	 * Leaves every field null; values arrive only through the setters.
	 */
	public ProvideOfferImplDetails()
	{
	}
	
	public String getInstallationAddressIDX9()
	{
		return InstallationAddressIDX9;
	}
	
	public void setInstallationAddressIDX9(String installationAddressIDX9)
	{
		InstallationAddressIDX9 = installationAddressIDX9;
	}

	public String getApptNumberX9()
	{
		return ApptNumberX9;
	}
	public void setApptNumberX9(String apptNumberX9)
	{
		ApptNumberX9 = apptNumberX9;
	}
	public String getVentaconMandatoX9()
	{
		return VentaconMandatoX9;
	}
	public void setVentaconMandatoX9(String ventaconMandatoX9)
	{
		VentaconMandatoX9 = ventaconMandatoX9;
	}
	public String getContabilizacionDiferidaX9()
	{
		return ContabilizacionDiferidaX9;
	}
	public void setContabilizacionDiferidaX9(String contabilizacionDiferidaX9)
	{
		ContabilizacionDiferidaX9 = contabilizacionDiferidaX9;
	}
	public String getNodeX9()
	{
		return NodeX9;
	}
	public void setNodeX9(String nodeX9)
	{
		NodeX9 = nodeX9;
	}
	public String getHomeExchangeIDX9()
	{
		return HomeExchangeIDX9;
	}
	public void setHomeExchangeIDX9(String homeExchangeIDX9)
	{
		HomeExchangeIDX9 = homeExchangeIDX9;
	}
	public String getHubX9()
	{
		return HubX9;
	}
	public void setHubX9(String hubX9)
	{
		HubX9 = hubX9;
	}
	public String getDTVHeadendX9()
	{
		return DTVHeadendX9;
	}
	public void setDTVHeadendX9(String dTVHeadendX9)
	{
		DTVHeadendX9 = dTVHeadendX9;
	}
	public String getInstallationMethodX9()
	{
		return InstallationMethodX9;
	}
	public void setInstallationMethodX9(String installationMethodX9)
	{
		InstallationMethodX9 = installationMethodX9;
	}
	public String getPurchaseLimitWirelineX9()
	{
		return PurchaseLimitWirelineX9;
	}
	public void setPurchaseLimitWirelineX9(String purchaseLimitWirelineX9)
	{
		PurchaseLimitWirelineX9 = purchaseLimitWirelineX9;
	}
	public String getExternalProviderX9()
	{
		return ExternalProviderX9;
	}
	public void setExternalProviderX9(String externalProviderX9)
	{
		ExternalProviderX9 = externalProviderX9;
	}
	public String getExternalReferenceIdX9()
	{
		return ExternalReferenceIdX9;
	}
	public void setExternalReferenceIdX9(String externalReferenceIdX9)
	{
		ExternalReferenceIdX9 = externalReferenceIdX9;
	}

	public String getEquipmentType1X9()
	{
		return EquipmentType1X9;
	}
	public void setEquipmentType1X9(String equipmentType1X9)
	{
		EquipmentType1X9 = equipmentType1X9;
	}
	public String getEquipmentType2X9()
	{
		return EquipmentType2X9;
	}
	public void setEquipmentType2X9(String equipmentType2X9)
	{
		EquipmentType2X9 = equipmentType2X9;
	}
	public String getEquipmentType3X9()
	{
		return EquipmentType3X9;
	}
	public void setEquipmentType3X9(String equipmentType3X9)
	{
		EquipmentType3X9 = equipmentType3X9;
	}
	public String getEquipmentType4X9()
	{
		return EquipmentType4X9;
	}
	public void setEquipmentType4X9(String equipmentType4X9)
	{
		EquipmentType4X9 = equipmentType4X9;
	}
	
	/**
	 * The setter comes before its getter here, unlike the other pairs, but it is the same plain
	 * assignment.
	 */
	public void setCeaseServiceCodeX9(String value) {
		CeaseServiceCodeX9 = value;		
	}
	
	public String getCeaseServiceCodeX9() {
		return CeaseServiceCodeX9;		
	}
}
