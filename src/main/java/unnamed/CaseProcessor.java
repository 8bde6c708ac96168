package unnamed;

public class CaseProcessor {
}
