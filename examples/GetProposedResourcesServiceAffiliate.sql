-- Configuration rows the proposal of numbers reads: the generic pool, the pools by product type and the migration reasons.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('GenericPoolId', '1', 'NUMBER', 'Pool of numbers by default');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('PoolIds', 'WLSM_MSISDN_GEN:7,WLSM_MSISDN_MS:8,WLSM_SIM:9', 'STRING', 'Pools by product type');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('MigrationPrePostReasonCodes', 'MPRE,MPOS', 'STRING', 'Reasons of a migration between prepaid and postpaid');
