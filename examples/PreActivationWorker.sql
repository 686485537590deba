-- Rows for the PreActivationWorker example: the catalog's SKU (property 203603) of the kit's handset HS-PRE (catalog version 3).
INSERT INTO TBITEM_PROPERTY (CID, PCVERSION_ID, PROPERTY_ID, DEFAULT_VALUE) VALUES ('HS-PRE', 3, '203603', 'SKU-PRE-9');
