/*
 * Declares a persistent entity with five abstract attribute accessor pairs, plus static find and
 * create helpers that delegate to the data manager factory and are keyed by a string primary key.
 */
package mellano.oms.cust.osact.porting;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.osact.porting.PortInValidationInfo;

public abstract class PortInValidationInfoImpl extends PortInValidationInfo{
	public static final String atch$PortInValidationInfoImpl$PrimaryKey = "ObjName";
		
	/**
	 * Finds the bean implementation with the given PK.
	 */
	
	
	public static IlEntity find( java.lang.String pk )
	{
		// The result is typed as IlEntity, so callers must cast it again to reach the attribute
		// accessors declared here.
		return ( IlEntity ) DataManagerFactory.get().
				findByPrimaryKey( PortInValidationInfoImpl.class, pk );
	}
	
	
	public static IlEntity create(String pk) throws DataManagerException 
	{
	            return ( IlEntity ) DataManagerFactory.get().
	                create( PortInValidationInfoImpl.class, pk );
	}
	
	
	public abstract java.lang.String getm_currentCarrier();

	public abstract void setm_currentCarrier(String p_currentCarrier);
	
	public abstract java.lang.String getm_rateCenter();

	public abstract void setm_rateCenter(String p_rateCenter);
	
	/**
	 * The portable indicator and the line type are held as single bytes rather than strings.
	 */
	public abstract byte getm_portableIndicator();

	public abstract void setm_portableIndicator(byte p_portableIndicator);
	
	public abstract byte getm_lineType();

	public abstract void setm_lineType(byte p_lineType);
	
	public abstract java.lang.String getm_provinceCode();

	public abstract void setm_provinceCode(String p_provinceCode);
	
	
}
