package unnamed;

public class StreamDocumentLoader {
}
