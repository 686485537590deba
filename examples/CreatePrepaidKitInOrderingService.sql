-- A prepaid kit pre-activated (PRA) for the catalog offer OFF-UPG: its SIM, number and handset; and the order action
-- group the provide's order creation reads.
INSERT INTO X_TBPREPAID_INFO (ICCID, MSISDN, IMEI, MAKE, MODEL, EQUIPMENT_SKU, PRODUCT_OFFERING_ID, KIT_ID, IS_MULTI_LINE, STATUS, PRE_ACTIVATION_DATE) VALUES ('8956000099887766554', '56977788990', '356938035699001', 'Acme', 'A1', 'SKU-A1', 'OFF-UPG', 'KIT-CPK-1', 0, 'PRA', DATE '2026-12-01');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
