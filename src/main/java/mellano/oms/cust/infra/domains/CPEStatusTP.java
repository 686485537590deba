/*
 * Defines an OMS domain whose values are AbsEquipmentStatus code objects and exposes eighteen of
 * them as constants. A single shared instance, def, is created first, and each constant is then
 * resolved by passing its code string to def.findByCode. Every constant therefore depends on def
 * already being set.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class CPEStatusTP extends OmsDomain {

	/**
	 * Tells the inherited domain machinery which class its values belong to. The casts on the
	 * constants below need each lookup to yield an AbsEquipmentStatus, otherwise they throw during
	 * class initialisation.
	 */
	protected Class getValueClass() {
		return AbsEquipmentStatus.class;
	}

	/**
	 * Must stay above the constants. Static fields initialise in textual order, so moving def
	 * below them would make findByCode run on a null reference and fail class initialisation.
	 */
	public static final CPEStatusTP def = new CPEStatusTP();

	/**
	 * Empty subclass that only gives this domain's values their own type; all behaviour comes from
	 * EncodedString.
	 */
	public static class AbsEquipmentStatus extends EncodedStringType.EncodedString {};

	/**
	 * Each constant's name equals its code string, e.g. DC is looked up with "DC". Renaming a
	 * constant is harmless as long as its code string is left unchanged.
	 */
	public static final AbsEquipmentStatus G = (AbsEquipmentStatus) def.findByCode("G");

	public static final AbsEquipmentStatus T = (AbsEquipmentStatus) def.findByCode("T");

	public static final AbsEquipmentStatus D = (AbsEquipmentStatus) def.findByCode("D");

	public static final AbsEquipmentStatus DC = (AbsEquipmentStatus) def.findByCode("DC");

	public static final AbsEquipmentStatus A = (AbsEquipmentStatus) def.findByCode("A");

	public static final AbsEquipmentStatus PU = (AbsEquipmentStatus) def.findByCode("PU");

	public static final AbsEquipmentStatus PX = (AbsEquipmentStatus) def.findByCode("PX");

	public static final AbsEquipmentStatus U = (AbsEquipmentStatus) def.findByCode("U");

	public static final AbsEquipmentStatus Z = (AbsEquipmentStatus) def.findByCode("Z");

	public static final AbsEquipmentStatus X = (AbsEquipmentStatus) def.findByCode("X");

	public static final AbsEquipmentStatus L = (AbsEquipmentStatus) def.findByCode("L");

	public static final AbsEquipmentStatus S = (AbsEquipmentStatus) def.findByCode("S");

	public static final AbsEquipmentStatus V = (AbsEquipmentStatus) def.findByCode("V");

	public static final AbsEquipmentStatus P = (AbsEquipmentStatus) def.findByCode("P");

	public static final AbsEquipmentStatus Q = (AbsEquipmentStatus) def.findByCode("Q");

	public static final AbsEquipmentStatus I = (AbsEquipmentStatus) def.findByCode("I");

	public static final AbsEquipmentStatus N = (AbsEquipmentStatus) def.findByCode("N");

	public static final AbsEquipmentStatus C = (AbsEquipmentStatus) def.findByCode("C");

}
