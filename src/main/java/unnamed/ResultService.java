package unnamed;

/**
 * Owner of the receiver that ResultDeliveryTask delivers to.
 */
public class ResultService {
    Receiver receiver;

    public static Receiver receiverOf(ResultService service) {
        return service.receiver;
    }

    public interface Receiver {
        void deliver(String callbackId, DeliveredResult result);
    }
}
