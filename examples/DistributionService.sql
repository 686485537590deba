-- Rows for the DistributionService example: GSM lines of every plan type are wireless (line of business WLSM).
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WLSM_ServiceAndPlanType', 'GSM:*');
