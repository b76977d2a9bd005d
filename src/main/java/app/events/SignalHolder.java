/*
 * Pairs a string with a SignalType.Name, both in public, reassignable fields.
 */
package app.events;

import com.soltator.jsonModels.SignalType;

public final class SignalHolder {

    public String text;
    public SignalType.Name name;

    public SignalHolder(String str, SignalType.Name name) {
        this.text = str;
        this.name = name;
    }
}
