package chat.ui.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.salesforce.android.chat.ui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the avatars of the chat's agents: the image set for an avatar address, else the default
 * agent avatar, and for agents shown by initials their initials and a round coloured background.
 */
public class ImageLoader {

    public final Context context;
    public final Map<String, Drawable> avatars = new HashMap<>();
    public final Map<String, String> initials = new HashMap<>();
    public final Map<String, Integer> colors = new HashMap<>();

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The avatar set for this address, or the default agent avatar.
     */
    public Drawable load(String avatarUrl) {
        Drawable avatar = avatarUrl != null ? avatars.get(avatarUrl) : null;
        if (avatar == null) {
            avatar = ContextCompat.getDrawable(context, R.drawable.salesforce_agent_avatar);
        }
        return avatar;
    }

    public void setAvatar(String avatarUrl, Drawable avatar) {
        avatars.put(avatarUrl, avatar);
    }

    /**
     * Shows the agent by the initials of its name on a circle of the given colour.
     */
    public void setInitials(String agentId, String name, int color) {
        StringBuilder letters = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && letters.length() < 2) {
                letters.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        initials.put(agentId, letters.toString());
        colors.put(agentId, color);
    }

    /**
     * The initials of the agent, or null when the agent is shown by its avatar.
     */
    public String initialsFor(String agentId) {
        return initials.get(agentId);
    }

    public Drawable backgroundFor(String agentId) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        Integer color = colors.get(agentId);
        if (color != null) {
            circle.setColor(color);
        }
        return circle;
    }
}
