package unnamed;

public class NavigationTarget {
}
