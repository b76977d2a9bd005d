package chat.filetransfer;

/**
 * Hears the progress of a file upload to the agent.
 */
public interface Property {
    void onProgress();
}
