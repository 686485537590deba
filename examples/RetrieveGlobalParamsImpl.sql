-- Rows for the RetrieveGlobalParamsImpl example: the service and plan types of each line of business, read by the AMX initializer at start.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WLSM_ServiceAndPlanType', 'GSM:POST,PRE;DATA:POST');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WRLN_ServiceAndPlanType', 'FIXED:POST');
