package unnamed;

public class EventCalcController {
}
