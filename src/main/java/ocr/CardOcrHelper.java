package ocr;

/**
 * The payment card reader of the billing form. Its log tag names it in the log when card reading
 * is not available on the device.
 */
public final class CardOcrHelper {
    public final String logTag = CardOcrHelper.class.getSimpleName();
}
