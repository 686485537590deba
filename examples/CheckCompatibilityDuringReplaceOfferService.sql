-- Rows for the CheckCompatibilityDuringReplaceOfferService example: the TV offer OFFER-TV-HD cannot be held with the satellite TV offer OFFER-DTH (not among the target offers).
INSERT INTO TBOFFER_COMBINATIONS (ASSIGNED_OFFER_ID, UNCOMPATIBLE_OFFER_ID, EFFECTIVE_DATE, EXPIRATION_DATE) VALUES ('OFFER-TV-HD', 'OFFER-DTH', DATE '2024-01-01', DATE '2999-12-31');
