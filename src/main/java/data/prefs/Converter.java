/*
 * Two-way conversion between a value of type T and its String form.
 */
package data.prefs;

public interface Converter<T> {

  String serialize(T object);

  T deserialize(String source);
}
