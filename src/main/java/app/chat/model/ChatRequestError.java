package app.chat.model;

/**
 * Why a chat request failed.
 */
public class ChatRequestError {
}
