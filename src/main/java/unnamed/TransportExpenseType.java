package unnamed;

/**
 * The kinds of transport expenses a {@link TransportCalculator} works out.
 */
public enum TransportExpenseType {
    BIKE_LIMIT, BIKE, CAR, CAR_RATE, MOTORBIKE, MOTORBIKE_RATE, PUBLIC_EFFECTIVE, MOTOR_VEHICLE, MOTOR_VEHICLE_LIMIT, STANDARD
}
