/*
 * Gson fills the untyped list from the JSON "messages" array; toString prints the simple class
 * name and the list, and throws NullPointerException if the array was absent.
 */
package api.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public final class MessagesResponse
{
	@SerializedName("messages")
	private List<Object> messages;

	@Override
	public final String toString()
	{
		return String.format(Locale.getDefault(), "%s: %s", MessagesResponse.class.getSimpleName(), messages.toString());
	}
}
