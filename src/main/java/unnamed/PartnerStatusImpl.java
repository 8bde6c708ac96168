package unnamed;

public class PartnerStatusImpl {
}
