package unnamed;

public abstract class DirectoryNode extends ValueModule {
}
