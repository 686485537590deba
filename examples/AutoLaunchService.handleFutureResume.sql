-- The reason of the auto-launched resume (RS) order action.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('AutoResumeReasonCode', 'AUTORS', 'STRING', 'Reason of auto-launched orders');
