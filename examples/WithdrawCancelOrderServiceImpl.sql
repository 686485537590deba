-- Rows for the WithdrawCancelOrderServiceImpl example: GSM (any plan type) is the wireless line of business.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('WLSM_ServiceAndPlanType', 'GSM:*', 'STRING', 'Wireless service and plan types');
