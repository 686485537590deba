-- The reason of the auto-launched change orders (rows also of AutoLaunchServicesImpl.handleCPDPromotionRemoval).
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('AutoResumeReasonCode', 'PRMEX', 'STRING', 'Reason of auto-launched orders');
