/*
 * Component contract whose inject method takes no activity argument.
 */
package checkout;

public interface LocationPickerInjector
{
    void inject();
}
