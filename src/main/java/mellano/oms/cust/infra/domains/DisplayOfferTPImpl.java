/*
 * Extends the display-offer domain with nine named DisplayOffer constants, each resolved through
 * the def instance inherited from DisplayOfferTP.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.DisplayOfferTP;

public class DisplayOfferTPImpl extends DisplayOfferTP {
	public static final DisplayOfferTP.DisplayOffer DP = (DisplayOfferTP.DisplayOffer) def.findByCode("DP");

	public static final DisplayOfferTP.DisplayOffer LS = (DisplayOfferTP.DisplayOffer) def.findByCode("LS");
	
	public static final DisplayOfferTP.DisplayOffer HS = (DisplayOfferTP.DisplayOffer) def.findByCode("HS");
	
	/**
	 * Unlike its neighbours, this constant's name does not match its code: NPO is found with "NP",
	 * so a search for the literal "NPO" will not lead to this lookup.
	 */
	public static final DisplayOfferTP.DisplayOffer NPO = (DisplayOfferTP.DisplayOffer) def.findByCode("NP");
	
	public static final DisplayOfferTP.DisplayOffer FTNM = (DisplayOfferTP.DisplayOffer) def.findByCode("FTNM");
	
	public static final DisplayOfferTP.DisplayOffer NEFE = (DisplayOfferTP.DisplayOffer) def.findByCode("NEFE");
	
	public static final DisplayOfferTP.DisplayOffer NECO = (DisplayOfferTP.DisplayOffer) def.findByCode("NECO");
	
	public static final DisplayOfferTP.DisplayOffer NERE = (DisplayOfferTP.DisplayOffer) def.findByCode("NERE");
	
	public static final DisplayOfferTP.DisplayOffer NERO = (DisplayOfferTP.DisplayOffer) def.findByCode("NERO");
	
}
