-- The SKUs (property 203603) of the SIM card and the handset of the catalog offer OFF-MPO (catalog version 3) and the
-- order action group the provide's order creation reads.
INSERT INTO TBITEM_PROPERTY (CID, PCVERSION_ID, PROPERTY_ID, DEFAULT_VALUE) VALUES ('SIM-MPO', 3, '203603', 'SIM-SKU-64K');
INSERT INTO TBITEM_PROPERTY (CID, PCVERSION_ID, PROPERTY_ID, DEFAULT_VALUE) VALUES ('EQ-MPO', 3, '203603', 'SKU-MPO-1');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
