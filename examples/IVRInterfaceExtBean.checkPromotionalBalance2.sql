-- The checkPromotionalBalance2 example: customer 7700123 has two lines in force (TBAP_ITEM); the promotional balance
-- is given for 10000 days after a line's first version started (configuration item PeriodOfPromotionalBalance).
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('PeriodOfPromotionalBalance', '10000');
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, MAIN_IND, CUSTOMER_ID, SERVICE_ID, SERVICE_TYPE, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-CPB-1', '1', '1', '7700123', '3005550181', 'GSM', 'AS', 'AC', DATE '2024-01-01', DATE '4700-12-31');
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, MAIN_IND, CUSTOMER_ID, SERVICE_ID, SERVICE_TYPE, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP-CPB-2', '1', '1', '7700123', '3005550182', 'GSM', 'AS', 'AC', DATE '2024-01-01', DATE '4700-12-31');
