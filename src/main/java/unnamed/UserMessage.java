package unnamed;

public class UserMessage {
}
