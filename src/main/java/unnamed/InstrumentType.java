package unnamed;

/**
 * The kind of security a DA-1 rate may depend on.
 */
public enum InstrumentType {
	ParticipationCertificate,
	Other
}
