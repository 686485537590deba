package mellano.oms.cust.infra.domains.dynamic;

import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

/**
 * 
 * Customer-specific service type values of the DynServiceType domain.
 */
public class DynServiceTypeTPImpl extends DynServiceTypeTP
{
	/**
	 * The flag value which Identifies if the Service Items are of type TV
	 */
	public static final DynServiceType TV = (DynServiceType) def.findByCode("TVM");
	/**Telephone MDMS **/
	 public static final DynServiceType TELMA = (DynServiceType) def.findByCode("TELMA");
	 /** TV MDMS **/
	 public static final DynServiceType TVMA = (DynServiceType) def.findByCode("TVMA");

	/**
	 * The flag value which Identifies if the Service Items are of type TN
	 */
	public static final DynServiceType TN = (DynServiceType) def.findByCode("TN");
	
	/**
	 * The flag value which Identifies if the Service Items are of type eMTA
	 */
	public static final DynServiceType eMTA = (DynServiceType) def.findByCode("EMTA");

	/**
	 * The flag value which Identifies if the Service Items are of type DL
	 */
	public static final DynServiceType DL = (DynServiceType) def.findByCode("BLIF");

	/**
	 * The flag value which Identifies if the Service Items are of type OUTLET
	 */
	public static final DynServiceType OUTLET = (DynServiceType) def.findByCode("OUTM");

	
	/**
	 * The flag value which Identifies if the Service Items are of type TIEC
	 */
	public static final DynServiceType TIEC = (DynServiceType) def.findByCode("TIEC");
	/**
	 * The flag value which Identifies if the Service Items are of type TIER
	 */
	public static final DynServiceType TIER = (DynServiceType) def.findByCode("TIER");

	
	/**
	 * The flag for ANTV
	 */
	public static final DynServiceType ANTV =(DynServiceType) def.findByCode("ANTV");
	
	/**
	 * The flag for DITV Equipment
	 */
	public static final DynServiceType DITV =(DynServiceType) def.findByCode("DITV");
	
	/**
	 * The flag for STB
	 */
	public static final DynServiceType STB = (DynServiceType) def.findByCode("STB");
		
	/**
	 * The flag for TV STB
	 */
	public static final DynServiceType TVSTB = (DynServiceType) def.findByCode("TVSTB");
	
	/**
	 * The flag value which Identifies if the Service Items are of type TEEQP
	 */
	public static final DynServiceType TEEQP = (DynServiceType) def.findByCode("EQTEL");

	/**
	 * The flag for SMC
	 */
	public static final DynServiceType SMC = (DynServiceType) def.findByCode("SMC");
	
	/**
	 * The flag for TV SMC
	 */
	public static final DynServiceType TVSMC = (DynServiceType) def.findByCode("TVSMC");

	/**
	 * The flag for BBWFM
	 */

	public static final DynServiceType BBWFM = (DynServiceType) def.findByCode("BBWFM");
	
	/**
	 * The flag for BBADE
	 */

	public static final DynServiceType BBADE = (DynServiceType) def.findByCode("EABA");
	
	
	/**
	 * The flag for INMS
	 */
	public static final DynServiceType INMS = (DynServiceType) def.findByCode("INMS");
	
	/**
	 * The flag for EQIP
	 */
	public static final DynServiceType EQIP = (DynServiceType) def.findByCode("EQIP");
	
	/**
	 * The flag for EQMT
	 */
	public static final DynServiceType EQMT = (DynServiceType) def.findByCode("EQMT");
	
	/**
	 * The flag for SIM
	 */
	public static final DynServiceType SIM = (DynServiceType) def.findByCode("SIM");
	
	/**
	 * The flag for WRLN SIM
	 */
	public static final DynServiceType WRLN_SIM = (DynServiceType) def.findByCode("SMTEL");
	
	/**
	 * The flag for COMM
	 */
	public static final DynServiceType COMM = (DynServiceType) def.findByCode("COMM");
	
	/**
	 * The flag for FNF
	 */
	public static final DynServiceType FNF = (DynServiceType) def.findByCode("F&F");
	/**
	 * The flag for Friends and Family On Net Benefit
	 */
	
	public static final DynServiceType FONW = (DynServiceType) def.findByCode("FONW");
	
	/**
	 * The flag value which Identifies if the service items are of type TFI
	 */
	public static final DynServiceType TFI = (DynServiceType) def.findByCode("TFIM");
	
	/**
	 * The flag value which Identifies if the service items are of DTH
	 * Service Model
	 */
	public static final DynServiceType DTH= (DynServiceType) def.findByCode("DTHM");
	
	/**
	 * The flag value which Identifies if the Service Items are of  Wireless
	 * Service Model
	 */
	public static final DynServiceType Wireless = (DynServiceType) def.findByCode("WLSM");
			
	
	/**
	 * The flag value which Identifies if the Service Items are of TEL 
	 */
	public static final DynServiceType FTEL = (DynServiceType) def.findByCode("TMTL");
	
	/** Flag value which identifies a Item non-bundle Item belongs BB Family
	 */
	public static final DynServiceType BB = (DynServiceType) def.findByCode("BABA");
	
	/**
	 * The flag value which Identifies if the Service Items  of Type Additional Equipment  is HFC Telephony
	 */
	public static final DynServiceType HFEQP =  (DynServiceType) def.findByCode("EHTEL");
	
	/**
	 * The flag value which Identifies if the Service Items are of type CLVI 
	 */
	public static final DynServiceType CLVI=  (DynServiceType) def.findByCode("CLVI");
	
	/** Flag value which identifies a Product is Standalone 
	 * 
	 */
	public static final DynServiceType Standalone= (DynServiceType) def.findByCode("PRDS");
	/**
	 * Flag for Returnable Accessories under TEL HFC
	 */
	
	public static final DynServiceType TELHFCAdditionalEquipment= (DynServiceType) def.findByCode("EATEL");

	/**
	 * Returns the value class of this domain.
	 * 
	 */
	protected Class getValueClass()
	{
		// Every constant above is cast to this type, so the two must stay in step. Several field
		// names differ from their lookup codes: TV is "TVM", DL is "BLIF", TEEQP is "EQTEL" and
		// WRLN_SIM is "SMTEL". The code string, not the field name, is what findByCode receives.
		// Each lookup runs once during static initialization through the def inherited from
		// DynServiceTypeTP, and an exception in any one of them makes the whole class fail to
		// load.
		return DynServiceType.class;
	}
}
