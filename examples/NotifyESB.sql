-- Rows for the NotifyESB example: the affiliate and market the notice carries, and the order's attribute that records it.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Name', 'CLARO-CL', 'STRING', 'Affiliate code');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('Affiliate_Country_Market', 'CL-MOVIL', 'STRING', 'Affiliate country market');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_NOTIFY_ESB_INVOKED', 'java.lang.Boolean', 'OR', 'N', 'N', 'N');
