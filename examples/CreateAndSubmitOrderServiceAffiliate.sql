-- Rows for the CreateAndSubmitOrderServiceAffiliate example: two free offer replacements allowed, the replace fee
-- charged on the prepaid balance (not the monthly plan).
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('NumberOfFreeReplaceAllowed', '2', 'NUMBER', 'Free offer replacements');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('ValidReplaceOfferChargesForUpdatePrepaidAPI', 'Replace Offer Fee,SIM Change Fee', 'STRING', 'Billing offers charged on the prepaid balance');
