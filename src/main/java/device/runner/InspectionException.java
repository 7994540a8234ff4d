package device.runner;

/**
 * Unchecked exception carrying a message.
 */
public final class InspectionException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public InspectionException(String message) {
        super(message);
    }
}
