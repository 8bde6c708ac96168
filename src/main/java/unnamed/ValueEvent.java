package unnamed;

/**
 * The person or part a value change concerns: partner (EG), taxpayer (ST) or secondary (BS).
 */
public enum ValueEvent {
	EG, ST, BS
}
