package unnamed;

public enum ValueEvent {
}
