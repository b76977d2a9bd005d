/*
 * Holder for a Settings object that the constructor takes from a mutable Builder; Settings itself
 * has no members.
 */
package chat.filetransfer;

import logging.Logger;
import logging.LoggerFactory;

public final class FileTransferConfig
{
    public final Settings settings;

    public FileTransferConfig(final Builder builder)
    {
        // Only the reference is copied, so assigning a new builder.settings later does not change
        // this config.
        this.settings = builder.settings;
    }

    public static final class Settings
    {

    }

//---------------------------------------------------------------------------------------------------------------------

    public static final class Builder
    {
        public FileTransferConfig.Settings settings;
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final Logger LOG = LoggerFactory.getLogger(FileTransferConfig.class, null);
}
