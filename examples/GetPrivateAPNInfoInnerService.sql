-- Rows for the GetPrivateAPNInfoInnerService example: the affiliate and its market that the private APN request carries.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Name', 'CLARO-CL', 'STRING', 'Affiliate code');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Country_Market', 'CL-MOVIL', 'STRING', 'Affiliate country market');
