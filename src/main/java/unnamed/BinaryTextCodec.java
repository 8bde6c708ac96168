package unnamed;

public class BinaryTextCodec {
}
