-- Rows for the FetchQuestionsFromEvidenteService example: the affiliate and its market that the identity check carries.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Name', 'COMCEL', 'STRING', 'Affiliate code');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Country_Market', 'CO-MOVIL', 'STRING', 'Affiliate country market');
