-- Refresh requests written after the refresh service started (scanned an hour ahead): the configuration items whose key
-- starts with OnOffFlag, and a class that does not exist.
INSERT INTO TBPO_CACHE_REFRESH (ENTITY_NAME, ENTITY_KEY, SCANTIME) VALUES ('mellano.oms.cust.osact.foundation.mapping.ConfigItem', 'OnOffFlag.*', SYSDATE + 1.0 / 24);
INSERT INTO TBPO_CACHE_REFRESH (ENTITY_NAME, ENTITY_KEY, SCANTIME) VALUES ('mellano.oms.cust.NoSuchEntity', NULL, SYSDATE + 1.0 / 24);
