package unnamed;

public class DocumentReference {
}
