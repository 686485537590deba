-- Rows for the CreateOrderServiceAffiliate example: the order's dynamic attributes of the user's site and organization.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('SITE_ID', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('ORGANIZATION_ID', 'java.lang.String', 'OR', 'N', 'N', 'N');
-- The order action's credit score reference, which a mass (MS) cease takes from the CRM's credit evaluation.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('CREDIT_SCORE_REF', 'java.lang.String', 'OA', 'N', 'N', 'N');
