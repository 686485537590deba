package mellano.oms.cust.infra;

// The Consts interface combines the constant interfaces of the infrastructure project.
public interface Consts extends
		ActivityConstants,
		AttributeConstants,
		GenConstants,
		LOBConstants,
		InterfaceConstants,
		RoleOperationConstants,
		BillingParameterConstants,
		CaptionConstants,
		RegexConstants,
		SequenceConstants,
		ErrorConsts,
		DTHConstants {
	
	
		/**
		 * Implementers inherit these plus every listed interface's constants. A name defined in
		 * two parents becomes ambiguous when used unqualified.
		 */
		int TPD_HEADER_LENGTH_FIVE = 5;
		int TPD_HEADER_LENGTH_FOUR = 4;
		String CLAROMOVIL="219";
		String CLAROFIXED="320";
		String ONE="ONE";
}
