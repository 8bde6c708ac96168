package unnamed;

public class ExtraDataStore {
}
